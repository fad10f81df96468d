/*
 * Implements the model role by picking an endpoint from ApiManage.getSystemApi() for each call. It
 * then passes that call, together with the caller's lifecycle owner, dialog and callback, to
 * Api.g. It keeps no state, so each method is just this one forwarding step.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Entity.RemoteScreenEntity;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.requestVo.InitRemoteScreenStatus;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

import java.util.Map;

public class CourseActModel implements CourseActContract.IModel {
    @Override
    public void initRemoteScreenStatus(LifecycleOwner lifecycleOwner, Dialog dialog, InitRemoteScreenStatus request, OnNetWorkResponse<RemoteScreenEntity> onNetWorkResponse) {
        // Wraps the typed request with HttpRequestUtil.body before building the call. The two
        // map-based methods below pass their map straight to the endpoint.
        Api.g(ApiManage.getSystemApi().initRemoteScreenStatus(HttpRequestUtil.body(request)),lifecycleOwner,dialog,onNetWorkResponse);
    }

    @Override
    public void stopRemoteScreen(LifecycleOwner lifecycleOwner, Dialog dialog, Map<String, Object> request, OnNetWorkResponse<Object> onNetWorkResponse) {
        // The map's keys must be the ones the presenter fills in, that is courseId, catalogId and
        // classroomId.
        Api.g(ApiManage.getSystemApi().stopRemoteScreen(request),lifecycleOwner,dialog,onNetWorkResponse);
    }

    @Override
    public void reqQrCode(LifecycleOwner lifecycleOwner, Dialog dialog, Map<String, Object> request, OnNetWorkResponse<Object> onNetWorkResponse) {
        Api.g(ApiManage.getSystemApi().reqQrCode(request),lifecycleOwner,dialog,onNetWorkResponse);
    }
}
