// Stand-in for CalendarView (com.haibin.calendarview): the grid of days under MonthView and WeekView, with the
// paints and sizes that their drawing hooks use; a tap hands the day to the CalendarView.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    protected final Paint mCurMonthTextPaint = textPaint(0xFF333333);
    protected final Paint mOtherMonthTextPaint = textPaint(0xFFC0C0C0);
    protected final Paint mCurDayTextPaint = textPaint(0xFF2E7CF6);
    protected final Paint mSelectTextPaint = textPaint(Color.WHITE);
    protected final Paint mSelectedPaint = textPaint(0xFF2E7CF6);
    protected final Paint mSchemePaint = textPaint(0xFF2E7CF6);
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    final List<Calendar> days = new ArrayList<>();
    CalendarView calendarView;

    BaseView(Context context) {
        super(context);
    }

    private Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        return paint;
    }

    /** Whether the app's OnCalendarInterceptListener blocks the day. */
    protected boolean onCalendarIntercept(Calendar calendar) {
        return calendarView.intercepts(calendar);
    }

    protected boolean isInRange(Calendar calendar) {
        return calendarView.inRange(CalendarView.epochDay(calendar));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < days.size(); i++) {
            Calendar day = days.get(i);
            // Only the flag is set here; the library also copies the scheme entry's text and
            // colour into the day it draws.
            day.scheme = calendarView.schemes.containsKey(day.toString());
            drawDay(canvas, day, i % 7 * mItemWidth, i / 7 * mItemHeight, day.scheme, calendarView.isSelected(day));
        }
    }

    abstract void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0) {
            int index = (int) (event.getY() / mItemHeight) * 7 + Math.min(6, (int) (event.getX() / mItemWidth));
            if (index >= 0 && index < days.size()) {
                calendarView.onDayClick(days.get(index));
            }
        }
        return true;
    }

    /** The default drawing: a filled circle behind the selected day. */
    void drawSelected(Canvas canvas, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.36f, mSelectedPaint);
    }

    /** The default drawing: a dot under a scheme day. */
    void drawScheme(Canvas canvas, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 0.92f, mItemHeight / 20f, mSchemePaint);
    }

    /** The default drawing: the day number, grey outside the month, the range or where intercepted. */
    void drawText(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        Paint paint = isSelected ? mSelectTextPaint
                : !calendar.isCurrentMonth() || !isInRange(calendar) || onCalendarIntercept(calendar) ? mOtherMonthTextPaint
                : calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint;
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, paint);
    }
}
