/*
 * Process-wide holder, created lazily with double-checked locking, for a map of date keys to
 * Calendar scheme entries, so separate screens read and replace the same map.
 */
package com.taltalio.zjyd_android.utils;

import com.haibin.calendarview.Calendar;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播日历上有直播的日期（小蓝点），供日历页与选时间弹窗共用。
 */
public class LiveCalendarManage {

    private static LiveCalendarManage instance;
    private Map<String, Calendar> schemeDate = new HashMap<>();

    public static LiveCalendarManage getInstance() {
        if (instance == null) {
            synchronized (LiveCalendarManage.class) {
                if (instance == null) {
                    instance = new LiveCalendarManage();
                }
            }
        }
        return instance;
    }

    public Map<String, Calendar> getSchemeDate() {
        return schemeDate;
    }

    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        // Replaces the reference; a caller still holding the map from an earlier getSchemeDate
        // keeps the old contents.
        this.schemeDate = schemeDate;
    }
}
