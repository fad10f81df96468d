package com.taltalio.zjyd_base.utils;

import android.os.SystemClock;

/**
 * Passes a click only when a second has gone by since the last one it passed.
 */
class ClickThrottle {
    static final long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    boolean pass() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
