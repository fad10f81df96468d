/*
 * A LinearLayout with no added behaviour, given its own class name so layouts can refer to it.
 */
package com.taltalio.zjyd_android.views.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 直播日历页中日历下方的内容容器
 */
public class CustomLinearView extends LinearLayout {
    public CustomLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
