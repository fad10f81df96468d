/*
 * Network layer for creating a discussion. Each method builds a request from ApiManage's system or
 * class API and hands it to Api.g, together with the caller's lifecycle owner, loading dialog and
 * result callback.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act.discuss;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.ComFileInfo;
import com.taltalio.zjyd_android.ui.courseAct.signIn.entity.startActEntity;
import com.taltalio.zjyd_android.ui.courseAct.signIn.requestVo.StartActRq;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CreateDiscussModel implements ICreateDiscussContract.IModel {
    @Override
    public void startCourseAct(LifecycleOwner lifecycleOwner, Dialog dialog, StartActRq body, OnNetWorkResponse<startActEntity> response) {
        // Only this call converts its argument, through HttpRequestUtil.body. The two upload
        // methods pass their request bodies through as given.
        Api.g(ApiManage.getSystemApi().startCourseAct(HttpRequestUtil.body(body)),lifecycleOwner,dialog,response);
    }

    @Override
    public void uploadFiles(LifecycleOwner lifecycleOwner, Dialog dialog, Map<String, RequestBody> body, OnNetWorkResponse<List<ComFileInfo>> response) {
        // Both upload methods go to the class API, while starting the activity goes to the system
        // API.
        Api.g(ApiManage.getClassApi().uploadFiles(body),lifecycleOwner,dialog,response);
    }

    @Override
    public void uploadFile(LifecycleOwner lifecycleOwner, Dialog dialog, MultipartBody.Part body, OnNetWorkResponse<ComFileInfo> response) {
        Api.g(ApiManage.getClassApi().uploadFile(body),lifecycleOwner,dialog,response);
    }
}
