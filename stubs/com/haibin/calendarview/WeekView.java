// Stand-in for CalendarView (com.haibin.calendarview): a one-week page. Subclasses (with a public (Context)
// constructor, for CalendarView.setWeekView) override the drawing hooks; these draw the defaults.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public class WeekView extends BaseView {
    public WeekView(Context context) {
        super(context);
    }

    /** Draws the selected day's background; returning false draws its text as not selected. */
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        drawSelected(canvas, x, 0);
        return true;
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        drawScheme(canvas, x, 0);
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        drawText(canvas, calendar, x, 0, isSelected);
    }

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        boolean selected = isSelected && onDrawSelected(canvas, calendar, x, hasScheme);
        if (hasScheme) {
            onDrawScheme(canvas, calendar, x);
        }
        onDrawText(canvas, calendar, x, hasScheme, selected);
    }
}
