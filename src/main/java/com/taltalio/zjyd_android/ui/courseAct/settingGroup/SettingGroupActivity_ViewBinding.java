/*
 * ButterKnife binding for SettingGroupActivity. It looks up each bound view by id in a source view
 * and writes it into the activity's package-visible fields. unbind clears those fields again.
 */
package com.taltalio.zjyd_android.ui.courseAct.settingGroup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;

public class SettingGroupActivity_ViewBinding implements Unbinder {
  private SettingGroupActivity target;

  @UiThread
  public SettingGroupActivity_ViewBinding(SettingGroupActivity target) {
    // Without an explicit source, the window's decor view is searched, so the layout must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingGroupActivity_ViewBinding(SettingGroupActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted field name is used in that error message.
    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.SettingGroupSe = Utils.findRequiredViewAsType(source, R.id.SettingGroupSe, "field 'SettingGroupSe'", LinearLayout.class);
    target.SettingGroupStart = Utils.findRequiredViewAsType(source, R.id.SettingGroupStart, "field 'SettingGroupStart'", TextView.class);
    target.SetGroupNum = Utils.findRequiredViewAsType(source, R.id.SetGroupNum, "field 'SetGroupNum'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingGroupActivity target = this.target;
    // A second unbind fails fast here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so any later unbind hits the
    // check above.
    this.target = null;

    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivTitleRoot = null;
    target.SettingGroupSe = null;
    target.SettingGroupStart = null;
    target.SetGroupNum = null;
  }
}
