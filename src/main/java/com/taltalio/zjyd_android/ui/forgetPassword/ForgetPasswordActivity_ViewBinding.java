/*
 * Fills ForgetPasswordActivity's seven annotated view fields by id and later clears them. The
 * one-argument constructor searches the activity window's decor view; the two-argument one
 * searches any given root. findRequiredViewAsType throws when an id is missing or its view has
 * another type, so the layout must keep these ids and classes, ClearEditText included.
 */
package com.taltalio.zjyd_android.ui.forgetPassword;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_base.views.editText.ClearEditText;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBack'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ClearEditText.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", EditText.class);
    target.ivGetCode = Utils.findRequiredViewAsType(source, R.id.iv_get_code, "field 'ivGetCode'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBack = null;
    target.ivTitle = null;
    target.ivTitleRoot = null;
    target.ivPhone = null;
    target.ivCode = null;
    target.ivGetCode = null;
    target.ivNext = null;
  }
}
