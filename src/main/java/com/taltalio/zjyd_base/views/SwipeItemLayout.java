/*
 * Lays out a row whose menu child sits just past the right edge, so opening the menu is a
 * horizontal scroll of this view between 0 and the menu's width. OnSwipeItemTouchListener keeps
 * the row being touched and the row left open. A sideways drag scrolls the row under the finger,
 * and release snaps it open or shut. A down on another row closes the open one first.
 */
package com.taltalio.zjyd_base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row whose first child is the content and whose second child is a menu that sits past
 * the right edge; swiping left (see OnSwipeItemTouchListener) reveals the menu.
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        // The content is measured first because its height becomes the height of both the row and
        // the menu.
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        // An unspecified width takes the content's own width, and the content is then measured
        // again to exactly the row's width and height.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? content.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int height = content.getMeasuredHeight();
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // The menu's width spec is resolved against an unbounded parent, so the menu's own
            // layout width decides its size, while its height is forced to the row's.
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0,
                    menu.getLayoutParams().width), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        getChildAt(0).layout(0, 0, width, b - t);
        if (getChildCount() > 1) {
            // For example, a 1080px row with a 240px menu places the menu from 1080 to 1320, so it
            // shows only once the row scrolls.
            getChildAt(1).layout(width, 0, width + getMenuWidth(), b - t);
        }
    }

    int getMenuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    void setOffset(int offset) {
        // Clamps to the range 0 to the menu's width: with a 240px menu, 300 becomes 240 and -20
        // becomes 0.
        scrollTo(Math.max(0, Math.min(offset, getMenuWidth())), 0);
    }

    void close() {
        scrollTo(0, 0);
    }

    /**
     * Drags the touched row sideways, leaves it open or closed after the drag, and closes an
     * open row when another touch begins.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        private SwipeItemLayout target;
        private SwipeItemLayout opened;
        private float downX;
        private float downY;
        private int startOffset;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    View child = rv.findChildViewUnder(downX, downY);
                    target = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // A down outside the open row only closes that row. The listener intercepts
                    // this down, and with target null no drag can follow from it.
                    if (opened != null && opened != target) {
                        opened.close();
                        opened = null;
                        target = null;
                        return true;
                    }
                    // Starting from the current scroll lets a drag on a row that is already open
                    // continue from its open position.
                    startOffset = target == null ? 0 : target.getScrollX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - downX;
                    // A drag starts only when the sideways move passes the touch slop and is
                    // larger than the vertical move, so vertical scrolls stay with the list.
                    if (target != null && !dragging && Math.abs(dx) > touchSlop
                            && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                        dragging = true;
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                default:
                    break;
            }
            return dragging;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (!dragging || target == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // A move to the left makes dx negative and raises the offset: from 0, a 100px
                    // move left scrolls the row 100px open.
                    target.setOffset((int) (startOffset - (e.getX() - downX)));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    // Snaps at the halfway point: with a 240px menu, a scroll of 130 opens the
                    // menu fully and a scroll of 120 closes it.
                    if (target.getScrollX() > target.getMenuWidth() / 2) {
                        target.setOffset(target.getMenuWidth());
                        opened = target;
                    } else {
                        target.close();
                        opened = null;
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
