/*
 * Binds MyClassFragmentNew's three view fields to the views with matching ids inside the given
 * source view. unbind sets those same fields back to null.
 */
package com.taltalio.zjyd_android.ui.myCourse;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android.R;

public class MyClassFragmentNew_ViewBinding implements Unbinder {
  private MyClassFragmentNew target;

  public MyClassFragmentNew_ViewBinding(MyClassFragmentNew target, View source) {
    this.target = target;

    target.ivCourseList = Utils.findRequiredViewAsType(source, R.id.iv_course_list, "field 'ivCourseList'", RecyclerView.class);
    target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyClassFragmentNew target = this.target;
    // The target is cleared before the fields are reset, so a second call to unbind throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourseList = null;
    target.ivContentRoot = null;
    target.ivRefresh = null;
  }
}
