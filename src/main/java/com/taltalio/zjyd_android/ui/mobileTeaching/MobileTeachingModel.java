/*
 * Makes one QR-code network call: HttpRequestUtil.body turns the request into the course API's
 * qrcode body, and Api.g gets that call with the caller's lifecycle owner, dialog and callback,
 * through which the result arrives.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.requestVo.QRCodeRq;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

public class MobileTeachingModel implements IMobileTeachingContract.IModel {


    @Override
    public void qrcodeNR(LifecycleOwner lifecycleOwner, Dialog dialog, QRCodeRq qrcodeRq,OnNetWorkResponse<Object> callback) {

        Api.g(ApiManage.getCourseApi().qrcode(HttpRequestUtil.body(qrcodeRq)), lifecycleOwner,dialog,callback);
    }
}
