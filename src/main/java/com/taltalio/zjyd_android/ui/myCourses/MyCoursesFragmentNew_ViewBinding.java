/*
 * Binds sixteen views of a courses fragment layout to the fragment's fields, and later releases
 * them. The constructor looks up each view by id in the given root view and stores it on the
 * target. All but one of these views are cast to the field's type. unbind clears every one of
 * those fields and forgets the target. The constructor needs an inflated layout, and unbind can
 * succeed only once per instance.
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

public class MyCoursesFragmentNew_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private MyCoursesFragmentNew target;

  /**
   * source must be the inflated root that holds every listed id. A missing id or a view of another
   * class makes the lookup throw, and the message names the quoted field.
   */
  public MyCoursesFragmentNew_ViewBinding(MyCoursesFragmentNew target, View source) {
    this.target = target;

    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", BannerViewPager.class);
    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", TextView.class);
    // ivP1 is fetched as a plain View with no class check, so any view type under this id is
    // accepted.
    target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivCoursesList = Utils.findRequiredViewAsType(source, R.id.iv_courses_list, "field 'ivCoursesList'", RecyclerView.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", TextView.class);
    target.ivBtn = Utils.findRequiredViewAsType(source, R.id.iv_btn, "field 'ivBtn'", TextView.class);
    target.ivCourseListZwRoot = Utils.findRequiredViewAsType(source, R.id.iv_course_list_zw_root, "field 'ivCourseListZwRoot'", LinearLayout.class);
    target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivHavingImg = Utils.findRequiredViewAsType(source, R.id.iv_having_img, "field 'ivHavingImg'", ImageView.class);
    target.ivHavingRoot = Utils.findRequiredViewAsType(source, R.id.iv_having_root, "field 'ivHavingRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the field can be nulled before the views are released.
    MyCoursesFragmentNew target = this.target;
    // A second call finds no target and fails loudly instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling each field lets the fragment drop its hold on the old view tree, so those views can
    // be collected while the fragment itself lives on.
    target.ivBanner = null;
    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivTitleRightBtn = null;
    target.ivP1 = null;
    target.ivTitleRoot = null;
    target.ivCoursesList = null;
    target.ivScroll = null;
    target.ivImg = null;
    target.ivMsg = null;
    target.ivBtn = null;
    target.ivCourseListZwRoot = null;
    target.ivContentRoot = null;
    target.ivRefresh = null;
    target.ivHavingImg = null;
    target.ivHavingRoot = null;
  }
}
