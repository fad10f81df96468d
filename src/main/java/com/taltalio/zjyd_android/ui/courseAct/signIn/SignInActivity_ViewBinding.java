/*
 * Fills SignInActivity's annotated view fields by looking up each id under a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root.
 */
package com.taltalio.zjyd_android.ui.courseAct.signIn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // field description names the culprit in the error.
    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.SignInDefault = Utils.findRequiredViewAsType(source, R.id.SignInDefault, "field 'SignInDefault'", ImageView.class);
    target.SignInRot = Utils.findRequiredViewAsType(source, R.id.SignInRot, "field 'SignInRot'", LinearLayout.class);
    target.SignInBtn1 = Utils.findRequiredViewAsType(source, R.id.SignInBtn1, "field 'SignInBtn1'", TextView.class);
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // The first unbind clears target, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivTitleRoot = null;
    target.SignInDefault = null;
    target.SignInRot = null;
    target.SignInBtn1 = null;
  }
}
