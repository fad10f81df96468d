/*
 * Keeps all of the parent refresh layout's behaviour and adds two public flags. Both flags start
 * false, and other code writes and reads them directly.
 */
package com.taltalio.zjyd_android.views;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 直播日历页的刷新控件，记录日历的展开状态。
 */
public class SmartRefreshLayoutCopy extends SmartRefreshLayout {
    //日历拖动中，不响应下拉刷新
    public boolean isInterceptRefresh;
    //日历为月视图
    public boolean isExpandCalendar;

    /**
     * This two-argument constructor is the one layout inflation calls, so the view can be declared
     * in XML.
     */
    public SmartRefreshLayoutCopy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
