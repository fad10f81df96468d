/*
 * Declares a package-private interface with one no-argument callback, onResumed.
 */
package com.taltalio.zjyd_android.floatwindow;

interface ResumedListener {

    void onResumed();
}
