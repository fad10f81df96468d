/*
 * Assigns each view field of MobileTeachingActivity from its id in the layout and clears the
 * fields again on unbind. The one-argument constructor searches the activity window's decor view,
 * while the two-argument form searches a given root. Each lookup raises an error when the id is
 * missing or the view is of another class. unbind works once only: it clears target and throws if
 * called again.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;

public class MobileTeachingActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound; null means the bindings have been cleared.
   */
  private MobileTeachingActivity target;

  @UiThread
  public MobileTeachingActivity_ViewBinding(MobileTeachingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileTeachingActivity_ViewBinding(MobileTeachingActivity target, View source) {
    this.target = target;

    // The quoted field name is what the error message shows when this view is missing or has the
    // wrong class.
    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", TextView.class);
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivCourseRemindName = Utils.findRequiredViewAsType(source, R.id.iv_course_remind_name, "field 'ivCourseRemindName'", TextView.class);
    target.ivCourseRemindBtn = Utils.findRequiredViewAsType(source, R.id.iv_course_remind_btn, "field 'ivCourseRemindBtn'", LinearLayout.class);
    target.ivCastScreenBtn = Utils.findRequiredViewAsType(source, R.id.iv_cast_screen_btn, "field 'ivCastScreenBtn'", ImageView.class);
    target.ivDescription = Utils.findRequiredViewAsType(source, R.id.iv_description, "field 'ivDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileTeachingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind hit the exception above.
    this.target = null;

    // After this the activity's view fields are null, so nothing that runs later may touch them.
    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivTitleRightBtn = null;
    target.ivTitleRoot = null;
    target.ivCourseRemindName = null;
    target.ivCourseRemindBtn = null;
    target.ivCastScreenBtn = null;
    target.ivDescription = null;
  }
}
