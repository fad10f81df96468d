/*
 * Callback a home tab implements so its list can be scrolled back to the top.
 */
package com.taltalio.zjyd_android.ui.home;

/**
 * @Description Home页面
 */
public interface OnHomeCallback {

    void rvScrollTop();

}
