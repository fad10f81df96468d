package com.taltalio.zjyd_base.image;

import android.widget.ImageView;

/**
 * What to load (a media id, a URL or a local path), where, and the drawables shown while it
 * loads and when it fails. Thumbnails are asked for by ImageManage's list presets.
 */
public class ImageConfigImpl {
    private String url;
    private ImageView imageView;
    private int placeHolder;
    private int error;
    boolean thumbnail;

    public static Builder builder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getPlaceHolder() {
        return placeHolder;
    }

    public int getError() {
        return error;
    }

    public boolean isThumbnail() {
        return thumbnail;
    }

    public static final class Builder {
        private final ImageConfigImpl config = new ImageConfigImpl();

        public Builder setUrl(String url) {
            config.url = url;
            return this;
        }

        public Builder setImageView(ImageView imageView) {
            config.imageView = imageView;
            return this;
        }

        public Builder setPlaceHolder(int placeHolder) {
            config.placeHolder = placeHolder;
            return this;
        }

        public Builder setError(int error) {
            config.error = error;
            return this;
        }

        public ImageConfigImpl build() {
            return config;
        }
    }
}
