/*
 * Butter Knife view binding for CourseResFrag. The constructor looks up the RecyclerView and
 * LinearLayout in the source view and assigns them to the fragment's fields, and unbind nulls
 * those fields again.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;

public class CourseResFrag_ViewBinding implements Unbinder {
  private CourseResFrag target;

  public CourseResFrag_ViewBinding(CourseResFrag target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.contentRoot = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'contentRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseResFrag target = this.target;
    // The target is cleared on the first unbind, so a repeated call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.contentRoot = null;
  }
}
