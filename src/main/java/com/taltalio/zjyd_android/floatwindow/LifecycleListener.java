/*
 * Declares three package-private callbacks, named for show, hide and desktop events.
 */
package com.taltalio.zjyd_android.floatwindow;

interface LifecycleListener {
    void onShow();
    void onHide();
    void onBackToDesktop();
}
