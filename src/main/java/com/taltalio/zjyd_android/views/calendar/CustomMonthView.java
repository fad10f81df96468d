/*
 * Adds nothing to MonthView. Only the single-Context constructor is declared, so any reflective
 * creation must use that signature.
 */
package com.taltalio.zjyd_android.views.calendar;

import android.content.Context;

import com.haibin.calendarview.MonthView;

/**
 * 直播日历的月视图，由 CalendarView.setMonthView 反射创建；选中日画圆底，有直播的日期画小蓝点，
 * 拦截的日期（今天以前）文字置灰，均用 MonthView 的默认绘制。
 */
public class CustomMonthView extends MonthView {
    public CustomMonthView(Context context) {
        super(context);
    }
}
