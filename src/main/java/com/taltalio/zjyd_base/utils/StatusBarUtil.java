package com.taltalio.zjyd_base.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Makes room for a transparent status bar above a title bar or content view.
 */
public class StatusBarUtil {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setTitleHeight(View titleBar, Context context) {
        setTitleHeight(titleBar, context, false);
    }

    /**
     * Pads the title bar's top by the status bar height and grows a fixed height by as much.
     * The callers' flag leaves this the same.
     */
    public static void setTitleHeight(View titleBar, Context context, boolean flag) {
        int height = getStatusBarHeight(context);
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += height;
            titleBar.setLayoutParams(params);
        }
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    public static void setTopMargin(View view, Context context) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin += getStatusBarHeight(context);
        view.setLayoutParams(params);
    }
}
