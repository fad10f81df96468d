/*
 * Saves a stream to a file and turns a file into a Uri that another app can read. writeFile
 * creates the directory and replaces any existing file. It copies in 1024-byte chunks and closes
 * both streams in finally, including the caller's input stream. It returns null on any exception,
 * and getUri takes the file it returned.
 */
package com.taltalio.zjyd_android.appUpdate;

import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.taltalio.zjyd_android.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 文件相关操作
 */
public class FileUtils {
    /**
     * 写入文件
     * @param inputStream 输入流
     * @param path 文件保存的路径
     * @param name 文件名称
     * @return 写入的文件，写入失败时为 null
     */
    public static File writeFile(InputStream inputStream, String path, String name) {
        //写入到指定文件
        File file1 = new File(path);
        if (!file1.exists()) {
            file1.mkdirs();
        }
        File file = new File(path, name);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int len = 0;
            // Only the len bytes just read are written, so a short final chunk of, say, 300 bytes
            // adds no stale data from buf.
            while ((len = inputStream.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception: ", e.getMessage());
            return null;
        } finally {
            try {
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * 获取Uri
     */
    public static Uri getUri(File file) {
        Uri uri=null;
        if (Build.VERSION.SDK_INT >= 24)
        {
            String authority = MyApp.getApp().getPackageName()+".FileProvider";
            uri = FileProvider.getUriForFile(MyApp.getApp(),authority,file);
        }
        else
        {
            uri = Uri.fromFile(file);
        }
        return uri;
    }
}
