/*
 * Turns the screen's actions into backend calls. Each action uses the current activity as
 * lifecycle owner and the view's loading dialog. On success it tells the view, and on failure it
 * shows the error message as a toast. Remote screen stop and QR code requests go through the model
 * created in onInitModel. Ending a course and switching class call the API directly through the
 * two overloads at the bottom. Every action calls getView(), so a view must be attached when it
 * runs.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.ui.courseAct.ContrastImg.requestVo.TurnClassRq;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.HashMap;
import java.util.Map;

public class CourseActPresenter extends BasePresenter<CourseActContract.IView> implements CourseActContract.IPresenter {

    /**
     * Set only in onInitModel, so stopRemoteScreen and requestQrcode need that hook to have run
     * first.
     */
    private CourseActContract.IModel model;

    @Override
    protected void onInitModel() {
        model=new CourseActModel();
    }

    @Override
    public void stopRemoteScreen(String courseId,String catalogId,String roomId) {
        Map<String, Object> map = new HashMap<>();
        map.put("courseId",courseId);
        map.put("catalogId",catalogId);
        // The roomId argument is sent under the key classroomId, not roomId.
        map.put("classroomId",roomId);
        model.stopRemoteScreen(getOwnActivity(),getView().getLoadingDialog(),map, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                // The response body is ignored; success only asks the view to refresh its screen
                // status.
                getView().updateScreenStatus();
            }

            @Override
            public void onError(Throwable throwable, int code, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    @Override
    public void requestQrcode(String roomId) {
        Map<String, Object> map = new HashMap<>();
        // The value is sent under the key courseId even though the parameter is named roomId.
        map.put("courseId",roomId);
        model.reqQrCode(getOwnActivity(),getView().getLoadingDialog(),map, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                // Casts the success payload to String, so the response must carry a string or
                // null, or this throws ClassCastException.
                getView().showQrCodeDialog((String) o);
            }

            @Override
            public void onError(Throwable throwable, int code, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    @Override
    public void endCourse(String courseId, int couType) {
        // Forwards to the private overload of the same name, adding the activity and loading
        // dialog. Only a success reaches endClassSuccess.
        endCourse(getOwnActivity(), getView().getLoadingDialog(), courseId, couType, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                getView().endClassSuccess();
            }

            @Override
            public void onError(Throwable throwable, int code, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    @Override
    public void setTurnClass(TurnClassRq rq) {
        // On success the view is not notified at all; only errors show a toast.
        setTurnClass(getOwnActivity(), getView().getLoadingDialog(), rq, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onError(Throwable throwable, int code, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    @Override
    public void start() {
    }


    public void setTurnClass(LifecycleOwner lifecycleOwner, Dialog dialog, TurnClassRq request, OnNetWorkResponse<Object> onNetWorkResponse) {
        // Turns the request into a body with HttpRequestUtil.body and then hands the call to Api.g
        // with the given owner, dialog and callback.
        Api.g(ApiManage.getSystemApi().setTurnClass(HttpRequestUtil.body(request)), lifecycleOwner, dialog, onNetWorkResponse);
    }

    private void endCourse(LifecycleOwner lifecycleOwner, Dialog dialog, String courseId, int couType, OnNetWorkResponse<Object> onNetWorkResponse) {
        // Sends courseId and couType to the system API as they are, with no checks.
        Api.g(ApiManage.getSystemApi().startCourse(courseId, couType), lifecycleOwner, dialog, onNetWorkResponse);
    }
}
