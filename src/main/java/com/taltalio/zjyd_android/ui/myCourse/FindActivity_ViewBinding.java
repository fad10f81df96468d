/*
 * ButterKnife view binding for FindActivity. The constructor looks up each view by id in the
 * source view (the window's decor view by default) and assigns it to the activity's field; a
 * missing view or wrong type makes the lookup throw. unbind clears target first and then nulls
 * every field, so a second unbind throws IllegalStateException. ivP1 is taken as a plain View,
 * with no type check.
 */
package com.taltalio.zjyd_android.ui.myCourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.zjyd_android.R;

public class FindActivity_ViewBinding implements Unbinder {
  private FindActivity target;

  public FindActivity_ViewBinding(FindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindActivity_ViewBinding(FindActivity target, View source) {
    this.target = target;

    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", TextView.class);
    target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
  }

  @Override
  public void unbind() {
    FindActivity target = this.target;
    // Clearing target right after this check makes unbind usable once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIndicator = null;
    target.ivTitleRoot = null;
    target.ivViewpager = null;
    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivTitleRightBtn = null;
    target.ivP1 = null;
  }
}
