/*
 * Butter Knife view binding for CourseReadyFrag. The constructor finds the RecyclerView and
 * LinearLayout in the inflated source view and stores them in the fragment's fields, and unbind
 * sets those fields back to null.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;

public class CourseReadyFrag_ViewBinding implements Unbinder {
  private CourseReadyFrag target;

  public CourseReadyFrag_ViewBinding(CourseReadyFrag target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.contentRoot = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'contentRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseReadyFrag target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.contentRoot = null;
  }
}
