package com.taltalio.zjyd_base.image;

import android.content.Context;

/**
 * The image loader ImageManage hands each request to.
 */
public interface IImageLoaderStrategy {
    void displayImage(Context context, ImageConfigImpl config);
}
