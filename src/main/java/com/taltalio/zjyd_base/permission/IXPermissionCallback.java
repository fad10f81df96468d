package com.taltalio.zjyd_base.permission;

public interface IXPermissionCallback {
    /**
     * Every permission asked for is granted.
     */
    void onAcceptedAll();
}
