// Stand-in for ViewPagerIndicator (com.shizhefei): a row of fixed tabs with a scroll bar drawn under the selected one.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.slidebar.DrawableBar;

public class FixedIndicatorView extends LinearLayout implements Indicator {
    private OnTransitionListener transitionListener;
    private DrawableBar scrollBar;
    private int splitMethod;
    private int position;
    private float offset;

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        transitionListener = listener;
        onPageScrolled(position, offset);
    }

    public void setScrollBar(DrawableBar bar) {
        scrollBar = bar;
        invalidate();
    }

    /** 0: tabs of equal width; 1: the spare width shared out after the tabs' own; 2: tabs as wide as their content. */
    public void setSplitMethod(int splitMethod) {
        this.splitMethod = splitMethod;
    }

    @Override
    public void setTabs(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter, ViewPager viewPager) {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = getChildAt(i);
            View tab = adapter.getViewForTab(i, old, this);
            if (tab != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(tab, i);
            }
            tab.setLayoutParams(new LayoutParams(splitMethod == 0 ? 0 : LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT, splitMethod == 2 ? 0 : 1));
            int page = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(page, false));
        }
        if (getChildCount() > count) {
            removeViews(count, getChildCount() - count);
        }
        onPageScrolled(viewPager.getCurrentItem(), 0);
    }

    @Override
    public void onPageScrolled(int position, float offset) {
        this.position = position;
        this.offset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            float percent = i == position ? 1 - offset : i == position + 1 ? offset : 0;
            getChildAt(i).setSelected(percent > 0.5f);
            if (transitionListener != null) {
                transitionListener.onTransition(getChildAt(i), i, percent);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar != null && position < getChildCount()) {
            View from = getChildAt(position);
            View to = position + 1 < getChildCount() ? getChildAt(position + 1) : from;
            scrollBar.draw(canvas, (int) (from.getLeft() + (to.getLeft() - from.getLeft()) * offset),
                    (int) (from.getRight() + (to.getRight() - from.getRight()) * offset), getHeight());
        }
    }
}
