/*
 * Process-wide singleton that forwards every request to one pluggable loader strategy. The three
 * preset helpers build a thumbnail config in which one drawable serves as both the placeholder and
 * the error image.
 */
package com.taltalio.zjyd_base.image;

import android.content.Context;
import android.widget.ImageView;

import com.taltalio.zjyd_base.R;

/**
 * Shows images through the strategy set at start, with preset placeholders for list images
 * (shown as thumbnails).
 */
public class ImageManage {
    private static final ImageManage INSTANCE = new ImageManage();
    /**
     * Must be set with setLoadImgStrategy before any display call; until then, displayImage throws
     * a NullPointerException.
     */
    private IImageLoaderStrategy strategy;

    public static ImageManage getInstance() {
        return INSTANCE;
    }

    public void setLoadImgStrategy(IImageLoaderStrategy strategy) {
        this.strategy = strategy;
    }

    public void displayImage(Context context, ImageConfigImpl config) {
        strategy.displayImage(context, config);
    }

    public void displayImageDefault(Context context, String url, ImageView imageView) {
        displayThumbnail(context, url, imageView, R.drawable.base_img_default);
    }

    public void displayImage4t3(Context context, String url, ImageView imageView) {
        displayThumbnail(context, url, imageView, R.drawable.base_img_default_4t3);
    }

    public void displayImageDefaultStuHeader(Context context, String url, ImageView imageView) {
        displayThumbnail(context, url, imageView, R.drawable.base_img_default_stu_header);
    }

    /**
     * Loading and failure use the same drawable, so a broken URL looks the same as one still
     * loading.
     */
    private void displayThumbnail(Context context, String url, ImageView imageView, int placeHolder) {
        ImageConfigImpl config = ImageConfigImpl.builder().setUrl(url).setImageView(imageView)
                .setPlaceHolder(placeHolder).setError(placeHolder).build();
        // The builder has no setter for thumbnail, so this package-visible field is set directly.
        // GlideImageLoaderStrategy then joins the thumbnail path instead of the media path.
        config.thumbnail = true;
        displayImage(context, config);
    }
}
