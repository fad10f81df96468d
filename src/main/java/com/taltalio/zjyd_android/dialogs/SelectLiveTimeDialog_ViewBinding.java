/*
 * Looks up each view by id in the inflated dialog layout and assigns it to the matching
 * SelectLiveTimeDialog field, then clears those fields again on unbind. The constructor runs when
 * ButterKnife.bind is called in onInitView, so the fields are usable only after that call. unbind
 * may run once; a second call throws because the target reference is already cleared.
 */
package com.taltalio.zjyd_android.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.taltalio.zjyd_android.R;

public class SelectLiveTimeDialog_ViewBinding implements Unbinder {
  private SelectLiveTimeDialog target;

  public SelectLiveTimeDialog_ViewBinding(SelectLiveTimeDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class; the description string names the field in that error.
    target.ivArrowBtn = Utils.findRequiredViewAsType(source, R.id.iv_arrow_btn, "field 'ivArrowBtn'", ImageView.class);
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivCalendarView = Utils.findRequiredViewAsType(source, R.id.iv_calendar_view, "field 'ivCalendarView'", CalendarView.class);
    target.ivStartTimeHint = Utils.findRequiredViewAsType(source, R.id.iv_start_time_hint, "field 'ivStartTimeHint'", TextView.class);
    target.ivStartTime = Utils.findRequiredViewAsType(source, R.id.iv_start_time, "field 'ivStartTime'", TextView.class);
    target.ivStartTimeRoot = Utils.findRequiredViewAsType(source, R.id.iv_start_time_root, "field 'ivStartTimeRoot'", LinearLayout.class);
    target.ivEndTimeHint = Utils.findRequiredViewAsType(source, R.id.iv_end_time_hint, "field 'ivEndTimeHint'", TextView.class);
    target.ivEndTime = Utils.findRequiredViewAsType(source, R.id.iv_end_time, "field 'ivEndTime'", TextView.class);
    target.ivEndTimeRoot = Utils.findRequiredViewAsType(source, R.id.iv_end_time_root, "field 'ivEndTimeRoot'", LinearLayout.class);
    target.ivRemindRoot = Utils.findRequiredViewAsType(source, R.id.iv_remind_root, "field 'ivRemindRoot'", LinearLayout.class);
    target.ivCancelBtn = Utils.findRequiredViewAsType(source, R.id.iv_cancel_btn, "field 'ivCancelBtn'", TextView.class);
    // Declared as a plain View, so only its presence is checked, not its type.
    target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
    target.ivConfirmBtn = Utils.findRequiredViewAsType(source, R.id.iv_confirm_btn, "field 'ivConfirmBtn'", TextView.class);
    target.ivMonth = Utils.findRequiredViewAsType(source, R.id.iv_month, "field 'ivMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectLiveTimeDialog target = this.target;
    // The target is nulled right after this check, so a repeated unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference keeps the dialog object from holding its old view hierarchy.
    target.ivArrowBtn = null;
    target.ivTitleRoot = null;
    target.ivCalendarView = null;
    target.ivStartTimeHint = null;
    target.ivStartTime = null;
    target.ivStartTimeRoot = null;
    target.ivEndTimeHint = null;
    target.ivEndTime = null;
    target.ivEndTimeRoot = null;
    target.ivRemindRoot = null;
    target.ivCancelBtn = null;
    target.ivP1 = null;
    target.ivConfirmBtn = null;
    target.ivMonth = null;
  }
}
