// Stand-in for multiple-images-selector (the app's fork of zfdang's library): the picker's settings,
// which the picker activities overwrite from their intent extras.
package com.zfdang.multiple_images_selector;

public class SelectorSettings {
    public static int mMaxImageNumber = 9;
    public static boolean isShowCamera = true;
    /** Images of this many bytes or fewer are not listed. */
    public static int mMinImageSize = 50000;
    /** Compare mode: the picks go to a comparison strip instead of straight back. */
    public static boolean enableCompared = false;
}
