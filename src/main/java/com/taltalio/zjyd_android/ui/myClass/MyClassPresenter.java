/*
 * Drives the today's class screen. start fills the title bar, requestNR loads the class list
 * through the model and returns the result or the error to the view, and getStepId begins entering
 * one class. Entering a class runs in a fixed order: fetch three step ids and store them in
 * StepIdSave; for status 0 or 1, ask the server to start the class; then reset the socket status,
 * reconnect if needed and open CourseActActivity. Each server call gets the activity as lifecycle
 * owner and the view's loading dialog.
 */
package com.taltalio.zjyd_android.ui.myClass;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.MyApp;
import com.taltalio.zjyd_android.WSsocket.receiver.entity.WSStatus;
import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.ClassInfo;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.ListPage;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.CourseActActivity;
import com.taltalio.zjyd_android.ui.courseCatalog.StepIdUtil.StepIdSave;
import com.taltalio.zjyd_android.ui.courseCatalog.entity.WSLinkEntity;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.List;
import java.util.Map;

public class MyClassPresenter extends BasePresenter<IMyClassContract.IView> implements IMyClassContract.IPresenter {
    /**
     * Set in onInitModel and used by requestNR.
     */
    private IMyClassContract.IModel model;
    @Override
    protected void onInitModel() {
        model = new MyClassModel();
    }

    @Override
    public void start() {
        getView().setPageTitle("今日课堂");
        getView().setPageTitleRight("直播");
        getView().setPageTitleBackButtonVis(false);
    }

    @Override
    public void requestNR(final int type) {
        // The middle argument is null, and type is never sent to the server; it is only handed
        // back to the view with the data or the failure, so the view can tell which request
        // finished.
        model.classListNR(getOwnActivity(), null, new OnNetWorkResponse<ListPage<ClassInfo>>() {
            @Override
            public void onSuccess(ListPage<ClassInfo> bean) {
                getView().loadSuccess(bean.data, type);
            }

            @Override
            public void onError(Throwable ex, int isOnCallBack, String errorMsg) {
                getView().loadFail(isOnCallBack, errorMsg, type);
            }
        });
    }

    @Override
    public void getStepId(String classroomId,int classStatus,LvItem classInfo) {
        // Resolves to the private overload below, which differs only by parameter list and makes
        // the actual step-id request.
        getStepId(getOwnActivity(), getView().getLoadingDialog(), classroomId, new OnNetWorkResponse<List<String>>() {
            @Override
            public void onSuccess(List<String> bean) {
                // The response must hold at least three ids: index 0 is stored as the step before,
                // 1 as the current step and 2 as the step after.
                StepIdSave.getInstance().setStepBefore(bean.get(0));
                StepIdSave.getInstance().setStepId(bean.get(1));
                StepIdSave.getInstance().setStepAfter(bean.get(2));
               // Entering the class happens only after all three ids are stored; on error only a
               // toast is shown and the class is not entered.
               startCourse(classroomId,classStatus,classInfo);
            }

            @Override
            public void onError(Throwable ex, int isOnCallBack, String errorMsg) {
                ToastManage.show(errorMsg);
            }
        });
    }
    private void startCourse(String classroomId,int classStatus,LvItem classInfo){
        // Statuses 2 and 3 skip the server start request, 0 and 1 make it first, and any other
        // status does nothing. Example: status 1 sends startCourse(classroomId, 1), and only its
        // success calls requestWSLink.
        if (classStatus == 2||classStatus==3) {
            //如果课堂已开始状态则直接打开websocket
            requestWSLink(classInfo);
        } else if (classStatus == 0||classStatus==1) {
            // classStatus is passed to the server as courseStatus, so the server sees the same 0
            // or 1.
            startCourse(getOwnActivity(), getView().getLoadingDialog(), classroomId, classStatus, new OnNetWorkResponse<Object>() {
                @Override
                public void onSuccess(Object bean) {
                    requestWSLink(classInfo);
                }

                @Override
                public void onError(Throwable ex, int isOnCallBack, String errorMsg) {
                     ToastManage.show(errorMsg);
                }
            });
        }
    }
    private void requestWSLink(LvItem classInfo){
        //重置连接状态，已断开则重连后进入课堂
        WSStatus.getInstance().setWSConnectStatus(0);
        if (MyApp.getApp().getAppThenConnectFucation().isDisConnected()){
            MyApp.getApp().getAppThenConnectFucation().reConnectService();
        }
        // The course screen gets a new, empty CourseInfo; the class data travels only in
        // classInfo.
        CourseActActivity.start(getOwnActivity(),new CourseInfo(), classInfo);
    }
    /**
     * 请求wslink
     */
    private void requestWSLink(LifecycleOwner lifecycleOwner, Dialog loadingDialog, Map<String, Object> map, OnNetWorkResponse<WSLinkEntity> onNetWorkResponse) {
        Api.g(ApiManage.getSystemApi().requestWSLink(map),
                lifecycleOwner,
                loadingDialog,
                onNetWorkResponse);
    }


    /**
     * 获取关键任务id
     */
    private void getStepId(LifecycleOwner lifecycleOwner, Dialog loadingDialog, String classroomId, OnNetWorkResponse<List<String>> onNetWorkResponse) {
        // Each private wrapper has the same shape: build the request from ApiManage's system API,
        // then pass it to Api.g with the lifecycle owner, loading dialog and callback.
        Api.g(ApiManage.getSystemApi().getStepId(classroomId),
                lifecycleOwner,
                loadingDialog,
                onNetWorkResponse);
    }

    /********** 开始或重返课堂***********/
    private void startCourse(LifecycleOwner lifecycleOwner, Dialog loadingDialog, String classroomId,int courseStatus,OnNetWorkResponse<Object> onNetWorkResponse) {
        Api.g(ApiManage.getSystemApi().startCourse(classroomId,courseStatus),
                lifecycleOwner,
                loadingDialog,
                onNetWorkResponse);
    }
}
