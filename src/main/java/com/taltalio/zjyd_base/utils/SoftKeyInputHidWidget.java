package com.taltalio.zjyd_base.utils;

import android.app.Activity;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Keeps inputs above the soft keyboard under a transparent status bar, where adjustResize
 * does not work: the content is resized to the visible frame.
 */
public class SoftKeyInputHidWidget {
    public static void assistActivity(Activity activity) {
        KeyboardUtils.fixAndroidBug5497(activity);
    }
}
