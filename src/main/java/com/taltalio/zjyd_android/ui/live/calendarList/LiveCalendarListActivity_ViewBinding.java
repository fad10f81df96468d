/*
 * Binds the views of the live-class calendar activity to its fields and releases them again. The
 * one-argument constructor searches the activity's window decor view. The two-argument constructor
 * searches any given root, and each id must exist there with the declared type or the lookup
 * throws. unbind may run only once: it drops the activity reference first, then nulls every bound
 * field, and a second call throws IllegalStateException.
 */
package com.taltalio.zjyd_android.ui.live.calendarList;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.views.SmartRefreshLayoutCopy;
import com.taltalio.zjyd_android.views.calendar.CustomLinearView;

public class LiveCalendarListActivity_ViewBinding implements Unbinder {
  private LiveCalendarListActivity target;

  @UiThread
  public LiveCalendarListActivity_ViewBinding(LiveCalendarListActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveCalendarListActivity_ViewBinding(LiveCalendarListActivity target, View source) {
    this.target = target;

    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", TextView.class);
    // ivP1 is bound as a plain View, so no type check is made for it.
    target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivClassList = Utils.findRequiredViewAsType(source, R.id.iv_class_list, "field 'ivClassList'", RecyclerView.class);
    target.ivCalendarView = Utils.findRequiredViewAsType(source, R.id.iv_calendar_view, "field 'ivCalendarView'", CalendarView.class);
    target.ivCalendarLayout = Utils.findRequiredViewAsType(source, R.id.iv_calendar_layout, "field 'ivCalendarLayout'", CalendarLayout.class);
    target.ivClassListCur = Utils.findRequiredViewAsType(source, R.id.iv_class_list_cur, "field 'ivClassListCur'", RecyclerView.class);
    target.ivR = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'ivR'", CustomLinearView.class);
    target.ivMonth = Utils.findRequiredViewAsType(source, R.id.iv_month, "field 'ivMonth'", TextView.class);
    target.ivFailRoot = Utils.findRequiredViewAsType(source, R.id.iv_fail_root, "field 'ivFailRoot'", LinearLayout.class);
    target.ivAddLiveBtn = Utils.findRequiredViewAsType(source, R.id.iv_add_live_btn, "field 'ivAddLiveBtn'", ImageView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayoutCopy.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCalendarListActivity target = this.target;
    // A null target means unbind already ran; throwing here stops a second call from passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the binding stops holding the activity and the check above trips on
    // any later call.
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object itself stays alive.
    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivTitleRightBtn = null;
    target.ivP1 = null;
    target.ivTitleRoot = null;
    target.ivClassList = null;
    target.ivCalendarView = null;
    target.ivCalendarLayout = null;
    target.ivClassListCur = null;
    target.ivR = null;
    target.ivMonth = null;
    target.ivFailRoot = null;
    target.ivAddLiveBtn = null;
    target.ivRefresh = null;
  }
}
