// Stand-in for multiple-images-selector (the app's fork of zfdang's library): the images the grid shows
// and the paths picked so far, shared by the picker screens.
package com.zfdang.multiple_images_selector.models;

import java.util.ArrayList;
import java.util.List;

public class ImageListContent {
    public static final List<ImageItem> IMAGES = new ArrayList<>();
    public static final ArrayList<String> SELECTED_IMAGES = new ArrayList<>();
    public static final ImageItem cameraItem = new ImageItem("", ImageItem.CAMERA_PATH, 0);
    /** Set when a tap would pick more than the maximum; the screen shows the hint and clears it. */
    public static boolean bReachMaxNumber = false;

    public static void clear() {
        IMAGES.clear();
    }

    public static void addItem(ImageItem item) {
        IMAGES.add(item);
    }

    public static boolean isImageSelected(String path) {
        return SELECTED_IMAGES.contains(path);
    }

    public static void toggleImageSelected(String path) {
        if (!SELECTED_IMAGES.remove(path)) {
            SELECTED_IMAGES.add(path);
        }
    }
}
