/*
 * WebView configured in its XML constructor with JavaScript, DOM storage and pinch zoom, with the
 * on-screen zoom buttons hidden. A plain WebViewClient keeps link navigation inside this view
 * instead of passing the URL to another app.
 */
package com.taltalio.zjyd_android.ui.classRes.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 浏览网页, 链接在本页打开
 */
public class YQWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public YQWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        setWebViewClient(new WebViewClient());
    }
}
