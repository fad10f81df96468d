/*
 * Model side of the login screen: it turns the request object into a request body and hands the
 * resulting system-API call to Api.g with the lifecycle owner, the loading dialog and the
 * callback.
 */
package com.taltalio.zjyd_android.ui.login;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.requestVo.LoginRq;
import com.taltalio.zjyd_android.beans.responseVo.LoginRp;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

public class LoginModel implements ILoginContract.IModel {


    @Override
    public void login(LifecycleOwner owner, Dialog dialog, LoginRq loginRq, OnNetWorkResponse<LoginRp> onNetWorkResponse) {
        Api.g(ApiManage.getSystemApi().login(HttpRequestUtil.body(loginRq)), owner,dialog,onNetWorkResponse);
    }

}
