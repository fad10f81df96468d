// Stand-in for ViewPagerIndicator (com.shizhefei): a tab strip that IndicatorViewPager keeps in step with its pager.
package com.shizhefei.view.indicator;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public interface Indicator {
    void setOnTransitionListener(OnTransitionListener listener);

    /** Shows one tab per page of the adapter; a tab click selects its page. */
    void setTabs(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter, ViewPager viewPager);

    /** Moves the tabs and scroll bar to the pager's scroll position. */
    void onPageScrolled(int position, float offset);

    interface OnTransitionListener {
        /** selectPercent runs from 0 (not selected) to 1 (selected) as the pager scrolls. */
        void onTransition(View view, int position, float selectPercent);
    }
}
