/*
 * Contract for showing and hiding a loading dialog. Implementers without a non-cancelable dialog
 * inherit the null default.
 */
package com.taltalio.zjyd_android.base;

import android.app.Dialog;

/**
 * 加载等待框
 */
public interface ILoadDialog {
    //显示等待框
    void showLoading();
    //隐藏等待框
    void dismissLoading();
    //获取loadingDialog
    Dialog getLoadingDialog();
    //获取一个无法取消的loadingDialog
    default Dialog getLoadingDialogNoCancel() {
        return null;
    }
}
