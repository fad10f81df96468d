package com.taltalio.zjyd_base.utils;

import android.view.View;

/**
 * Drops a click that comes within a second of the last one it passed on.
 */
public abstract class OnNoDoubleClickListener implements View.OnClickListener {
    private final ClickThrottle throttle = new ClickThrottle();

    @Override
    public void onClick(View v) {
        if (throttle.pass()) {
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
