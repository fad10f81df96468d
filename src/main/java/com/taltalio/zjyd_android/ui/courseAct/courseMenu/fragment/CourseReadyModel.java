/*
 * Sends the initDataReady request: HttpRequestUtil turns the request object into a body and passes
 * it to the system API. Api.g then runs the call, tied to the given lifecycle owner and loading
 * dialog, and reports back through the callback.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu.fragment;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Entity.CourseReadyEntity;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.requestVo.InitDataReadyRq;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

public class CourseReadyModel implements ICourseReadyContract.IModel {

    /**
     * The caller supplies the lifecycle owner and dialog, so this method only builds the call and
     * holds no state of its own.
     */
    public void initDataReady(LifecycleOwner lifecycle, Dialog dialog, InitDataReadyRq rq, OnNetWorkResponse<CourseReadyEntity> onNetWorkResponse) {
        Api.g(ApiManage.getSystemApi().initDataReady(HttpRequestUtil.body(rq)), lifecycle, dialog, onNetWorkResponse);
    }
}
