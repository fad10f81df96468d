/*
 * Fills eight view fields of a MyClassFragment from the given source view: the title bar parts,
 * the course list, the content root, the refresh layout and one more plain view. The required
 * lookups fail as soon as an id is missing or the view has the wrong type, so a layout change that
 * drops one of these ids breaks binding at once. unbind clears all eight fields in the same order.
 */
package com.taltalio.zjyd_android.ui.myCourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android.R;

public class MyClassFragment_ViewBinding implements Unbinder {
  private MyClassFragment target;

  public MyClassFragment_ViewBinding(MyClassFragment target, View source) {
    this.target = target;

    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivCourseList = Utils.findRequiredViewAsType(source, R.id.iv_course_list, "field 'ivCourseList'", RecyclerView.class);
    target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", TextView.class);
    // ivP1 is looked up as a plain View, so no type check or cast is applied to it.
    target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
  }

  @Override
  public void unbind() {
    MyClassFragment target = this.target;
    // After the first call the stored target is null, so calling unbind again throws rather than
    // touching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivTitleRoot = null;
    target.ivCourseList = null;
    target.ivContentRoot = null;
    target.ivRefresh = null;
    target.ivTitleRightBtn = null;
    target.ivP1 = null;
  }
}
