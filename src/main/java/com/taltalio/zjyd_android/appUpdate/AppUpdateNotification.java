/*
 * Shows the system notifications for an update download through one lazily fetched
 * NotificationManager. Start, progress and error notifications share AppUpdateConfig.NOTIFY_ID, so
 * each replaces the previous one in place. The finish notification cancels that id and is posted
 * under a separate id, with a tap action that opens the downloaded APK in the package installer.
 * On Android O and later a channel is created once, when the singleton is first built, since
 * notifications there require one.
 */
package com.taltalio.zjyd_android.appUpdate;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.taltalio.zjyd_android.MyApp;

import java.io.File;

public class AppUpdateNotification {

    private static AppUpdateNotification instance;
    private NotificationManager notificationManager;

    private AppUpdateNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 初始化Notification渠道
            createNotificationChannel(AppUpdateConfig.CHANNEL_ID, AppUpdateConfig.CHANNEL_NAME);
        }
    }

    /**
     * Lazily creates the singleton with double-checked locking; the first call also registers the
     * channel.
     */
    public static AppUpdateNotification getInstance() {
        if (instance == null) {
            synchronized (AppUpdateNotification.class) {
                if (instance == null) {
                    instance = new AppUpdateNotification();
                }
            }
        }
        return instance;
    }

    public void showStartNotification(int smallIcon, final CharSequence title, final CharSequence content) {
        int id = AppUpdateConfig.NOTIFY_ID;
        Notification notification = buildNotification(AppUpdateConfig.CHANNEL_ID, smallIcon, title, content).build();
        // Assigning replaces the builder's flags. NO_CLEAR keeps clear-all from removing the
        // notification, and ONLY_ALERT_ONCE stops later posts under the same id from sounding
        // again.
        notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONLY_ALERT_ONCE;
        notifyNotification(id, notification);
    }

    public void showProgressNotification(int smallIcon, final CharSequence title, final CharSequence content, int progress, int max) {
        int id = AppUpdateConfig.NOTIFY_ID;
        // Posted many times during a download; every post reuses NOTIFY_ID, updating one bar
        // instead of stacking notifications.
        Notification notification = buildNotification(AppUpdateConfig.CHANNEL_ID, smallIcon, title, content, progress, max).build();
        notification.flags = Notification.FLAG_NO_CLEAR| Notification.FLAG_ONLY_ALERT_ONCE;
        notifyNotification(id, notification);
    }

    public void showFinishNotification(int smallIcon, final CharSequence title, final CharSequence content, File file, String authority) {
        int id = AppUpdateConfig.NOTIFY_ID;
        // Removes the progress notification first, because the finish notification below is posted
        // under a different id.
        cancelNotification(id);
        NotificationCompat.Builder builder = buildNotification(AppUpdateConfig.CHANNEL_ID, smallIcon, title, content);
        builder.setAutoCancel(true);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory("android.intent.category.DEFAULT");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(MyApp.getApp(), authority, file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        PendingIntent pendingIntent = PendingIntent.getActivity(MyApp.getApp(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // Assigning rather than OR-ing drops the ongoing flag set in buildNotification, so the
        // user can tap or swipe this notification away.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notifyNotification(0x77, notification);
    }

    public void showErrorNotification(int smallIcon, final CharSequence title, final CharSequence content) {
        int id = AppUpdateConfig.NOTIFY_ID;
        NotificationCompat.Builder builder = buildNotification(AppUpdateConfig.CHANNEL_ID, smallIcon, title, content);
        builder.setAutoCancel(true);
        // An empty broadcast gives the notification a tap target, so a tap only triggers
        // auto-cancel and closes it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(MyApp.getApp(), id, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notifyNotification(id, notification);
    }

    public void cancelNotification(int id) {
        getNotificationManager().cancel(id);
    }

    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) MyApp.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);

        getNotificationManager().createNotificationChannel(channel);
    }

    /**
     * Passes NONE for both progress values so no progress bar is added.
     */
    private NotificationCompat.Builder buildNotification(String channelId, int smallIcon, CharSequence title, CharSequence content) {
        return buildNotification(channelId, smallIcon, title, content, AppUpdateConfig.NONE, AppUpdateConfig.NONE);
    }

    private NotificationCompat.Builder buildNotification(String channelId, int smallIcon, CharSequence title, CharSequence content, int progress, int max) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(MyApp.getApp(),channelId);
        builder.setSmallIcon(smallIcon);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setOngoing(true);
        // A bar appears only when both values differ from NONE. setProgress takes max first, and
        // the bar is determinate.
        if (progress != AppUpdateConfig.NONE && max != AppUpdateConfig.NONE) {
            builder.setProgress(max, progress, false);
        }
        return builder;
    }

    public void notifyNotification(int id, Notification notification) {

        getNotificationManager().notify(id, notification);
    }
}
