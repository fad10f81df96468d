/*
 * Keeps the logged-in user in memory and as Gson JSON in SharedPreferences under one key, loading
 * it lazily from storage on first read. The token, id, mark and live-flag getters fall back to
 * empty, zero or false values when no user is stored.
 */
package com.taltalio.zjyd_android.utils;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;
import com.taltalio.zjyd_android.beans.UserInfo;

/**
 * Describe: 登录用户管理，用户信息保存在SP中
 */
public class UserManage {

    private static final String KEY_USER = "userInfo";
    private static UserManage instance;
    private UserInfo user;

    public static UserManage getInstance() {
        if (instance == null) {
            synchronized (UserManage.class) {
                if (instance == null) {
                    instance = new UserManage();
                }
            }
        }
        return instance;
    }

    public UserInfo getUser() {
        if (user == null) {
            // While nothing is stored the parse yields null, so user stays null and each later
            // call reads storage again.
            user = new Gson().fromJson(SPStaticUtils.getString(KEY_USER), UserInfo.class);
        }
        return user;
    }

    /**
     * null clears the stored user (logout).
     */
    public void setUser(UserInfo user) {
        this.user = user;
        if (user == null) {
            SPStaticUtils.remove(KEY_USER);
        } else {
            SPStaticUtils.put(KEY_USER, new Gson().toJson(user));
        }
    }

    public String getToken() {
        // A stored user without a token also gives an empty string, so callers never receive null
        // here.
        return getUser() == null || getUser().token == null ? "" : getUser().token;
    }

    public String getUserId() {
        return getUser() == null ? "" : getUser().id;
    }

    public int getUserMark() {
        return getUser() == null ? 0 : getUser().userMark;
    }

    public boolean isVisLive() {
        // Only liveFlag 1 counts as true; any other value, or no user at all, gives false.
        return getUser() != null && getUser().liveFlag == 1;
    }
}
