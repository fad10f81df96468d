/*
 * Preview WebView with JavaScript on and links kept in the view. It handles no touch input itself.
 */
package com.taltalio.zjyd_android.ui.classRes.x5web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 资源预览用的网页, 不响应触摸
 */
public class X5WebViewNoTouch extends WebView {

    public X5WebViewNoTouch(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebViewNoTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves touches unhandled by the page, so it cannot be scrolled or
        // clicked here. In ClassResActivity a separate button opens the resource full screen.
        return false;
    }
}
