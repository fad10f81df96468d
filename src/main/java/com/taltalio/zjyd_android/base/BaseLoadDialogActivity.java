/*
 * Gives activities a loading dialog that showLoading and dismissLoading toggle only when its state
 * differs. A second, non-cancelable dialog is also available. Each is built on first request and
 * reused for the life of the activity.
 */
package com.taltalio.zjyd_android.base;

import android.app.Dialog;

import com.taltalio.zjyd_android.dialogs.LoadingDialog;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.base.IBasePresenter;

/**
 * 带等待框的父类
 */
public abstract class BaseLoadDialogActivity<P extends IBasePresenter> extends BaseActivity<P> implements ILoadDialog {
    private LoadingDialog loadingDialog;
    private LoadingDialog loadingDialog2;

    @Override
    public void showLoading() {
        if(!getLoadingDialog().isShowing()){
            getLoadingDialog().show();
        }
    }

    @Override
    public void dismissLoading() {
        if(getLoadingDialog().isShowing()){
            getLoadingDialog().dismiss();
        }
    }

    @Override
    public Dialog getLoadingDialog() {
        if(loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(this).create();
        }
        return loadingDialog;
    }

    @Override
    public Dialog getLoadingDialogNoCancel() {
        // This dialog is separate from loadingDialog: showLoading and dismissLoading never touch
        // it, so callers show and dismiss it themselves.
        if(loadingDialog2 == null) {
            loadingDialog2 = new LoadingDialog.Builder(this).setCancel(false).create();
        }
        return loadingDialog2;
    }
}
