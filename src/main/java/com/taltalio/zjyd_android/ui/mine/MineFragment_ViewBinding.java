/*
 * Connects MineFragment's view fields to the views under a given root. The constructor looks up
 * each view by resource id, checks that it exists and has the field's type, and assigns it to the
 * fragment; unbind undoes this by setting every field to null. MineFragment creates this binding
 * with ButterKnife.bind(this, getContentView()), so the root is the fragment's content view, and
 * fragment_mine must contain every id listed here. Only the constructor that takes an explicit
 * root exists, with no window-based constructor.
 */
package com.taltalio.zjyd_android.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    // target is kept only so that unbind can later clear the fields of this same fragment.
    this.target = target;

    // findRequiredViewAsType fails at once if an id is missing or its view has another type, and
    // its message names the field. The binding therefore never leaves a field null or of the wrong
    // type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", TextView.class);
    target.mSchool = Utils.findRequiredViewAsType(source, R.id.school, "field 'mSchool'", TextView.class);
    target.ivMineSj = Utils.findRequiredViewAsType(source, R.id.iv_mine_sj, "field 'ivMineSj'", TextView.class);
    target.ivMineSjBtn = Utils.findRequiredViewAsType(source, R.id.iv_mine_sj_btn, "field 'ivMineSjBtn'", RelativeLayout.class);
    target.ivMineMm = Utils.findRequiredViewAsType(source, R.id.iv_mine_mm, "field 'ivMineMm'", TextView.class);
    target.ivMineMmBtn = Utils.findRequiredViewAsType(source, R.id.iv_mine_mm_btn, "field 'ivMineMmBtn'", RelativeLayout.class);
    target.ivMineGx = Utils.findRequiredViewAsType(source, R.id.iv_mine_gx, "field 'ivMineGx'", TextView.class);
    target.ivMineGxBtn = Utils.findRequiredViewAsType(source, R.id.iv_mine_gx_btn, "field 'ivMineGxBtn'", RelativeLayout.class);
    target.ivMineSignOutBtn = Utils.findRequiredViewAsType(source, R.id.iv_mine_sign_out_btn, "field 'ivMineSignOutBtn'", RelativeLayout.class);
    target.ivMineKc = Utils.findRequiredViewAsType(source, R.id.iv_mine_kc, "field 'ivMineKc'", TextView.class);
    target.ivMineKcBtn = Utils.findRequiredViewAsType(source, R.id.iv_mine_kc_btn, "field 'ivMineKcBtn'", RelativeLayout.class);
    target.ivMineKt = Utils.findRequiredViewAsType(source, R.id.iv_mine_kt, "field 'ivMineKt'", TextView.class);
    target.ivMineKtBtn = Utils.findRequiredViewAsType(source, R.id.iv_mine_kt_btn, "field 'ivMineKtBtn'", RelativeLayout.class);
    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    // ivP1 is declared as a plain View, so no type check is needed.
    target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    // The user-info header must stay a ConstraintLayout in the layout; changing its type there
    // also requires changing the field type.
    target.userInfo = Utils.findRequiredViewAsType(source, R.id.userInfo, "field 'userInfo'", ConstraintLayout.class);
    target.ivMineZb = Utils.findRequiredViewAsType(source, R.id.iv_mine_zb, "field 'ivMineZb'", TextView.class);
    target.ivMineZbBtn = Utils.findRequiredViewAsType(source, R.id.iv_mine_zb_btn, "field 'ivMineZbBtn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to the old view hierarchy, so
    // those views can be garbage-collected while the fragment object lives on.
    target.ivAvatar = null;
    target.ivName = null;
    target.mSchool = null;
    target.ivMineSj = null;
    target.ivMineSjBtn = null;
    target.ivMineMm = null;
    target.ivMineMmBtn = null;
    target.ivMineGx = null;
    target.ivMineGxBtn = null;
    target.ivMineSignOutBtn = null;
    target.ivMineKc = null;
    target.ivMineKcBtn = null;
    target.ivMineKt = null;
    target.ivMineKtBtn = null;
    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivP1 = null;
    target.ivTitleRoot = null;
    target.userInfo = null;
    target.ivMineZb = null;
    target.ivMineZbBtn = null;
  }
}
