package com.taltalio.zjyd_android.appUpdate;

import java.io.File;

/**
 * 文件下载相关回调
 */
public interface OnUpdateListener {
    //文件开始下载
    void onStart(boolean isForce);
    //文件下载进度回调
    void onProgress(boolean isForce,long total, long progress);
    //下载失败
    void onError(boolean isForce);
    //下载成功
    void onFinish(boolean isForce,File file);
}
