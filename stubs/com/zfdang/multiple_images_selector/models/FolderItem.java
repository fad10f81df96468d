// Stand-in for multiple-images-selector (the app's fork of zfdang's library): a folder of images, with
// the image shown as its cover.
package com.zfdang.multiple_images_selector.models;

import java.util.ArrayList;
import java.util.List;

public class FolderItem {
    public String name;
    public String path;
    public String coverImagePath;
    public List<ImageItem> mImages = new ArrayList<>();

    public FolderItem(String name, String path, String coverImagePath) {
        this.name = name;
        this.path = path;
        this.coverImagePath = coverImagePath;
    }

    public void addImageItem(ImageItem item) {
        mImages.add(item);
    }
}
