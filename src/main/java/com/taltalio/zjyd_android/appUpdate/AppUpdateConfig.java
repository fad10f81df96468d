/*
 * Shared notification constants: channel id and name, the notification id, and NONE, meaning no
 * progress bar.
 */
package com.taltalio.zjyd_android.appUpdate;

/**
 * 常量配置
 *
 */
public class AppUpdateConfig {

    public static final int NONE = -1;
    public static final String CHANNEL_ID = "AppUpdate";
    public static final String CHANNEL_NAME = "AppUpdate Channel";
    public static int NOTIFY_ID = 102;
}
