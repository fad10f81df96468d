/*
 * Names and writes class resource files kept in the app cache directory, each named by its id plus
 * an extension.
 */
package com.taltalio.zjyd_android.utils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;

import okhttp3.ResponseBody;

/**
 * 课堂资源文件缓存
 */
public class ResFileTools {

    /**
     * 缓存文件, 以"文件id.后缀"命名
     */
    public static File getCacheFile(String fileName) {
        return new File(Utils.getApp().getCacheDir(), fileName);
    }

    /**
     * 去掉后缀得到文件id
     */
    public static String getResFileId(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // Example: "123.pdf" gives "123"; a name without any dot comes back unchanged.
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    public static boolean writeResponseBodyToDisk(String fileName, ResponseBody body) {
        return FileIOUtils.writeFileFromIS(getCacheFile(fileName), body.byteStream());
    }
}
