/*
 * Sends the initDataRes request. HttpRequestUtil turns the request object into a body for the
 * system API, and Api.g runs the call, bound to the caller's lifecycle owner and loading dialog.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu.fragment;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Entity.CourseResEntity;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.requestVo.InitDataResRq;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

public class CourseResModel implements ICourseResContract.IModel {
    @Override
    public void initDataRes(LifecycleOwner owner, Dialog loadingDialog, InitDataResRq rq, OnNetWorkResponse<CourseResEntity> onNetWorkResponse) {
        Api.g(ApiManage.getSystemApi().initDataRes(HttpRequestUtil.body(rq)),
                owner, loadingDialog, onNetWorkResponse);
    }
}
