/*
 * Turns each course-activity request into a call on the system API and hands it to Api.g, together
 * with the lifecycle owner, loading dialog and callback. The list request is converted into a body
 * by HttpRequestUtil, while the QR-code and stop-screen requests pass their parameter maps
 * straight through.
 */
package com.taltalio.zjyd_android.ui.courseCurrentAct;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.ui.courseCurrentAct.Entity.CourseCurActEntity;
import com.taltalio.zjyd_android.ui.courseCurrentAct.requestVo.RequestNR;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

import java.util.Map;

public class CourseCurActModel implements ICourseCurActContract.IModel {

    @Override
    public void getCourseCurAct(LifecycleOwner own, Dialog dialog, RequestNR requestVo, OnNetWorkResponse<CourseCurActEntity> netWorkResponse) {
        // RequestNR goes out as a body, unlike the two map-based calls below.
        Api.g(ApiManage.getSystemApi().getCourseCurAct(HttpRequestUtil.body(requestVo)),own,dialog,netWorkResponse);
    }

    @Override
    public void reqQrCode(LifecycleOwner own, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<Object> netWorkResponse) {
        Api.g(ApiManage.getSystemApi().reqQrCode(map),own,dialog,netWorkResponse);
    }

    @Override
    public void stopRemoteScreen(LifecycleOwner own, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<Object> netWorkResponse) {
        Api.g(ApiManage.getSystemApi().stopRemoteScreen(map),own,dialog,netWorkResponse);
    }
}
