/*
 * Sends the sign-in start request through the system API's startCourseAct call and forwards the
 * returned startActEntity to the view's turnNext. Failures only show the server message as a
 * toast.
 */
package com.taltalio.zjyd_android.ui.courseAct.signIn;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.ui.courseAct.signIn.entity.startActEntity;
import com.taltalio.zjyd_android.ui.courseAct.signIn.requestVo.StartActRq;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;
import com.taltalio.zjyd_base.utils.ToastManage;

public class SignInPresenter extends BasePresenter<ISignInContract.IView> implements ISignInContract.IPresenter {
    @Override
    public void startSignIn(final StartActRq rq) {
        // Uses the current activity and the view's loading dialog. The callback reaches the view
        // again through getView() when the response arrives.
        startSignIn(getOwnActivity(),getView().getLoadingDialog(), rq, new OnNetWorkResponse<startActEntity>() {
            @Override
            public void onSuccess(startActEntity model) {
                getView().turnNext(model);
            }

            @Override
            public void onError(Throwable e, int status, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    @Override
    public void start() {

    }

    /**
     * HttpRequestUtil.body converts the request into the body. Api.g then runs the call with the
     * given lifecycle owner, dialog and callback.
     */
    public void startSignIn(LifecycleOwner owner, Dialog dialog, StartActRq rq, OnNetWorkResponse<startActEntity> onNetWorkResponse){
        Api.g(ApiManage.getSystemApi().startCourseAct(HttpRequestUtil.body(rq)),owner,dialog,onNetWorkResponse);
    }
}
