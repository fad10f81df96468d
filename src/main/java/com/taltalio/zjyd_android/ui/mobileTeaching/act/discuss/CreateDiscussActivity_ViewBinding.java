/*
 * Butter Knife binding that finds eleven views under a root view and stores them in fields of
 * CreateDiscussActivity, then clears those fields again on unbind. The activity's code reaches
 * these views only through the fields set here, so binding has to run before any of them is used.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act.discuss;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;

public class CreateDiscussActivity_ViewBinding implements Unbinder {
  private CreateDiscussActivity target;

  public CreateDiscussActivity_ViewBinding(CreateDiscussActivity target) {
    // The one-argument form searches the window's decor view, so the activity's layout must
    // already be set, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public CreateDiscussActivity_ViewBinding(CreateDiscussActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws at bind time, and
    // the quoted description names the field in the error.
    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", EditText.class);
    target.ivContentNumber = Utils.findRequiredViewAsType(source, R.id.iv_content_number, "field 'ivContentNumber'", TextView.class);
    target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
    target.ivCreateBtn = Utils.findRequiredViewAsType(source, R.id.iv_create_btn, "field 'ivCreateBtn'", TextView.class);
    target.ivImgList = Utils.findRequiredViewAsType(source, R.id.iv_img_list, "field 'ivImgList'", RecyclerView.class);
    target.ivImgRoot = Utils.findRequiredViewAsType(source, R.id.iv_img_root, "field 'ivImgRoot'", RelativeLayout.class);
    target.ivAddBtn = Utils.findRequiredViewAsType(source, R.id.iv_add_btn, "field 'ivAddBtn'", ImageView.class);
    target.ivCameraBtn = Utils.findRequiredViewAsType(source, R.id.iv_camera_btn, "field 'ivCameraBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied and then nulled before the fields are cleared, so a second unbind finds
    // null and throws instead of running twice.
    CreateDiscussActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; any use of these fields
    // after unbind will hit null.
    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivTitleRoot = null;
    target.ivContent = null;
    target.ivContentNumber = null;
    target.ivContentRoot = null;
    target.ivCreateBtn = null;
    target.ivImgList = null;
    target.ivImgRoot = null;
    target.ivAddBtn = null;
    target.ivCameraBtn = null;
  }
}
