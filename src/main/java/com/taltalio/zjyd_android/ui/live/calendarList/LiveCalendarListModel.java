/*
 * Sends a live-cover upload: the multipart part goes to the class API's uploadFile call, which is
 * handed to Api.g together with the lifecycle owner, dialog and callback.
 */
package com.taltalio.zjyd_android.ui.live.calendarList;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.ComFileInfo;

import okhttp3.MultipartBody;

public class LiveCalendarListModel implements ILiveCalendarListContract.IModel {

    @Override
    public void uploadFile(LifecycleOwner lifecycleOwner, Dialog loading, MultipartBody.Part part, OnNetWorkResponse<ComFileInfo> onNetWorkResponse) {
        Api.g(ApiManage.getClassApi().uploadFile(part),lifecycleOwner,loading,onNetWorkResponse);
    }
}
