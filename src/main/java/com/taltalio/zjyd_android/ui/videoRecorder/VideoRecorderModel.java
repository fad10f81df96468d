/*
 * Turns each presenter request into a network call. It picks the class or course API, wraps
 * request objects as a request body where needed, and passes the call with the lifecycle owner,
 * loading dialog and listener to Api.g. Results reach the caller only through the listener.
 */
package com.taltalio.zjyd_android.ui.videoRecorder;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.ComFileInfo;
import com.taltalio.zjyd_android.beans.requestVo.RemoteResControlRq;
import com.taltalio.zjyd_android.beans.requestVo.VideoRecorderRq;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

import okhttp3.MultipartBody;

public class VideoRecorderModel implements IVideoRecorderContract.IModel {
    @Override
    public void uploadFile(LifecycleOwner owner, Dialog loadingDialog, MultipartBody.Part part, OnNetWorkResponse<ComFileInfo> listener) {
        // The multipart part is sent as is, and the listener gets the stored file's info, whose id
        // the presenter uses for the next request.
        Api.g(ApiManage.getClassApi().uploadFile(part), owner, loadingDialog, listener);
    }

    @Override
    public void videoNR(LifecycleOwner owner, Dialog loadingDialog, VideoRecorderRq rq, OnNetWorkResponse<Object> listener) {
        // videoNR and finishPreviews differ only in the course API endpoint; both serialise rq
        // with HttpRequestUtil.body.
        Api.g(ApiManage.getCourseApi().video(HttpRequestUtil.body(rq)), owner, loadingDialog, listener);
    }

    @Override
    public void finishPreviews(LifecycleOwner owner, Dialog loadingDialog, RemoteResControlRq rq, OnNetWorkResponse<Object> listener) {
        Api.g(ApiManage.getCourseApi().finishPreviews(HttpRequestUtil.body(rq)), owner, loadingDialog, listener);
    }
}
