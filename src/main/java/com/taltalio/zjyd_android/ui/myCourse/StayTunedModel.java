/*
 * Makes the class-list network request used by StayTunedPresenter.requestNR.
 */
package com.taltalio.zjyd_android.ui.myCourse;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.ClassInfo;
import com.taltalio.zjyd_android.beans.ListPage;
import com.taltalio.zjyd_android.ui.myCourse.requestVo.TodayVo;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

public class StayTunedModel implements IStayTunedContract.IModel{
    @Override
    public void classListNR(LifecycleOwner lifecycleOwner, Dialog dialog, TodayVo requestVo, OnNetWorkResponse<ListPage<ClassInfo>> onNetWorkResponse) {
        // The TodayVo becomes the request body via HttpRequestUtil.body, and the resulting call is
        // handed to Api.g together with the lifecycle owner, dialog and callback.
        Api.g(ApiManage.getClassApi().classListNoByUser(HttpRequestUtil.body(requestVo)),lifecycleOwner, dialog, onNetWorkResponse);
    }
}
