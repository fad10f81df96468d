package com.taltalio.zjyd_android.beans;

/**
 * APP信息
 */
public class AppUpdateInfo {
    public String appName;
    public int appType;     // 1 安卓APP，2 IOS APP
    public String createTime;
    public String createUser;
    public String id;
    public int isLast;
    /**
     * These are integer flags, not boolean: 1 means forced, 0 means optional.
     */
    public int isLastForce; // 是否强制更新1 是，0 否
    public String updateInfo;   // 更新说明
    public String updateUrl;
    public int versionCode;
    public String versionName;
}
