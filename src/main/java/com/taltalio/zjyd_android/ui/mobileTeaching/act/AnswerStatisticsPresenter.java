/*
 * Issues the answer-statistics screen's server calls: finishing the activity, stopping the remote
 * screen, ending the course and switching statistics. Each public contract method builds its
 * request and hands it to an overload that passes the API call, the presenter's lifecycle owner
 * and the view's loading dialog to Api.g. On success, finishAct, stopRemoteScreen and endCourse
 * each call one view callback, while switchStatic does nothing. On every error the server's
 * message is shown as a toast. getView() is read before each request starts, so a view must be
 * attached when these methods are called.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.requestVo.FinishActRq;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.requestVo.SwitchStaticRq;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.HashMap;
import java.util.Map;

public class AnswerStatisticsPresenter extends BasePresenter<IAnswerStatisticsContract.IView> implements IAnswerStatisticsContract.IPresenter {


    @Override
    public void finishAct(FinishActRq rq) {
        // The view's loading dialog is fetched now and passed along with the request; the callback
        // below runs only once the response arrives.
        finishAct(getOwnActivity(), getView().getLoadingDialog(), rq, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object object) {
                // Tells the view the finish request succeeded; what happens next is left to the
                // view.
                getView().finishAct();
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                // The error code and throwable are ignored; only the message reaches the user.
                ToastManage.show(message);
            }
        });
    }

    @Override
    public void stopRemoteScreen( String courseId, String catalogId ,String classroomId) {

        // The map keys are the parameter names sent to the server, so they must match what
        // stopRemoteScreen expects there.
        Map<String, Object> map = new HashMap<>();
        map.put("courseId",courseId);
        map.put("catalogId",catalogId);
        map.put("classroomId",classroomId);
        stopRemoteScreen(getOwnActivity(), getView().getLoadingDialog(),map, new OnNetWorkResponse<Object>() {


            @Override
            public void onSuccess(Object object) {
                // After the stop succeeds, the view is asked to refresh its remote-screen status
                // display.
                getView().updateScreenStatus();
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                ToastManage.show(message);
            }
        });
    }

    @Override
    public void endCourse(String teacherId, int todayClassroomId) {
        // teacherId and todayClassroomId are passed unchanged as separate arguments rather than in
        // a request object.
        endCourse(getOwnActivity(), getView().getLoadingDialog(),teacherId,todayClassroomId, new OnNetWorkResponse<Object>() {

            @Override
            public void onSuccess(Object object) {
                getView().endClassSuccess();
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                ToastManage.show(message);
            }
        });
    }

    @Override
    public void switchStatic(SwitchStaticRq rq) {


        switchStatic(getOwnActivity(), getView().getLoadingDialog(),rq, new OnNetWorkResponse<Object>() {

            // A successful switch triggers no view update; only failures are surfaced, through the
            // toast below.
            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onError(Throwable e, int code, String message) {
                ToastManage.show(message);
            }
        });
    }

    /**
     * Nothing is loaded when the presenter starts; every request waits for an explicit call.
     */
    @Override
    public void start() {

    }

    private void switchStatic(LifecycleOwner owner, Dialog dialog, SwitchStaticRq rq, OnNetWorkResponse<Object> response) {
        // HttpRequestUtil.body converts the request object into the body sent by the system API
        // call.
        Api.g(ApiManage.getSystemApi().switchStatic(HttpRequestUtil.body(rq)), owner, dialog, response);
    }

    private void endCourse(LifecycleOwner owner, Dialog dialog, String teacherId, int todayClassroomId , OnNetWorkResponse<Object> response) {
        // Both identifiers go to the system API call directly, without being wrapped in a request
        // body.
        Api.g(ApiManage.getSystemApi().startCourse(teacherId,todayClassroomId), owner, dialog, response);

    }

    /**
     * This overload is public, so a caller can send a prebuilt parameter map without using the
     * three-string method above.
     */
    public void stopRemoteScreen(LifecycleOwner owner, Dialog dialog, Map<String,Object> map,OnNetWorkResponse<Object> response) {
        Api.g(ApiManage.getSystemApi().stopRemoteScreen(map), owner, dialog, response);
    }

    public void finishAct(LifecycleOwner owner, Dialog dialog, FinishActRq rq, OnNetWorkResponse<Object> response) {
        // Same request path as switchStatic: the object is converted to a body before the call is
        // made.
        Api.g(ApiManage.getSystemApi().finishAct(HttpRequestUtil.body(rq)), owner, dialog, response);
    }

}
