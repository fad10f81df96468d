/*
 * Looks up the remote-control screen's views and stores them in the fields of a RemoteResActivity,
 * then clears those fields when unbound, following Butterknife's Unbinder contract. Either
 * constructor does all lookups at once. The one-argument form searches from the activity window's
 * decor view, so the layout must be set before it runs. Every lookup is required: if an id is
 * absent from the searched hierarchy, or a view has the wrong class, construction fails instead of
 * leaving a null field. The held target reference is the only state, and unbind can succeed only
 * once per binding.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseResRemote;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;

public class RemoteResActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private RemoteResActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the window's hierarchy can be
   * found, provided the content view was set first.
   */
  public RemoteResActivity_ViewBinding(RemoteResActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same field assignments can run against a hierarchy other than
   * the window.
   */
  public RemoteResActivity_ViewBinding(RemoteResActivity target, View source) {
    this.target = target;

    // Butterknife uses each quoted field description only in the error raised when the id is
    // missing or the view is not of the given class.
    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", TextView.class);
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.remoteResPic = Utils.findRequiredViewAsType(source, R.id.remoteResPic, "field 'remoteResPic'", ImageView.class);
    target.remoteResName = Utils.findRequiredViewAsType(source, R.id.remoteResName, "field 'remoteResName'", TextView.class);
    target.remoteResFileName = Utils.findRequiredViewAsType(source, R.id.remoteResFileName, "field 'remoteResFileName'", TextView.class);
    target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", RelativeLayout.class);
    target.up = Utils.findRequiredViewAsType(source, R.id.up, "field 'up'", ImageView.class);
    target.down = Utils.findRequiredViewAsType(source, R.id.down, "field 'down'", ImageView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
    target.schedule = Utils.findRequiredViewAsType(source, R.id.schedule, "field 'schedule'", TextView.class);
    target.remoteResVoice = Utils.findRequiredViewAsType(source, R.id.remoteResVoice, "field 'remoteResVoice'", ImageView.class);
    target.remoteResVoice2 = Utils.findRequiredViewAsType(source, R.id.remoteResVoice2, "field 'remoteResVoice2'", ImageView.class);
    target.remoteResVoice3 = Utils.findRequiredViewAsType(source, R.id.remoteResVoice3, "field 'remoteResVoice3'", ImageView.class);
    target.RemoteResProgress = Utils.findRequiredViewAsType(source, R.id.RemoteResProgress, "field 'RemoteResProgress'", ProgressBar.class);
    target.remoteResVoiceProgress = Utils.findRequiredViewAsType(source, R.id.remoteResVoiceProgress, "field 'remoteResVoiceProgress'", LinearLayout.class);
    target.remoteResVoiceRoot = Utils.findRequiredViewAsType(source, R.id.remoteResVoiceRoot, "field 'remoteResVoiceRoot'", RelativeLayout.class);
    target.bannerTb1 = Utils.findRequiredViewAsType(source, R.id.bannerTb1, "field 'bannerTb1'", LinearLayout.class);
    target.bannerTb2 = Utils.findRequiredViewAsType(source, R.id.bannerTb2, "field 'bannerTb2'", ImageView.class);
    target.bannerTb3 = Utils.findRequiredViewAsType(source, R.id.bannerTb3, "field 'bannerTb3'", LinearLayout.class);
    target.ivBannerCommon = Utils.findRequiredViewAsType(source, R.id.iv_banner_common, "field 'ivBannerCommon'", RelativeLayout.class);
    target.ivScheduleBtn = Utils.findRequiredViewAsType(source, R.id.iv_schedule_btn, "field 'ivScheduleBtn'", RelativeLayout.class);
    // ivP1 is fetched without a class check, so any view type with this id is accepted.
    target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
    target.RemoteStatusTx = Utils.findRequiredViewAsType(source, R.id.RemoteStatusTx, "field 'RemoteStatusTx'", TextView.class);
    target.classStatus = Utils.findRequiredViewAsType(source, R.id.classStatus, "field 'classStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    RemoteResActivity target = this.target;
    // Guards against double unbinding: the first call clears target, so a second call ends here
    // with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so they are not held after
    // unbinding.
    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivTitleRightBtn = null;
    target.ivTitleRoot = null;
    target.remoteResPic = null;
    target.remoteResName = null;
    target.remoteResFileName = null;
    target.one = null;
    target.up = null;
    target.down = null;
    target.left = null;
    target.right = null;
    target.schedule = null;
    target.remoteResVoice = null;
    target.remoteResVoice2 = null;
    target.remoteResVoice3 = null;
    target.RemoteResProgress = null;
    target.remoteResVoiceProgress = null;
    target.remoteResVoiceRoot = null;
    target.bannerTb1 = null;
    target.bannerTb2 = null;
    target.bannerTb3 = null;
    target.ivBannerCommon = null;
    target.ivScheduleBtn = null;
    target.ivP1 = null;
    target.RemoteStatusTx = null;
    target.classStatus = null;
  }
}
