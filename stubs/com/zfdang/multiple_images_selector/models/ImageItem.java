// Stand-in for multiple-images-selector (the app's fork of zfdang's library): one image (or the camera
// tile). Two items are equal when their paths are.
package com.zfdang.multiple_images_selector.models;

import android.text.TextUtils;

public class ImageItem {
    static final String CAMERA_PATH = "Camera";
    public String name;
    public String path;
    public long time;

    public ImageItem(String name, String path, long time) {
        this.name = name;
        this.path = path;
        this.time = time;
    }

    public boolean isCamera() {
        return CAMERA_PATH.equals(path);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && TextUtils.equals(path, ((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
