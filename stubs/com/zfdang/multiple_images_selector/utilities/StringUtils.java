// Stand-in for multiple-images-selector (the app's fork of zfdang's library): path helpers.
package com.zfdang.multiple_images_selector.utilities;

public class StringUtils {
    /** "/a/b/c" and "/a/b/c/" both give "c". */
    public static String getLastPathSegment(String path) {
        String trimmed = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        return trimmed.substring(trimmed.lastIndexOf('/') + 1);
    }
}
