/*
 * Presenter for the ready view. It creates CourseReadyModel as its model, and initDataReady sends
 * one classroom's request through that model. Timeout, network, parse and unknown codes go to the
 * view's onError, any other error code goes to onFail, and success hands the entity to the view.
 * reEntryAct calls the API directly instead of going through the model. On failure it only shows
 * the message as a toast, and on success it does nothing.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu.fragment;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Entity.CourseReadyEntity;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.requestVo.InitDataReadyRq;
import com.taltalio.zjyd_android.ui.courseCurrentAct.requestVo.ReEntryActRq;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.retrofit.BaseSingleObserver;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;
import com.taltalio.zjyd_base.utils.ToastManage;

public class CourseReadyPresenter extends BasePresenter<ICourseReadyContract.IView> implements ICourseReadyContract.IPresenter {

    private ICourseReadyContract.IModel model;

    /**
     * initDataReady dereferences model, so this must have run before the first load.
     */
    @Override
    protected void onInitModel() {
        model = new CourseReadyModel();
    }

    @Override
    public void start() {

    }


    @Override
    public void initDataReady(String id) {
        // A single page of up to 999 rows is requested, so the list arrives in one call. Both
        // values are sent as strings, here "1" and "999".
        int pageNumbers = 1;
        int pageSize = 999;
        InitDataReadyRq rq = new InitDataReadyRq();
        rq.pageNum = pageNumbers + "";
        rq.pageSize = pageSize + "";
        rq.classroomId = id;
        model.initDataReady(getOwnActivity(), getView().getLoadingDialog(), rq, new OnNetWorkResponse<CourseReadyEntity>() {
            @Override
            public void onError(Throwable e, int code, String msg) {
                // The four listed codes fall through to the same branch and show the error layout.
                // Every other code, including ones not named here, shows the fail layout instead.
                switch (code) {
                    case BaseSingleObserver.TIMEOUT_ERROR:
                    case BaseSingleObserver.NETWORK_ERROR:
                    case BaseSingleObserver.PARSE_ERROR:
                    case BaseSingleObserver.UNKNOWN:
                        getView().onError();
                        break;
                    default:
                        getView().onFail();
                        break;

                }
            }

            @Override
            public void onSuccess(CourseReadyEntity entity) {
                getView().initDataReady(entity);
            }
        });
    }

    @Override
    public void reEntryAct(ReEntryActRq rq) {
        // The result type is Object because the success value is ignored. Only failures are
        // visible to the user, as a toast of msg.
        reEntryAct(getOwnActivity(), getView().getLoadingDialog(), rq, new OnNetWorkResponse<Object>() {
            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastManage.show(msg);
            }

            @Override
            public void onSuccess(Object aBoolean) {
            }
        });
    }

    /**
     * Same Api.g pattern as the model, but kept on the presenter, so reEntryAct does not touch the
     * model field.
     */
    public void reEntryAct(LifecycleOwner lifecycle, Dialog dialog, ReEntryActRq rq, OnNetWorkResponse<Object> onNetWorkResponse) {
        Api.g(ApiManage.getSystemApi().reEntryAct(HttpRequestUtil.body(rq)), lifecycle, dialog, onNetWorkResponse);
    }
}
