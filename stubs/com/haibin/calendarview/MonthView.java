// Stand-in for CalendarView (com.haibin.calendarview): a month page of six weeks. Subclasses (with a public
// (Context) constructor, for CalendarView.setMonthView) override the drawing hooks; these draw the defaults.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public class MonthView extends BaseView {
    public MonthView(Context context) {
        super(context);
    }

    /** Draws the selected day's background; returning false draws its text as not selected. */
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        drawSelected(canvas, x, y);
        return true;
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        drawScheme(canvas, x, y);
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        drawText(canvas, calendar, x, y, isSelected);
    }

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        boolean selected = isSelected && onDrawSelected(canvas, calendar, x, y, hasScheme);
        if (hasScheme) {
            onDrawScheme(canvas, calendar, x, y);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, selected);
    }
}
