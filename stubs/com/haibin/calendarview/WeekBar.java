// Stand-in for CalendarView (com.haibin.calendarview): the weekday header row, Sunday first. Subclasses (with a
// public (Context) constructor, for CalendarView.setWeekBar) add their own views instead.
package com.haibin.calendarview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WeekBar extends LinearLayout {
    public WeekBar(Context context) {
        super(context);
        if (getClass() == WeekBar.class) {
            for (char day : "日一二三四五六".toCharArray()) {
                TextView label = new TextView(context);
                label.setText(String.valueOf(day));
                label.setGravity(Gravity.CENTER);
                label.setPadding(0, 16, 0, 16);
                addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }
}
