/*
 * Converts dp to pixels with the system display density, so 10 dp at density 3 gives 30 px.
 */
package com.taltalio.zjyd_android.utils;

import android.content.res.Resources;

public class ScreenUtil {

    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
