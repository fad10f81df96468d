/*
 * Tab transition listener that, besides the parent's colour blend, swaps the top drawable on each
 * tab's iv_msg label. setColor and setImage return this for chaining, and both icon lists must be
 * set before any transition runs, since they are indexed by tab position.
 */
package com.taltalio.zjyd_android.utils;

import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.taltalio.zjyd_android.R;

import java.util.List;

/**
 * Bottom tabs: the label (iv_msg inside the tab view) takes the selected colour and icon.
 */
public class OnTransitionTextImgListener extends OnTransitionTextListener {
    private List<Integer> selectIcons;
    private List<Integer> unSelectIcons;

    @Override
    public OnTransitionTextImgListener setColor(int selectColor, int unSelectColor) {
        super.setColor(selectColor, unSelectColor);
        return this;
    }

    public OnTransitionTextImgListener setImage(List<Integer> selectIcons, List<Integer> unSelectIcons) {
        this.selectIcons = selectIcons;
        this.unSelectIcons = unSelectIcons;
        return this;
    }

    @Override
    public TextView getTextView(View tabItemView, int position) {
        return tabItemView.findViewById(R.id.iv_msg);
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        super.onTransition(view, position, selectPercent);
        // Icons switch at the halfway point rather than blending: selectPercent 0.7 shows
        // selectIcons.get(position), 0.3 and exactly 0.5 show unSelectIcons.get(position).
        List<Integer> icons = selectPercent > 0.5f ? selectIcons : unSelectIcons;
        getTextView(view, position).setCompoundDrawablesWithIntrinsicBounds(0, icons.get(position), 0, 0);
    }
}
