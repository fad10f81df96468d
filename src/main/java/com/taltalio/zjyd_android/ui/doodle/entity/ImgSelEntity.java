/*
 * Process-wide holder for the comparison slot being annotated, created lazily with double-checked
 * locking. The value is 0 until set; DoodleActivity treats 1 as the first slot and any other value
 * as the second.
 */
package com.taltalio.zjyd_android.ui.doodle.entity;

/**
 * @Description: 正在涂鸦的图片，1 第一张，2 第二张
 */
public class ImgSelEntity {

    private static volatile ImgSelEntity mSingleton = null;

    private int imgSel;

    private ImgSelEntity() {

    }

    public static ImgSelEntity getInstance() {
        if (mSingleton == null) {
            synchronized (ImgSelEntity.class) {
                if (mSingleton == null) {
                    mSingleton = new ImgSelEntity();
                }
            }
        }
        return mSingleton;
    }

    public int getImgSel() {
        return imgSel;
    }

    public void setImgSel(int imgSel) {
        this.imgSel = imgSel;
    }
}
