/*
 * Fragment counterpart of the activity base. A single loading dialog is built on first use and
 * reused, and it is shown or dismissed only when its state differs.
 */
package com.taltalio.zjyd_android.base;

import android.app.Dialog;

import com.taltalio.zjyd_android.dialogs.LoadingDialog;
import com.taltalio.zjyd_base.base.BaseFragment;
import com.taltalio.zjyd_base.base.IBasePresenter;

/**
 * 带进度框的父类
 */
public abstract class BaseLoadDialogFragment<P extends IBasePresenter> extends BaseFragment<P> implements ILoadDialog {
    private LoadingDialog loadingDialog;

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
            // Built from getActivity(), which is null while the fragment is detached. The dialog
            // keeps whichever context the first call saw.
            loadingDialog = new LoadingDialog.Builder(getActivity()).create();
        }
        return loadingDialog;
    }

}
