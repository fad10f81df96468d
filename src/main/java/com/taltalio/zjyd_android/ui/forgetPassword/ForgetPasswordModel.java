/*
 * Connects the forgot-password contract to the network layer. Each of its six methods picks one
 * endpoint and passes the call, the lifecycle owner, the loading dialog and the callback to Api.g.
 * The four methods that take a Map pass it straight to the endpoint; the two that take an
 * UpdateUserRq first serialize it with HttpRequestUtil.body. All go to the system API except
 * updateUser, which uses the course API.
 */
package com.taltalio.zjyd_android.ui.forgetPassword;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.requestVo.UpdateUserRq;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

import java.util.Map;

public class ForgetPasswordModel implements IForgetPasswordContract.IModel {

    @Override
    public void getVerifyCode(LifecycleOwner activity, Dialog dialog, Map<String, Object> params, OnNetWorkResponse<Object> response) {
        Api.g(ApiManage.getSystemApi().sendVerifyCodeByForget(params), activity, dialog, response);
    }

    @Override
    public void sendVerifyCodeNeedToken(LifecycleOwner activity, Dialog dialog, Map<String, Object> params, OnNetWorkResponse<Object> response) {
        Api.g(ApiManage.getSystemApi().sendVerifyCodeNeedToken(params), activity, dialog, response);
    }

    @Override
    public void editPhoneNum(LifecycleOwner activity, Dialog dialog, Map<String, Object> params, OnNetWorkResponse<Object> response) {
        Api.g(ApiManage.getSystemApi().editPhoneNum(params), activity, dialog, response);
    }

    @Override
    public void verifyCode(LifecycleOwner activity, Dialog dialog, UpdateUserRq updateUserRq, OnNetWorkResponse<Object> response) {
        // verifyCode and updateUser share the UpdateUserRq body type but reach different APIs, so
        // one request object can serve both steps.
        Api.g(ApiManage.getSystemApi().verifyCodeByForget(HttpRequestUtil.body(updateUserRq)), activity, dialog, response);
    }

    @Override
    public void getVerificationCode(LifecycleOwner activity, Dialog dialog, Map<String, Object> params, OnNetWorkResponse<Object> response) {
        Api.g(ApiManage.getSystemApi().getVerificationCode(params), activity, dialog, response);
    }

    @Override
    public void updateUser(LifecycleOwner activity, Dialog dialog, UpdateUserRq updateUserRq, OnNetWorkResponse<Object> response) {
        Api.g(ApiManage.getCourseApi().updateUser(HttpRequestUtil.body(updateUserRq)), activity, dialog, response);
    }
}
