/*
 * Fills the fragment's RecyclerView and LinearLayout fields by id from the given root view and
 * clears them on unbind. The constructor fails if a required view is missing or has the wrong
 * type.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;

public class AnswerStatisticsListFragmentA_ViewBinding implements Unbinder {
  private AnswerStatisticsListFragmentA target;

  public AnswerStatisticsListFragmentA_ViewBinding(AnswerStatisticsListFragmentA target,
      View source) {
    this.target = target;

    target.ivAnswerList = Utils.findRequiredViewAsType(source, R.id.iv_answer_list, "field 'ivAnswerList'", RecyclerView.class);
    target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AnswerStatisticsListFragmentA target = this.target;
    // A second unbind finds target null and throws, so the bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAnswerList = null;
    target.ivContentRoot = null;
  }
}
