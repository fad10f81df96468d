/*
 * Connects the group-result screen to the server. Each contract method builds its request and
 * calls a matching overload, which hands the system API call to Api.g together with the activity,
 * the view's loading dialog and a callback. On success the callback calls one view method. On
 * error every call only shows the server message as a toast and never notifies the view. getView()
 * is called once when a request starts and again inside each callback when the response arrives.
 */
package com.taltalio.zjyd_android.ui.courseAct.settingGroupResult;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.ui.courseAct.settingGroupResult.Entity.GroupEntity;
import com.taltalio.zjyd_android.ui.courseAct.settingGroupResult.requestVo.DoGroupScoreRq;
import com.taltalio.zjyd_android.ui.courseAct.settingGroupResult.requestVo.GetGroupDataVo;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.requestVo.FinishActRq;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class SettingGroupResultPresenter extends BasePresenter<ISettingGroupResultContract.IView> implements ISettingGroupResultContract.IPresenter{
    @Override
    public void start() {
    }

    @Override
    public void getGroupData(GetGroupDataVo rq) {
        // The server's list goes to setGroupData exactly as received, with no filtering or sorting
        // here.
        getGroupData(getOwnActivity(),getView().getLoadingDialog(), rq, new OnNetWorkResponse<List<GroupEntity>>() {
            @Override
            public void onSuccess(List<GroupEntity> data) {
                getView().setGroupData(data);
            }

            @Override
            public void onError(Throwable e, int status, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    /**
     * groupId and score are final so the anonymous callback can capture them. On success the view
     * gets back the values that were sent; the response is typed Object and is ignored.
     */
    @Override
    public void doGroupScore(final String groupId, final int score) {
        DoGroupScoreRq doGroupScoreRq = new DoGroupScoreRq();
        doGroupScoreRq.groupId = groupId;
        doGroupScoreRq.score = score;
        doGroupScore(getOwnActivity(),getView().getLoadingDialog(), doGroupScoreRq, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                getView().setGroupScore(groupId,score);
            }

            @Override
            public void onError(Throwable e, int status, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    @Override
    public void finishAct(FinishActRq finishActRq) {
        finishAct(getOwnActivity(),getView().getLoadingDialog(),finishActRq,new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                getView().finishAct();
            }

            @Override
            public void onError(Throwable e, int status, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    @Override
    public void stopRemoteScreen(String courseId, String catalogId, String classroomId) {
        // Unlike the other requests, this one sends a plain map of the three ids instead of a
        // request object converted with HttpRequestUtil.body.
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("catalogId", catalogId);
        map.put("classroomId", classroomId);

        stopRemoteScreen(getOwnActivity(),getView().getLoadingDialog(),map, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object model) {
                getView().updateScreenStatus();
            }

            @Override
            public void onError(Throwable e, int status, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    /**
     * showScore is passed through unchanged. Only a successful response calls endClassSuccess on
     * the view.
     */
    @Override
    public void endCourse(String courseId, int showScore) {
        endCourse(getOwnActivity(),getView().getLoadingDialog(), courseId, showScore, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                getView().endClassSuccess();
            }

            @Override
            public void onError(Throwable e, int status, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    /**
     * Each overload below wraps a single system API call in Api.g, tied to the given lifecycle
     * owner and dialog and reporting to the given callback.
     */
    private void endCourse(LifecycleOwner owner, Dialog dialog, String courseId, int showScore, OnNetWorkResponse<Object> onNetWorkResponse){
        // Sends courseId and showScore through the system API's startCourse call.
        Api.g(ApiManage.getSystemApi().startCourse(courseId,showScore),owner,dialog,onNetWorkResponse);
    }

    public void stopRemoteScreen(LifecycleOwner owner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<Object> onNetWorkResponse){
        Api.g(ApiManage.getSystemApi().stopRemoteScreen(map),owner,dialog,onNetWorkResponse);
    }

    public void finishAct(LifecycleOwner owner,Dialog dialog,FinishActRq rq, OnNetWorkResponse<Object> onNetWorkResponse){
        // HttpRequestUtil.body turns the request object into the request body before the API call.
        Api.g(ApiManage.getSystemApi().finishAct(HttpRequestUtil.body(rq)),owner,dialog,onNetWorkResponse);
    }

    /**
     * Takes an AppCompatActivity rather than a LifecycleOwner, so callers must pass an activity;
     * the presenter passes getOwnActivity().
     */
    public void doGroupScore(AppCompatActivity activity, Dialog dialog, DoGroupScoreRq rq, OnNetWorkResponse<Object> onNetWorkResponse){
        Api.g(ApiManage.getSystemApi().doGroupScore(HttpRequestUtil.body(rq)),activity,dialog,onNetWorkResponse);
    }

    public void getGroupData(AppCompatActivity activity, Dialog dialog, GetGroupDataVo rq, OnNetWorkResponse<List<GroupEntity>> onNetWorkResponse){
        Api.g(ApiManage.getSystemApi().getGroupData(HttpRequestUtil.body(rq)),activity,dialog,onNetWorkResponse);
    }
}
