/*
 * Turns each IPresenter request into a server call and routes the result back to the view. Every
 * public request method wraps its input (a request object, a course id with a status, or a map of
 * ids) and passes it to an overload that takes a lifecycle owner, a loading dialog and a callback,
 * and that overload hands the prepared call to Api.g. On success the callback invokes a single
 * matching view method; on failure it shows the server message as a toast and leaves the view
 * unchanged.
 */
package com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.entity.StuInfoEntity;
import com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.entity.StuScore;
import com.taltalio.zjyd_android.ui.courseAct.signIn.entity.startActEntity;
import com.taltalio.zjyd_android.ui.courseAct.signIn.requestVo.StartActRq;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.requestVo.FinishActRq;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RandomSelectDetailPresenter extends BasePresenter<IRandomSelectDetailContract.IView> implements IRandomSelectDetailContract.IPresenter {

      /**
       * Does nothing, so no request is made until one of the methods below is called.
       */
      @Override
    public void start() {

    }

    @Override
    public void doScore(StuScore v, int position,String score) {
        // position and score are kept by the callback rather than sent in the request, and they
        // reach ScoreUpdateView only after the server accepts v. For example, with position 3 and
        // score "5", row 3 is updated with "5" on success.
        doScore(getOwnActivity(), getView().getLoadingDialog(), v, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object result) {
                getView().ScoreUpdateView(position,score);
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                // Errors only show the message as a toast; no view method is called, so the view
                // keeps its previous state.
                ToastManage.show( msg);
            }
        });
    }


    @Override
    public void startRandom(StartActRq rq) {
        // The view must still be attached when this runs, because its loading dialog is read
        // before the request starts.
        startRandom(getOwnActivity(), getView().getLoadingDialog(), rq,new OnNetWorkResponse<startActEntity>() {
            @Override
            public void onSuccess(startActEntity result) {
                // Passes on the startActEntity returned by startCourseAct.
                getView().updateActivityId(result);
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                ToastManage.show( msg);
            }
        });
    }

    @Override
    public void finishAct(FinishActRq rq) {
        finishAct(getOwnActivity(), getView().getLoadingDialog(), rq, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object result) {
                 getView().finishAct();
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                ToastManage.show( msg);
            }
        });
    }

    @Override
    public void requestStuList(StartActRq rq) {
        requestStuList(getOwnActivity(), getView().getLoadingDialog(), rq, new OnNetWorkResponse<List<StuInfoEntity>>() {
            @Override
            public void onSuccess(List<StuInfoEntity> result) {
                getView().upDataStuInfo(result);
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                ToastManage.show( msg);
            }
        });
    }

    @Override
    public void stopRemoteScreen(String courseId, String catalogId, String classroomId) {
        // Sends the three ids as a key-value map rather than as a serialized request object,
        // unlike the other calls.
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("catalogId", catalogId);
        map.put("classroomId", classroomId);
        stopRemoteScreen(getOwnActivity(), getView().getLoadingDialog(), map, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object result) {
                getView().updateScreenStatus();
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                ToastManage.show(msg);

            }
        });
    }

    @Override
    public void endCourse(String courseId,int status) {
        endCourse(getOwnActivity(), getView().getLoadingDialog(),courseId,status, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object result) {
                getView().endClassSuccess();
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    /**
     * Ending a course is sent through the startCourse endpoint, with the caller's status value
     * passed through unchanged.
     */
    private void endCourse(LifecycleOwner owner, Dialog dialog, String courseId,int status, OnNetWorkResponse<Object> response){
        Api.g(ApiManage.getSystemApi().startCourse(courseId,status), owner, dialog, response);
    }

    public void stopRemoteScreen(LifecycleOwner owner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<Object> response) {
        Api.g(ApiManage.getSystemApi().stopRemoteScreen(map), owner, dialog, response);
    }


    /**
     * HttpRequestUtil.body turns the request object into the call's body, and the other
     * object-based calls below build their body the same way.
     */
    public void requestStuList(LifecycleOwner owner, Dialog dialog,StartActRq rq, OnNetWorkResponse<List<StuInfoEntity>> response){
        Api.g(ApiManage.getSystemApi().requestStuList(HttpRequestUtil.body(rq)), owner, dialog, response);
    }

    public void finishAct(LifecycleOwner owner, Dialog dialog,FinishActRq rq, OnNetWorkResponse<Object> response){
        Api.g(ApiManage.getSystemApi().finishAct(HttpRequestUtil.body(rq)), owner, dialog, response);
    }


    public void startRandom(LifecycleOwner owner, Dialog dialog, StartActRq rq, OnNetWorkResponse<startActEntity> response){
        Api.g(ApiManage.getSystemApi().startCourseAct(HttpRequestUtil.body(rq)), owner, dialog, response);
    }


    public void doScore(LifecycleOwner owner, Dialog dialog, StuScore score, OnNetWorkResponse<Object> response){
        Api.g(ApiManage.getSystemApi().doScore(HttpRequestUtil.body(score)), owner, dialog, response);
    }

}
