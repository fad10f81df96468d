/*
 * Adds nothing to WeekView and declares only the single-Context constructor.
 */
package com.taltalio.zjyd_android.views.calendar;

import android.content.Context;

import com.haibin.calendarview.WeekView;

/**
 * 直播日历收起时的周视图，绘制同 CustomMonthView。
 */
public class CustomWeekView extends WeekView {
    public CustomWeekView(Context context) {
        super(context);
    }
}
