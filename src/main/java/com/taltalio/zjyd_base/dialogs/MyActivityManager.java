/*
 * Process-wide singleton that holds the remembered activity only through a weak reference, so it
 * never keeps a finished activity alive.
 */
package com.taltalio.zjyd_base.dialogs;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the activity that was resumed last.
 */
public class MyActivityManager {
    private static final MyActivityManager INSTANCE = new MyActivityManager();
    private WeakReference<Activity> current;

    public static MyActivityManager getInstance() {
        return INSTANCE;
    }

    public void setCurrentActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    /**
     * Returns null before any set call, or after the remembered activity has been garbage
     * collected.
     */
    public Activity getCurrentActivity() {
        return current == null ? null : current.get();
    }
}
