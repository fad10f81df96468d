/*
 * Wires the answer-statistics screen's thirteen view fields to views found in a root view and
 * clears them again on unbind. The constructor runs each lookup in turn and assigns the result
 * straight onto the target's fields. unbind nulls every one of those fields and permits only one
 * successful call per binding.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act;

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

public class AnswerStatisticsActivity_ViewBinding implements Unbinder {
    private AnswerStatisticsActivity target;

    public AnswerStatisticsActivity_ViewBinding(AnswerStatisticsActivity target) {
        // With no root given, lookups search the window's decor view, so any view in the
        // activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    public AnswerStatisticsActivity_ViewBinding(AnswerStatisticsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent under the root or the view is not of
        // the given class; the quoted string names the field in that failure message.
        target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
        target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
        target.bannerTb1 = Utils.findRequiredViewAsType(source, R.id.bannerTb1, "field 'bannerTb1'", LinearLayout.class);
        target.bannerTb2 = Utils.findRequiredViewAsType(source, R.id.bannerTb2, "field 'bannerTb2'", ImageView.class);
        target.bannerTb3 = Utils.findRequiredViewAsType(source, R.id.bannerTb3, "field 'bannerTb3'", LinearLayout.class);
        target.ivBannerCommon = Utils.findRequiredViewAsType(source, R.id.iv_banner_common, "field 'ivBannerCommon'", RelativeLayout.class);
        target.ivTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", TextView.class);
        target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
        target.RemoteStatusTx = Utils.findRequiredViewAsType(source, R.id.RemoteStatusTx, "field 'RemoteStatusTx'", TextView.class);
        // ivP1 is bound as a plain View with no type cast, so any view kind with this id is
        // accepted.
        target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
        target.classStatus = Utils.findRequiredViewAsType(source, R.id.classStatus, "field 'classStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before the field is cleared, so the nulling below can
        // still reach the activity.
        AnswerStatisticsActivity target = this.target;
        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views, so they are not kept
        // alive through these fields after unbind.
        target.ivIndicator = null;
        target.ivViewpager = null;
        target.bannerTb1 = null;
        target.bannerTb2 = null;
        target.bannerTb3 = null;
        target.ivBannerCommon = null;
        target.ivTitleRightBtn = null;
        target.ivTitleBackBtn = null;
        target.ivTitle = null;
        target.ivTitleRoot = null;
        target.RemoteStatusTx = null;
        target.ivP1 = null;
        target.classStatus = null;
    }
}
