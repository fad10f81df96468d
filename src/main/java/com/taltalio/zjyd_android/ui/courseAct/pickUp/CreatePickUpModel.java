/*
 * Sends the pick-up StartActRq to the course-activity start endpoint, tying the call to the given
 * activity and loading dialog, and reports the result through the callback.
 */
package com.taltalio.zjyd_android.ui.courseAct.pickUp;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.ui.courseAct.signIn.entity.startActEntity;
import com.taltalio.zjyd_android.ui.courseAct.signIn.requestVo.StartActRq;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

public class CreatePickUpModel implements ICreatePickUpContract.IModel {

    @Override
    public void createPickUp(AppCompatActivity activity, Dialog loadDialog, StartActRq startActRq, OnNetWorkResponse<startActEntity> netWorkResponse) {
        // The request object is turned into a body by HttpRequestUtil.body before being passed to
        // startCourseAct.
        Api.g(ApiManage.getSystemApi().startCourseAct(HttpRequestUtil.body(startActRq)), activity , loadDialog, netWorkResponse);
    }
}
