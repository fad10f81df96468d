/*
 * Sends a create-activity request for the question screen and routes the result back to the view.
 * The contract method supplies the presenter's activity as lifecycle owner and the view's loading
 * dialog, then delegates to the public overload. On success the returned entity goes to the view's
 * turnNext; on failure the error message is shown as a toast.
 */
package com.taltalio.zjyd_android.ui.courseAct.createQuestion;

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

public class CreateQuestionPresenter extends BasePresenter<ICreateQuestionContract.IView>implements ICreateQuestionContract.IPresenter {


    @Override
    public void start() {

    }

    @Override
    public void createQuestion(StartActRq startActRq) {
        createQuestion(getOwnActivity(), getView().getLoadingDialog(), startActRq, new OnNetWorkResponse<startActEntity>() {
            @Override
            public void onSuccess(startActEntity obj) {
                getView().turnNext(obj);
            }

            @Override
            public void onError(Throwable throwable, int errorCode, String errorMessage) {
                ToastManage.show(errorMessage);
            }
        });
    }

    public void createQuestion(LifecycleOwner lifecycleOwner,
                               Dialog loadDialog,
                               StartActRq startActRq,
                               OnNetWorkResponse<startActEntity> netWorkResponse){
        // Serialises the request with HttpRequestUtil.body and calls the same startCourseAct
        // endpoint the pick-up model uses; Api.g receives the owner, dialog and callback.
        Api.g(ApiManage.getSystemApi().startCourseAct(HttpRequestUtil.body(startActRq)), lifecycleOwner , loadDialog, netWorkResponse);
    }
}
