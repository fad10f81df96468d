package com.taltalio.zjyd_base.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads with Glide. A media id is joined to the base URL and the thumbnail or media path; full
 * URLs and local files pass through. The system property zjyd.server, when set, replaces the
 * base URL.
 */
public class GlideImageLoaderStrategy implements IImageLoaderStrategy {
    private final String baseUrl;
    private final String thumbnailPath;
    private final String mediaPath;

    public GlideImageLoaderStrategy(String baseUrl, String thumbnailPath, String mediaPath) {
        this.baseUrl = baseUrl;
        this.thumbnailPath = thumbnailPath;
        this.mediaPath = mediaPath;
    }

    @Override
    public void displayImage(Context context, ImageConfigImpl config) {
        Glide.with(context)
                .load(resolve(config.getUrl(), config.isThumbnail()))
                .apply(new RequestOptions().placeholder(config.getPlaceHolder()).error(config.getError()))
                .into(config.getImageView());
    }

    String resolve(String url, boolean thumbnail) {
        if (url == null || url.isEmpty() || url.contains(":") || url.startsWith("/")) {
            return url;
        }
        String server = System.getProperty("zjyd.server");
        String base = server == null || server.isEmpty() ? baseUrl : server;
        return base + (thumbnail ? thumbnailPath : mediaPath) + url;
    }
}
