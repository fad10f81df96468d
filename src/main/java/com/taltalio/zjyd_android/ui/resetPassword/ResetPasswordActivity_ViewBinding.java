/*
 * Links ResetPasswordActivity's annotated fields to the views of its layout by id and clears them
 * again on unbind.
 */
package com.taltalio.zjyd_android.ui.resetPassword;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_base.views.editText.PasswordEditText;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field's name when the id is absent or the view has another type,
    // so a layout change surfaces here rather than as a later null.
    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBack'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivDescription = Utils.findRequiredViewAsType(source, R.id.iv_description, "field 'ivDescription'", TextView.class);
    target.ivPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", PasswordEditText.class);
    target.ivPasswordAgain = Utils.findRequiredViewAsType(source, R.id.iv_password_again, "field 'ivPasswordAgain'", PasswordEditText.class);
    target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'ivConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected even if this binding object lives on.
    target.ivTitleBack = null;
    target.ivTitle = null;
    target.ivTitleRoot = null;
    target.ivDescription = null;
    target.ivPassword = null;
    target.ivPasswordAgain = null;
    target.ivConfirm = null;
  }
}
