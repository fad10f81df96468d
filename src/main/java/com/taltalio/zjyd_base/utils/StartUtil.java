/*
 * Opens one activity from another through explicit intents. Every start overload passes into the
 * four-argument start, filling in no extras and keeping the current screen where the caller gives
 * neither.
 */
package com.taltalio.zjyd_base.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class StartUtil {
    public static void start(Activity from, Class<?> to) {
        start(from, to, false, null);
    }

    public static void start(Activity from, Class<?> to, Bundle extras) {
        start(from, to, false, extras);
    }

    public static void start(Activity from, Class<?> to, boolean finishCurrent) {
        start(from, to, finishCurrent, null);
    }

    /**
     * Starts {@code to} with the extras, if any, and finishes {@code from} when asked.
     */
    public static void start(Activity from, Class<?> to, boolean finishCurrent, Bundle extras) {
        Intent intent = new Intent(from, to);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The new screen is started before the current one finishes, so a finished caller leaves
        // the back stack once the next screen is under way.
        from.startActivity(intent);
        if (finishCurrent) {
            from.finish();
        }
    }

    /**
     * No extras are sent, and the result comes back to the caller's onActivityResult under this
     * requestCode.
     */
    public static void startForResult(Activity from, Class<?> to, int requestCode) {
        from.startActivityForResult(new Intent(from, to), requestCode);
    }
}
