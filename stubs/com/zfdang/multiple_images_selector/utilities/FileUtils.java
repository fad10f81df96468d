// Stand-in for multiple-images-selector (the app's fork of zfdang's library): makes the empty file that
// the camera writes a new photo into.
package com.zfdang.multiple_images_selector.utilities;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {
    /** In the public Pictures folder, so that the camera app can write it; else in the app's cache. */
    public static File createTmpFile(Context context) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || (!dir.isDirectory() && !dir.mkdirs())) {
            dir = context.getCacheDir();
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return File.createTempFile("JPEG_" + stamp + "_", ".jpg", dir);
    }
}
