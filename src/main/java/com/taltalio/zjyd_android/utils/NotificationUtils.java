/*
 * Checks whether the app may post notifications and opens the system notification settings page
 * for this app.
 */
package com.taltalio.zjyd_android.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限
 */
public class NotificationUtils {

    public static boolean isPermissionOpen(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的通知设置
     */
    public static void openPermissionSetting(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets the call start the settings screen from a non-Activity
        // context such as the application.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
