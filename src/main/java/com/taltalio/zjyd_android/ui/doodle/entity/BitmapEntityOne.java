/*
 * Process-wide holder for the first slot's annotated bitmap, created lazily with double-checked
 * locking on a volatile field. The bitmap field itself is not synchronized and stays null until
 * something sets it.
 */
package com.taltalio.zjyd_android.ui.doodle.entity;

import android.graphics.Bitmap;

/**
 * @Description: 涂鸦后的第一张图片
 */
public class BitmapEntityOne {

    private static volatile BitmapEntityOne mSingleton = null;

    private Bitmap bitmap;

    private BitmapEntityOne() {

    }

    public static BitmapEntityOne getInstance() {
        if (mSingleton == null) {
            synchronized (BitmapEntityOne.class) {
                if (mSingleton == null) {
                    mSingleton = new BitmapEntityOne();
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
