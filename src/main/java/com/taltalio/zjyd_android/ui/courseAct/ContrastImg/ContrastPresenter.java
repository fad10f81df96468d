/*
 * Presenter that turns the activity's compare and close requests into network calls. Each call
 * goes through Api.g with the activity as lifecycle owner and the view's loading dialog, and
 * errors become toasts with the server message. Only a successful close reports back to the view,
 * through turnNext.
 */
package com.taltalio.zjyd_android.ui.courseAct.ContrastImg;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.ui.courseAct.ContrastImg.requestVo.CloseCompareRq;
import com.taltalio.zjyd_android.ui.doodle.requestVo.CompareRq;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;
import com.taltalio.zjyd_base.utils.ToastManage;

public class ContrastPresenter extends BasePresenter<IContrastContract.IView> implements IContrastContract.IPresenter {

    @Override
    public void start() {

    }

    @Override
    public void closeCompare(CloseCompareRq rq) {
        // On success the view navigates on through turnNext; on failure only the message is shown
        // and the view stays where it is.
        closeCompare(getOwnActivity(), getView().getLoadingDialog(), rq, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                getView().turnNext();
            }

            @Override
            public void onError(Throwable error, int code, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    @Override
    public void compare(CompareRq rq) {
        // A successful compare needs no follow-up, so onSuccess is empty; only failures are
        // reported, as a toast.
        startCourseAct(getOwnActivity(), getView().getLoadingDialog(), rq, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(Throwable error, int code, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    public void startCourseAct(LifecycleOwner lifecycleOwner, Dialog loadingDialog, CompareRq rq, OnNetWorkResponse<Object> listener) {
        // Serializes the request with HttpRequestUtil.body and sends it to the system API's
        // compare endpoint.
        Api.g(ApiManage.getSystemApi().compare(HttpRequestUtil.body(rq)), lifecycleOwner, loadingDialog, listener);
    }

    public void closeCompare(LifecycleOwner lifecycleOwner, Dialog loadingDialog, CloseCompareRq rq, OnNetWorkResponse<Object> listener) {
        // Same pattern as startCourseAct, sent to the closeCompare endpoint.
        Api.g(ApiManage.getSystemApi().closeCompare(HttpRequestUtil.body(rq)), lifecycleOwner, loadingDialog, listener);
    }
}
