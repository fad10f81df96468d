/*
 * Presenter that turns a StartActRq into a start-course-activity network call and routes the
 * outcome: the new activity id goes to the view's turnNext, and an error message goes to a toast.
 * The view supplies the loading dialog that is handed to the call.
 */
package com.taltalio.zjyd_android.ui.courseAct.randomSelect;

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

public class RandomSelectPresenter extends BasePresenter<IRandomSelectContract.IView> implements
        IRandomSelectContract.IPresenter {


    @Override
    public void startRandom(StartActRq startActRq) {
        startCourseAct(getOwnActivity(), getView().getLoadingDialog(), startActRq, new OnNetWorkResponse<startActEntity>() {
            @Override
            public void onSuccess(startActEntity response) {
                getView().turnNext(response.activityId);
            }

            @Override
            public void onError(Throwable error, int cod, String errorMsg) {
                // An error only shows its message; the view is not told, so the screen stays where
                // it is.
                ToastManage.show(errorMsg);
            }
        });
    }

    @Override
    public void start() {

    }


    /**
     * 开始活动
     */
    public void startCourseAct(LifecycleOwner owner, Dialog loadingDialog, StartActRq commonStartRq,
                               OnNetWorkResponse<startActEntity> commonStartEntityOnNetWorkResponse) {
        // The request is sent as a body built from commonStartRq by HttpRequestUtil.body, and is
        // passed with the lifecycle owner, dialog and callback to Api.g.
        Api.g(ApiManage.getSystemApi().startCourseAct(HttpRequestUtil.body(commonStartRq)), owner, loadingDialog,
                commonStartEntityOnNetWorkResponse);
    }
}
