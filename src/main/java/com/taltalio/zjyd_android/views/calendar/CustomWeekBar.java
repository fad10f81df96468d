/*
 * Builds the week header by adding one centred, 12sp TextView for each character of a
 * seven-character string.
 */
package com.taltalio.zjyd_android.views.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.haibin.calendarview.WeekBar;

/**
 * 直播日历的星期栏，周日开头，周末为灰色。
 */
public class CustomWeekBar extends WeekBar {
    public CustomWeekBar(Context context) {
        super(context);
        // The character order sets the column order, from left to right.
        String days = "日一二三四五六";
        for (int i = 0; i < days.length(); i++) {
            TextView tv = new TextView(context);
            tv.setText(String.valueOf(days.charAt(i)));
            tv.setTextSize(12);
            // Only the first and last columns, at index 0 and 6, get the lighter colour; the other
            // five get the darker one.
            tv.setTextColor(i == 0 || i == 6 ? Color.parseColor("#999999") : Color.parseColor("#333333"));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 20, 0, 20);
            // A width of 0 with weight 1 makes all seven cells share the bar's width equally,
            // whatever their text.
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
