/*
 * Binds fifteen views of CourseCurActActivity's layout into the activity's fields and clears them
 * again, following ButterKnife's Unbinder contract. The one-argument constructor looks views up
 * under the window's decor view, while the two-argument one accepts any root view. Every lookup is
 * required, so a missing id or a view of the wrong type fails while the binding is built. unbind
 * may be called only once after binding.
 */
package com.taltalio.zjyd_android.ui.courseCurrentAct;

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

public class CourseCurActActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a second unbind is detected.
   */
  private CourseCurActActivity target;

  public CourseCurActActivity_ViewBinding(CourseCurActActivity target) {
    // The decor view is the window root, so the window must already hold its content view for the
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public CourseCurActActivity_ViewBinding(CourseCurActActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the failure message, and the class argument casts the found
    // view to the field's type.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.Img = Utils.findRequiredViewAsType(source, R.id.img, "field 'Img'", ImageView.class);
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.centerRoot = Utils.findRequiredViewAsType(source, R.id.centerRoot, "field 'centerRoot'", LinearLayout.class);
    target.QrCodeImg = Utils.findRequiredViewAsType(source, R.id.QrCodeImg, "field 'QrCodeImg'", ImageView.class);
    target.RemoteStatusTx = Utils.findRequiredViewAsType(source, R.id.RemoteStatusTx, "field 'RemoteStatusTx'", TextView.class);
    target.bannerTb1 = Utils.findRequiredViewAsType(source, R.id.bannerTb1, "field 'bannerTb1'", LinearLayout.class);
    target.bannerTb2 = Utils.findRequiredViewAsType(source, R.id.bannerTb2, "field 'bannerTb2'", ImageView.class);
    target.bannerTb3 = Utils.findRequiredViewAsType(source, R.id.bannerTb3, "field 'bannerTb3'", LinearLayout.class);
    target.ivBannerCommon = Utils.findRequiredViewAsType(source, R.id.iv_banner_common, "field 'ivBannerCommon'", RelativeLayout.class);
    target.classStatus = Utils.findRequiredViewAsType(source, R.id.classStatus, "field 'classStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseCurActActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind throw instead of touching the activity
    // again.
    this.target = null;

    // Dropping the view fields lets the views be collected even if the activity object outlives
    // its layout.
    target.list = null;
    target.ivContentRoot = null;
    target.ivRefresh = null;
    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.Img = null;
    target.ivTitleRoot = null;
    target.centerRoot = null;
    target.QrCodeImg = null;
    target.RemoteStatusTx = null;
    target.bannerTb1 = null;
    target.bannerTb2 = null;
    target.bannerTb3 = null;
    target.ivBannerCommon = null;
    target.classStatus = null;
  }
}
