package com.taltalio.zjyd_base.utils;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Drops an item child click that comes within a second of the last one it passed on.
 */
public abstract class OnNoDoubleItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final ClickThrottle throttle = new ClickThrottle();

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (throttle.pass()) {
            onNoDoubleItemChildClick(adapter, view, position);
        }
    }

    public abstract void onNoDoubleItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
