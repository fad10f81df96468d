/*
 * ButterKnife binder for the group-score activity. Its constructor resolves each @BindView field
 * from a source view by id and expected type. unbind clears those fields and the stored target.
 * The one-argument constructor uses the activity's decor view as the source, which is how binding
 * an activity directly works.
 */
package com.taltalio.zjyd_android.ui.courseAct.settingGroupResult;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;

public class SettingGroupResultActivity_ViewBinding implements Unbinder {
  private SettingGroupResultActivity target;

  public SettingGroupResultActivity_ViewBinding(SettingGroupResultActivity target) {
    // Uses the whole window's decor view as the search root, so any view in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SettingGroupResultActivity_ViewBinding(SettingGroupResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type. A layout change that drops any of these ids therefore fails at bind time.
    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.contentRoot = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'contentRoot'", LinearLayout.class);
    target.bannerTb1 = Utils.findRequiredViewAsType(source, R.id.bannerTb1, "field 'bannerTb1'", LinearLayout.class);
    target.bannerTb2 = Utils.findRequiredViewAsType(source, R.id.bannerTb2, "field 'bannerTb2'", ImageView.class);
    target.bannerTb3 = Utils.findRequiredViewAsType(source, R.id.bannerTb3, "field 'bannerTb3'", LinearLayout.class);
    target.ivBannerCommon = Utils.findRequiredViewAsType(source, R.id.iv_banner_common, "field 'ivBannerCommon'", RelativeLayout.class);
    target.RemoteStatusTx = Utils.findRequiredViewAsType(source, R.id.RemoteStatusTx, "field 'RemoteStatusTx'", TextView.class);
    target.classStatus = Utils.findRequiredViewAsType(source, R.id.classStatus, "field 'classStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingGroupResultActivity target = this.target;
    // A second unbind call throws, because the target was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the activity from holding its views after unbinding.
    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivTitleRight = null;
    target.img = null;
    target.ivTitleRoot = null;
    target.list = null;
    target.contentRoot = null;
    target.bannerTb1 = null;
    target.bannerTb2 = null;
    target.bannerTb3 = null;
    target.ivBannerCommon = null;
    target.RemoteStatusTx = null;
    target.classStatus = null;
  }
}
