/*
 * Sends error and debug messages to the Android log, all under one fixed tag.
 */
package com.taltalio.zjyd_android.floatwindow;

import android.util.Log;

/**
 * 日志帮助类
 */
class LogUtil {

    private static final String TAG = "FloatWindow";

    static void e(String msg){
        Log.e(TAG, msg);
    }

    static void d(String msg){
        Log.d(TAG, msg);
    }
}
