/*
 * Binds and clears the three view fields of MyClassFragmentNew. The constructor looks each one up
 * in the source view by id and type, and unbind sets them to null and drops the fragment
 * reference.
 */
package com.taltalio.zjyd_android.ui.myClass;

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

    // A missing id, or a view of another type, makes this lookup throw with the field name in the
    // message.
    target.ivCourseList = Utils.findRequiredViewAsType(source, R.id.iv_course_list, "field 'ivCourseList'", RecyclerView.class);
    target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyClassFragmentNew target = this.target;
    // A second unbind throws here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourseList = null;
    target.ivContentRoot = null;
    target.ivRefresh = null;
  }
}
