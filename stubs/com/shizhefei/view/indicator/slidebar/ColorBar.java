// Stand-in for ViewPagerIndicator (com.shizhefei): a scroll bar of one colour, as wide as the tab unless set.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

public class ColorBar extends DrawableBar {
    public ColorBar(Context context, int color, int height) {
        super(new ColorDrawable(color));
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
