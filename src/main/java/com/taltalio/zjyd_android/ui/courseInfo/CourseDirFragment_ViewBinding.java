/*
 * Binds ivList and ivContentRoot of a CourseDirFragment from a given root view and throws if
 * either id is missing or has the wrong type. unbind nulls both fields and detaches the fragment,
 * so it can be called only once.
 */
package com.taltalio.zjyd_android.ui.courseInfo;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;

public class CourseDirFragment_ViewBinding implements Unbinder {
  private CourseDirFragment target;

  public CourseDirFragment_ViewBinding(CourseDirFragment target, View source) {
    this.target = target;

    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseDirFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivList = null;
    target.ivContentRoot = null;
  }
}
