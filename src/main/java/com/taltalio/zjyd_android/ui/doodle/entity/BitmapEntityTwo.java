/*
 * Process-wide holder for the second slot's annotated bitmap, created lazily with double-checked
 * locking on a volatile field. The bitmap field itself is not synchronized and stays null until
 * something sets it.
 */
package com.taltalio.zjyd_android.ui.doodle.entity;

import android.graphics.Bitmap;

/**
 * @Description: 涂鸦后的第二张图片
 */
public class BitmapEntityTwo {

    private static volatile BitmapEntityTwo mSingleton = null;

    private Bitmap bitmap;

    private BitmapEntityTwo() {

    }

    public static BitmapEntityTwo getInstance() {
        if (mSingleton == null) {
            synchronized (BitmapEntityTwo.class) {
                if (mSingleton == null) {
                    mSingleton = new BitmapEntityTwo();
                }
            }
        }
        return mSingleton;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
