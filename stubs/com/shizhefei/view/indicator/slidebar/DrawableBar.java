// Stand-in for ViewPagerIndicator (com.shizhefei): a scroll bar that draws a drawable, centred under the tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class DrawableBar {
    private final Drawable drawable;
    protected int width;
    protected int height;

    public DrawableBar(Context context, int drawableRes) {
        this(ContextCompat.getDrawable(context, drawableRes));
    }

    DrawableBar(Drawable drawable) {
        this.drawable = drawable;
        width = drawable.getIntrinsicWidth();
        height = drawable.getIntrinsicHeight();
    }

    /** Draws at the bottom, between left and right; a width of 0 or less takes the whole span. */
    public void draw(Canvas canvas, int left, int right, int bottom) {
        int half = (width > 0 ? width : right - left) / 2;
        int center = (left + right) / 2;
        drawable.setBounds(center - half, bottom - height, center + half, bottom);
        drawable.draw(canvas);
    }
}
