// Stand-in for CalendarView (com.haibin.calendarview): holds a CalendarView over content; a vertical swipe folds
// the month into its week (up) or opens it again (down, once the content is scrolled to its top).
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private final int touchSlop;
    private float downX, downY;
    private boolean handled;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            handled = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !handled) {
            float dy = ev.getY() - downY;
            if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                handled = true;
                CalendarView calendarView = null;
                boolean contentAtTop = true;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (child instanceof CalendarView) {
                        calendarView = (CalendarView) child;
                    } else {
                        contentAtTop &= atTop(child);
                    }
                }
                if (calendarView != null && (dy < 0 || contentAtTop)) {
                    // The fold switches at once when the swipe passes the touch slop; the
                    // library's CalendarLayout follows the finger and animates the fold.
                    calendarView.setMonthMode(dy > 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private static boolean atTop(View view) {
        if (view.canScrollVertically(-1)) {
            return false;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child.getVisibility() == VISIBLE && !atTop(child)) {
                    return false;
                }
            }
        }
        return true;
    }
}
