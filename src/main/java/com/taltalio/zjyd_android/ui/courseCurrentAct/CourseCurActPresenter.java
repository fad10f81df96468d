/*
 * Drives the current-course activity screen by building requests from values the view supplies,
 * sending them, and routing results back to view callbacks. onInitModel must have created the
 * model before requestNR, requestQrcode or stopRemoteScreen run. Every failure shows the server
 * message as a toast, and only the list request also reports the failure to the view. The public
 * four-argument finishAct and reEntryAct, and the private endCourse, bypass the model and call
 * Api.g themselves.
 */
package com.taltalio.zjyd_android.ui.courseCurrentAct;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.ui.courseCurrentAct.Entity.CourseCurActEntity;
import com.taltalio.zjyd_android.ui.courseCurrentAct.requestVo.ReEntryActRq;
import com.taltalio.zjyd_android.ui.courseCurrentAct.requestVo.RequestNR;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.requestVo.FinishActRq;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.HashMap;
import java.util.Map;

public class CourseCurActPresenter extends BasePresenter<ICourseCurActContract.IView> implements ICourseCurActContract.IPresenter {

    /**
     * Created in onInitModel and null until then.
     */
    private ICourseCurActContract.IModel model;

    @Override
    protected void onInitModel() {
        model = new CourseCurActModel();
    }

    @Override
    public void start() {
        // This only asks the refresh view to auto-refresh; requestNR is not called here.
        getView().getRefreshView().autoRefresh();
    }

    @Override
    public void requestNR(int refreshMode) {
        RequestNR requestVo=new RequestNR();
        requestVo.classroomId=getView().getClassRoomId();
        requestVo.pageNum=getView().getPage();
        // Page size is fixed at 20, so the page number from the view counts pages of 20 items; for
        // example, page 3 covers items 41 to 60 if numbering starts at 1.
        requestVo.pageSize=20;
        model.getCourseCurAct(getOwnActivity(), getView().getLoadingDialog(),requestVo ,new OnNetWorkResponse<CourseCurActEntity>() {

            @Override
            public void onSuccess(CourseCurActEntity courseCurActEntity) {
                // refreshMode is echoed back unchanged so the view can tell which kind of load
                // this result answers.
                getView().loadSuccess(courseCurActEntity.data,refreshMode);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastManage.show(msg);
                // The failure is both toasted and passed to the view with the same refreshMode, so
                // the view can react per load kind.
                getView().loadFail(code,msg,refreshMode);
            }
        });
    }

    @Override
    public void requestQrcode(String courseId) {
        Map<String, Object> map=new HashMap<>();
        map.put("courseId",courseId);
        model.reqQrCode(getOwnActivity(), getView().getLoadingDialog(), map, new OnNetWorkResponse<Object>() {

            @Override
            public void onSuccess(Object object) {
                // The result is cast to String, so a payload that is not a string throws
                // ClassCastException here.
                getView().showQrCodeDialog((String) object);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    @Override
    public void stopRemoteScreen(String courseId,String catalogId,String classroomId) {
        Map<String, Object> map=new HashMap<>();
        map.put("courseId",courseId);
        map.put("catalogId",catalogId);
        // All three ids go as map entries; HashMap keeps no order among them.
        map.put("classroomId",classroomId);
        model.stopRemoteScreen(getOwnActivity(), getView().getLoadingDialog(), map, new OnNetWorkResponse<Object>() {

            @Override
            public void onSuccess(Object object) {
                // No data is read from the reply; the view only refreshes its screen status.
                getView().updateScreenStatus();
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    @Override
    public void endCourse(String classroomId,int classStatus) {
        // Delegates to the private overload, which calls the startCourse endpoint with the given
        // classStatus.
        endCourse(getOwnActivity(), getView().getLoadingDialog(), classroomId,classStatus, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object object) {
                getView().endClassSuccess();
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    @Override
    public void finishAct(FinishActRq requestVo) {
        finishAct(getOwnActivity(), getView().getLoadingDialog(), requestVo, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object object) {
                // activityId is taken from the request, not the reply, so the view learns which
                // activity finished.
                getView().updateView(requestVo.activityId);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    @Override
    public void reEntryAct(ReEntryActRq requestVo) {
        reEntryAct(getOwnActivity(), getView().getLoadingDialog(), requestVo, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    /**
     * Public helper that posts the request as a body to reEntryAct; callers supply their own
     * callback.
     */
    public void reEntryAct(LifecycleOwner own, Dialog dialog, ReEntryActRq requestVo, OnNetWorkResponse<Object> netWorkResponse) {
        Api.g(ApiManage.getSystemApi().reEntryAct(HttpRequestUtil.body(requestVo)), own, dialog, netWorkResponse);
    }

    public void finishAct(LifecycleOwner own, Dialog dialog, FinishActRq requestVo, OnNetWorkResponse<Object> netWorkResponse) {
        Api.g(ApiManage.getSystemApi().finishAct(HttpRequestUtil.body(requestVo)), own, dialog, netWorkResponse);
    }

    /**
     * Uses the startCourse endpoint, with classroomId and classStatus passed as separate arguments
     * rather than a body.
     */
    private void endCourse(LifecycleOwner own, Dialog dialog, String classroomId, int classStatus,OnNetWorkResponse<Object> netWorkResponse) {
        Api.g(ApiManage.getSystemApi().startCourse(classroomId,classStatus), own, dialog, netWorkResponse);
    }
}
