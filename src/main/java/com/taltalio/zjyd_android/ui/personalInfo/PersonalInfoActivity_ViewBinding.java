/*
 * Connects PersonalInfoActivity's twelve view fields to views in a layout and later clears them.
 * The one-argument constructor searches the activity's decor view; the two-argument one searches
 * the root it is given. Each lookup throws if the id is missing or the view has the wrong type,
 * naming the field in the message. unbind works once: it drops the target first, so a second call
 * throws IllegalStateException.
 */
package com.taltalio.zjyd_android.ui.personalInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Searches the whole window, so this must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    // ivP1 is declared as a plain View, so only its presence is checked, not its type.
    target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", RoundedImageView.class);
    target.ivHeaderBtn = Utils.findRequiredViewAsType(source, R.id.iv_header_btn, "field 'ivHeaderBtn'", RelativeLayout.class);
    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", TextView.class);
    target.ivNameBtn = Utils.findRequiredViewAsType(source, R.id.iv_name_btn, "field 'ivNameBtn'", RelativeLayout.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", TextView.class);
    target.ivGenderBtn = Utils.findRequiredViewAsType(source, R.id.iv_gender_btn, "field 'ivGenderBtn'", RelativeLayout.class);
    target.ivBirthday = Utils.findRequiredViewAsType(source, R.id.iv_birthday, "field 'ivBirthday'", TextView.class);
    target.ivBirthdayBtn = Utils.findRequiredViewAsType(source, R.id.iv_birthday_btn, "field 'ivBirthdayBtn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Clearing target before the fields means any repeat unbind fails here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not touch these views until it binds again.
    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivP1 = null;
    target.ivTitleRoot = null;
    target.ivHeader = null;
    target.ivHeaderBtn = null;
    target.ivName = null;
    target.ivNameBtn = null;
    target.ivGender = null;
    target.ivGenderBtn = null;
    target.ivBirthday = null;
    target.ivBirthdayBtn = null;
  }
}
