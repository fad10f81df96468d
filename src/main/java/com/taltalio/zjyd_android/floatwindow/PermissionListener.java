/*
 * Public callback interface with one method for success, one for failure.
 */
package com.taltalio.zjyd_android.floatwindow;

/**
 * 权限申请结果回调接口
 */
public interface PermissionListener {

    void onSuccess();

    void onFail();
}
