/*
 * Drives one APK download for an in-app update. A Builder collects the URL, target directory, file
 * name, forced-update flag, notification flag and an optional listener, and start() hands a
 * download listener to AppUpdateNetWorkUtil.downloadApk. That listener forwards every download
 * event to two places. AppUpdateNotification receives the events only for non-forced updates with
 * default notifications on. The caller's OnUpdateListener receives them always, together with the
 * forced flag. Each start() call begins a separate download.
 */
package com.taltalio.zjyd_android.appUpdate;

import android.text.TextUtils;

import com.taltalio.zjyd_android.MyApp;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.api.OnDownLoadListener;

import java.io.File;

public class AppUpdate {

    private String downloadUrl;
    private String apkFilePath;
    private String apkFileName;
    /**
     * When true, system notifications are suppressed and progress is left to the OnUpdateListener.
     */
    private boolean isForcedUpdate;
    private boolean isShowDefaultNotification;
    private OnUpdateListener onUpdateListener;

    private AppUpdate(Builder builder) {
        downloadUrl = builder.downloadUrl;
        apkFilePath = builder.apkFilePath;
        apkFileName = builder.apkFileName;
        isForcedUpdate = builder.isForcedUpdate;
        isShowDefaultNotification = builder.isShowDefaultNotification;
        onUpdateListener = builder.onUpdateListener;
    }

    /**
     * Returns without invoking any listener if the URL, directory or file name is null or empty,
     * so a misconfigured update produces no callback at all.
     */
    public void start() {
        if (TextUtils.isEmpty(downloadUrl)
                || TextUtils.isEmpty(apkFilePath)
                || TextUtils.isEmpty(apkFileName)) {
            return;
        }
        OnDownLoadListener listener = new OnDownLoadListener() {
            @Override
            public void onStart() {
                if (!isForcedUpdate && isShowDefaultNotification) {
                        AppUpdateNotification.getInstance()
                                .showStartNotification(R.mipmap.ic_app_teacher, "版本更新","正在获取下载数据...");
                }
                if (onUpdateListener != null) {
                    onUpdateListener.onStart(isForcedUpdate);
                }
            }

            @Override
            public void onProgress(long progress, long total) {
                if (!isForcedUpdate && isShowDefaultNotification) {
                        // Whole percent computed in double to avoid integer division: 512 of 2048
                        // bytes gives 0.25 * 100 = 25.
                        int process = (int) ((double) progress / total * 100);
                        AppUpdateNotification.getInstance()
                                .showProgressNotification(R.mipmap.ic_app_teacher, "版本更新", process + "%", process, 100);
                }
                if (onUpdateListener != null) {
                    onUpdateListener.onProgress(isForcedUpdate, progress, total);
                }
            }

            // Called from the worker thread AppUpdateNetWorkUtil uses to write the file, not from
            // the main thread, so the caller's onFinish must not touch views directly.
            @Override
            public void onFinish(File file) {
                if (!isForcedUpdate && isShowDefaultNotification) {
                    // Must match the authority of a FileProvider declared for this package, or
                    // FileProvider.getUriForFile in the notification throws on Android N and
                    // later.
                    String authority = MyApp.getApp().getPackageName() + ".FileProvider";

                    AppUpdateNotification.getInstance().showFinishNotification(R.mipmap.ic_app_teacher, "下载完成", "点击安装", file, authority);
                }
                if (onUpdateListener != null) {
                    onUpdateListener.onFinish(isForcedUpdate, file);
                }
            }

            @Override
            public void onError() {
                if (!isForcedUpdate && isShowDefaultNotification) {
                    AppUpdateNotification.getInstance()
                            .showErrorNotification(R.mipmap.ic_app_teacher, "下载失败", "点击关闭通知");
                }
                if (onUpdateListener != null) {
                    onUpdateListener.onError(isForcedUpdate);
                }
            }
        };
        AppUpdateNetWorkUtil.downloadApk(downloadUrl, apkFilePath, apkFileName,listener);
    }


    /**
     * Defaults are not forced, default notification shown and no listener. build() performs no
     * validation; empty values are only caught by start().
     */
    public static class Builder {

        private String downloadUrl;
        private String apkFilePath;
        private String apkFileName;
        private boolean isForcedUpdate = false;
        private boolean isShowDefaultNotification = true;
        private OnUpdateListener onUpdateListener;

        public Builder setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setApkFilePath(String apkFilePath) {
            this.apkFilePath = apkFilePath;
            return this;
        }

        public Builder setApkFileName(String apkFileName) {
            this.apkFileName = apkFileName;
            return this;
        }

        public Builder setForcedUpdate(boolean isForcedUpdate) {
            this.isForcedUpdate = isForcedUpdate;
            return this;
        }

        public Builder setShowDefaultNotification(boolean isShowDefaultNotification) {
            this.isShowDefaultNotification = isShowDefaultNotification;
            return this;
        }

        public Builder setOnUpdateLisenter(OnUpdateListener onUpdateListener) {
            this.onUpdateListener = onUpdateListener;
            return this;
        }

        public AppUpdate build() {

            return new AppUpdate(this);
        }
    }
}
