/*
 * Binds 14 views of the activity's layout onto the activity's fields, then later clears them. The
 * one-argument constructor looks them up under the window's decor view, and the two-argument one
 * under any root it is given. Each lookup needs its id to be present with the expected view type.
 * unbind may run only once, and afterwards every one of those fields is null.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.zjyd_android.R;

public class CourseActActivity_ViewBinding implements Unbinder {
  private CourseActActivity target;

  /**
   * Uses the decor view as the search root, so the activity's content view must already be set
   * when this runs, or the lookups below fail.
   */
  public CourseActActivity_ViewBinding(CourseActActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs all lookups in order. The first id that is missing or has a different view type stops the
   * binding with an error that quotes the field text given with it.
   */
  public CourseActActivity_ViewBinding(CourseActActivity target, View source) {
    this.target = target;

    // The third argument only names the field in error messages. The class argument decides what
    // type the found view is cast to.
    target.iv_title_root = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'iv_title_root'", RelativeLayout.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'ivViewpager'", SViewPager.class);
    target.ivTitleBack =Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBack'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.Img = Utils.findRequiredViewAsType(source, R.id.img, "field 'Img'", ImageView.class);
    target.centerRoot = Utils.findRequiredViewAsType(source, R.id.centerRoot, "field 'centerRoot'", LinearLayout.class);
    target.bannerTb1 = Utils.findRequiredViewAsType(source, R.id.bannerTb1, "field 'bannerTb1'", LinearLayout.class);
    // bannerTb2 binds as an ImageView, while its neighbours bannerTb1 and bannerTb3 bind as
    // LinearLayouts, so the layout must match each type.
    target.bannerTb2 = Utils.findRequiredViewAsType(source, R.id.bannerTb2, "field 'bannerTb2'", ImageView.class);
    target.bannerTb3 = Utils.findRequiredViewAsType(source, R.id.bannerTb3, "field 'bannerTb3'", LinearLayout.class);
    target.ivBannerCommon = Utils.findRequiredViewAsType(source, R.id.iv_banner_common, "field 'ivBannerCommon'", RelativeLayout.class);
    target.RemoteStatusTx = Utils.findRequiredViewAsType(source, R.id.RemoteStatusTx, "field 'RemoteStatusTx'", TextView.class);
    target.QrCodeImg = Utils.findRequiredViewAsType(source, R.id.QrCodeImg, "field 'QrCodeImg'", ImageView.class);
    target.classStatus = Utils.findRequiredViewAsType(source, R.id.classStatus, "field 'classStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local first and clears the field before nulling the views. A second
    // call then sees null and throws, rather than working on a stale activity.
    CourseActActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 14 fields that the constructor set, so the activity keeps no view references
    // after unbinding.
    target.iv_title_root = null;
    target.ivIndicator = null;
    target.ivViewpager = null;
    target.ivTitleBack = null;
    target.ivTitle = null;
    target.Img = null;
    target.centerRoot = null;
    target.bannerTb1 = null;
    target.bannerTb2 = null;
    target.bannerTb3 = null;
    target.ivBannerCommon = null;
    target.RemoteStatusTx = null;
    target.QrCodeImg = null;
    target.classStatus = null;
  }
}
