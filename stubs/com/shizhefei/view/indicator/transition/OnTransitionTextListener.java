// Stand-in for ViewPagerIndicator (com.shizhefei): blends a tab's text colour from unselected to selected.
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.shizhefei.view.indicator.Indicator;

public class OnTransitionTextListener implements Indicator.OnTransitionListener {
    private int selectColor;
    private int unSelectColor;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    /** The tab's text; by default the tab view itself. */
    public TextView getTextView(View tabItemView, int position) {
        return (TextView) tabItemView;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        getTextView(view, position).setTextColor(ColorUtils.blendARGB(unSelectColor, selectColor, selectPercent));
    }
}
