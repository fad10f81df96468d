/*
 * ButterKnife binding for LoginActivity: the constructors look up each annotated view by id in the
 * source view and assign it to the matching activity field, and unbind clears those fields again.
 */
package com.taltalio.zjyd_android.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_base.views.editText.ClearEditText;
import com.taltalio.zjyd_base.views.editText.PasswordEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit source, lookups start from the window's decor view, so the layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing, and the AsType variants also throw if the view
    // has another class; the quoted field name is used in that message.
    target.ivPlaceholder = Utils.findRequiredView(source, R.id.iv_placeholder, "field 'ivPlaceholder'");
    target.ivUsername = Utils.findRequiredViewAsType(source, R.id.iv_username, "field 'ivUsername'", ClearEditText.class);
    target.ivPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", PasswordEditText.class);
    target.ivForgetPassword = Utils.findRequiredViewAsType(source, R.id.iv_forget_password, "field 'ivForgetPassword'", TextView.class);
    target.ivLogin = Utils.findRequiredViewAsType(source, R.id.iv_login, "field 'ivLogin'", TextView.class);
    target.ivLoginAgreement = Utils.findRequiredViewAsType(source, R.id.iv_login_agreement, "field 'ivLoginAgreement'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlaceholder = null;
    target.ivUsername = null;
    target.ivPassword = null;
    target.ivForgetPassword = null;
    target.ivLogin = null;
    target.ivLoginAgreement = null;
  }
}
