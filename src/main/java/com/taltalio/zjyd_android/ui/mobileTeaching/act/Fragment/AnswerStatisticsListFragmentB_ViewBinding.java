/*
 * Binds the fragment's two view fields to views found by id in a source view, and clears them
 * again on unbind.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;

public class AnswerStatisticsListFragmentB_ViewBinding implements Unbinder {
  private AnswerStatisticsListFragmentB target;

  @UiThread
  public AnswerStatisticsListFragmentB_ViewBinding(AnswerStatisticsListFragmentB target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type.
    target.ivAnswerList = Utils.findRequiredViewAsType(source, R.id.iv_answer_list, "field 'ivAnswerList'", RecyclerView.class);
    target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerStatisticsListFragmentB target = this.target;
    // A second unbind throws; the target is cleared before the fields are nulled, so they are
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAnswerList = null;
    target.ivContentRoot = null;
  }
}
