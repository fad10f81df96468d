/*
 * Looks up a process by exact name among the running app processes and classifies it as foreground
 * (1), background (2) or not running (0).
 */
package com.taltalio.zjyd_android.push;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ServiceHelper {

    /**
     * @return 1 前台运行，2 后台运行，0 未运行
     */
    public static int isAppAlive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null list is treated as no match and gives 0. Any importance other than
        // IMPORTANCE_FOREGROUND, including visible, counts as background (2).
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.processName.equals(packageName)) {
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ? 1 : 2;
                }
            }
        }
        return 0;
    }
}
