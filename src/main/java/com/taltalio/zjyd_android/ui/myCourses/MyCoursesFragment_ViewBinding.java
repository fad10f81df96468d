/*
 * Attaches fifteen views from a course list layout to a fragment's fields and detaches them
 * afterwards. The constructor resolves each id inside the supplied root and assigns the result to
 * the target. It checks the type of each view except the plain ivP1. unbind empties the same
 * fields and drops the target reference. Binding must follow inflation of the layout, and
 * unbinding works only once.
 */
package com.taltalio.zjyd_android.ui.myCourses;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android.R;
import com.zhpan.bannerview.BannerViewPager;

public class MyCoursesFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind clears it. A null here marks a binding that has already
   * been released.
   */
  private MyCoursesFragment target;

  /**
   * Every id below must exist under source with a compatible view class, or construction throws,
   * naming the field in the message.
   */
  public MyCoursesFragment_ViewBinding(MyCoursesFragment target, View source) {
    this.target = target;

    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", BannerViewPager.class);
    target.ivCoursesList = Utils.findRequiredViewAsType(source, R.id.iv_courses_list, "field 'ivCoursesList'", RecyclerView.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
    target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    // ivP1 is taken as a generic View, so whatever view type sits under this id is accepted.
    target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
    target.ivHavingImg = Utils.findRequiredViewAsType(source, R.id.iv_having_img, "field 'ivHavingImg'", ImageView.class);
    target.ivHavingRoot = Utils.findRequiredViewAsType(source, R.id.iv_having_root, "field 'ivHavingRoot'", LinearLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", TextView.class);
    target.ivBtn = Utils.findRequiredViewAsType(source, R.id.iv_btn, "field 'ivBtn'", TextView.class);
    target.ivCourseListZwRoot = Utils.findRequiredViewAsType(source, R.id.iv_course_list_zw_root, "field 'ivCourseListZwRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading into a local first lets this.target be cleared before the individual fields are
    // reset.
    MyCoursesFragment target = this.target;
    // Calling unbind twice reaches this branch and throws rather than being ignored.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Resetting the fields to null releases the fragment's references to views that are no longer
    // on screen.
    target.ivBanner = null;
    target.ivCoursesList = null;
    target.ivScroll = null;
    target.ivContentRoot = null;
    target.ivRefresh = null;
    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivTitleRoot = null;
    target.ivP1 = null;
    target.ivHavingImg = null;
    target.ivHavingRoot = null;
    target.ivImg = null;
    target.ivMsg = null;
    target.ivBtn = null;
    target.ivCourseListZwRoot = null;
  }
}
