/*
 * Tab transition listener that blends text size along with the parent's colour blend; setSize and
 * setColor return this so calls can be chained.
 */
package com.taltalio.zjyd_android.utils.baseListener;

import android.view.View;

import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/**
 * Tab text colour and size (sp) blended from unselected to selected.
 */
public class OnTransitionTextListenerCopy2 extends OnTransitionTextListener {
    private float selectSize;
    private float unSelectSize;

    public OnTransitionTextListenerCopy2 setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    @Override
    public OnTransitionTextListenerCopy2 setColor(int selectColor, int unSelectColor) {
        super.setColor(selectColor, unSelectColor);
        return this;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        super.onTransition(view, position, selectPercent);
        // Size is left alone until setSize gives a positive selected size. Example: sizes 18 and
        // 14 at selectPercent 0.5 give 14 + 4 × 0.5 = 16 sp.
        if (selectSize > 0) {
            getTextView(view, position).setTextSize(unSelectSize + (selectSize - unSelectSize) * selectPercent);
        }
    }
}
