/*
 * Declares an empty public class with no fields or methods.
 */
package com.taltalio.zjyd_android.floatwindow;

public class FloatClick {
}
