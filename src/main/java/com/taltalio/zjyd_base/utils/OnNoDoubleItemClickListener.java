package com.taltalio.zjyd_base.utils;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Drops an item click that comes within a second of the last one it passed on.
 */
public abstract class OnNoDoubleItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final ClickThrottle throttle = new ClickThrottle();

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (throttle.pass()) {
            onNoDoubleItemClick(adapter, view, position);
        }
    }

    public abstract void onNoDoubleItemClick(BaseQuickAdapter adapter, View view, int position);
}
