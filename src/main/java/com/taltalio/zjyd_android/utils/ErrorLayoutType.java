/*
 * Integer codes for three error layout states: error, empty and fail.
 */
package com.taltalio.zjyd_android.utils;

public class ErrorLayoutType {
    public static final int ERROR = 0;

    public static final int EMPTY = 1;

    public static final int FAIL = 2;
}
