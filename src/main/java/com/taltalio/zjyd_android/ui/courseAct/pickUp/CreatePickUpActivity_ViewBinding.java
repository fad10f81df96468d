/*
 * Binds the eight views of CreatePickUpActivity to its fields by id and clears them again. The
 * constructor stores each required view, cast to its widget type, and unbind drops the activity
 * reference and nulls each field. It may run only once per binding.
 */
package com.taltalio.zjyd_android.ui.courseAct.pickUp;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;

public class CreatePickUpActivity_ViewBinding implements Unbinder {
  private CreatePickUpActivity target;

  @UiThread
  public CreatePickUpActivity_ViewBinding(CreatePickUpActivity target) {
    // With no explicit source view, the window's decor view is searched, so every id below must
    // exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatePickUpActivity_ViewBinding(CreatePickUpActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type,
    // so layout mismatches fail at bind time.
    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", EditText.class);
    target.ivContentNumber = Utils.findRequiredViewAsType(source, R.id.iv_content_number, "field 'ivContentNumber'", TextView.class);
    target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", RelativeLayout.class);
    target.ivPeople = Utils.findRequiredViewAsType(source, R.id.iv_people, "field 'ivPeople'", EditText.class);
    target.ivCreateBtn = Utils.findRequiredViewAsType(source, R.id.iv_create_btn, "field 'ivCreateBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePickUpActivity target = this.target;
    // The activity reference is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivTitleRoot = null;
    target.ivContent = null;
    target.ivContentNumber = null;
    target.ivContentRoot = null;
    target.ivPeople = null;
    target.ivCreateBtn = null;
  }
}
