/*
 * Binds the twelve view fields of CreateLiveDialog to views found by id under the given root view,
 * and sets them back to null on unbind. ButterKnife.bind in CreateLiveDialog.onInitView runs this
 * constructor. findRequiredViewAsType fails if an id is missing or its view has another type, and
 * names the quoted field in the message.
 */
package com.taltalio.zjyd_android.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.views.REditText;

public class CreateLiveDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks bindings that are already cleared.
   */
  private CreateLiveDialog target;

  public CreateLiveDialog_ViewBinding(CreateLiveDialog target, View source) {
    this.target = target;

    // Each view is cast to the type its field declares, such as REditText for the title.
    target.ivLiveCoverUpdateBtn = Utils.findRequiredViewAsType(source, R.id.iv_live_cover_update_btn, "field 'ivLiveCoverUpdateBtn'", LinearLayout.class);
    target.ivBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'ivBackBtn'", ImageView.class);
    target.ivReleaseBtn = Utils.findRequiredViewAsType(source, R.id.iv_release_btn, "field 'ivReleaseBtn'", TextView.class);
    target.ivLiveTitle = Utils.findRequiredViewAsType(source, R.id.iv_live_title, "field 'ivLiveTitle'", REditText.class);
    target.ivLiveTitleNumber = Utils.findRequiredViewAsType(source, R.id.iv_live_title_number, "field 'ivLiveTitleNumber'", TextView.class);
    target.ivLiveCover = Utils.findRequiredViewAsType(source, R.id.iv_live_cover, "field 'ivLiveCover'", ImageView.class);
    target.ivCalendarImage = Utils.findRequiredViewAsType(source, R.id.iv_calendar_image, "field 'ivCalendarImage'", ImageView.class);
    target.ivCalendarNumber = Utils.findRequiredViewAsType(source, R.id.iv_calendar_number, "field 'ivCalendarNumber'", TextView.class);
    target.ivCalendarBtn = Utils.findRequiredViewAsType(source, R.id.iv_calendar_btn, "field 'ivCalendarBtn'", RelativeLayout.class);
    target.ivCameraBtn = Utils.findRequiredViewAsType(source, R.id.iv_camera_btn, "field 'ivCameraBtn'", RelativeLayout.class);
    target.ivRelatedCoursesBtn = Utils.findRequiredViewAsType(source, R.id.iv_related_courses_btn, "field 'ivRelatedCoursesBtn'", RelativeLayout.class);
    target.ivSaveBtn = Utils.findRequiredViewAsType(source, R.id.iv_save_btn, "field 'ivSaveBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateLiveDialog target = this.target;
    // The target is read and cleared before the fields are reset, so a second unbind throws
    // instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is reset to null so the dialog holds no views after unbind.
    target.ivLiveCoverUpdateBtn = null;
    target.ivBackBtn = null;
    target.ivReleaseBtn = null;
    target.ivLiveTitle = null;
    target.ivLiveTitleNumber = null;
    target.ivLiveCover = null;
    target.ivCalendarImage = null;
    target.ivCalendarNumber = null;
    target.ivCalendarBtn = null;
    target.ivCameraBtn = null;
    target.ivRelatedCoursesBtn = null;
    target.ivSaveBtn = null;
  }
}
