// Stand-in for multiple-images-selector (the app's fork of zfdang's library): the image folders and which
// one is shown.
package com.zfdang.multiple_images_selector.models;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class FolderListContent {
    public static final List<FolderItem> FOLDERS = new ArrayList<>();
    public static int selectedFolderIndex = 0;

    public static void clear() {
        FOLDERS.clear();
        selectedFolderIndex = 0;
    }

    public static void addItem(FolderItem item) {
        FOLDERS.add(item);
    }

    public static FolderItem getItem(String folderPath) {
        for (FolderItem folder : FOLDERS) {
            if (TextUtils.equals(folder.path, folderPath)) {
                return folder;
            }
        }
        return null;
    }

    public static FolderItem getSelectedFolder() {
        return FOLDERS.get(selectedFolderIndex);
    }
}
