/*
 * Turns the presenter's requests into network calls: each method builds a call on the course or
 * system API and hands it, with the lifecycle owner, optional dialog and callback, to Api.g.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseResRemote;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.requestVo.RemoteResControlRq;
import com.taltalio.zjyd_android.beans.requestVo.VideoRecorderRq;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

import java.util.Map;

public class RemoteResModel implements IRemoteResContract.IModel{
    @Override
    public void remoteResControl(LifecycleOwner lifecycleOwner, Dialog dialog, RemoteResControlRq requestBean, OnNetWorkResponse<Object> callBack) {
        // The request bean is converted with HttpRequestUtil.body before the course API call is
        // built.
        Api.g(ApiManage.getCourseApi().remoteResControl(HttpRequestUtil.body(requestBean)), lifecycleOwner, dialog, callBack);
    }

    @Override
    public void finishPreviews(LifecycleOwner lifecycleOwner, Dialog dialog, RemoteResControlRq requestBean, OnNetWorkResponse<Object> callBack) {
        Api.g(ApiManage.getCourseApi().finishPreviews(HttpRequestUtil.body(requestBean)), lifecycleOwner, dialog, callBack);
    }

    @Override
    public void videoNR(LifecycleOwner lifecycleOwner, Dialog dialog, VideoRecorderRq requestBean, OnNetWorkResponse<Object> callBack) {
        // videoNR maps to the course API's video call, not to a method of the same name.
        Api.g(ApiManage.getCourseApi().video(HttpRequestUtil.body(requestBean)), lifecycleOwner, dialog, callBack);
    }

    @Override
    public void stopRemoteScreen(LifecycleOwner lifecycleOwner, Dialog dialog, Map<String,Object> requestBean, OnNetWorkResponse<Object> callBack) {
        // Unlike the three course-API methods, this passes the map as is, with no
        // HttpRequestUtil.body conversion.
        Api.g(ApiManage.getSystemApi().stopRemoteScreen(requestBean), lifecycleOwner, dialog, callBack);
    }
}
