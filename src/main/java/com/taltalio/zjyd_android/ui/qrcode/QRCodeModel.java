/*
 * Wraps the QRCodeRq as a request body for the course API's qrcode call. It then passes that call,
 * the lifecycle owner, the loading dialog and the callback to Api.g.
 */
package com.taltalio.zjyd_android.ui.qrcode;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.requestVo.QRCodeRq;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

public class QRCodeModel implements IQRCodeContract.IModel {
    @Override
    public void qrcodeNR(LifecycleOwner lifecycleOwner, Dialog loadingDialog, QRCodeRq rq, OnNetWorkResponse<Object> onNetWorkResponse) {
        Api.g(ApiManage.getCourseApi().qrcode(HttpRequestUtil.body(rq)), lifecycleOwner, loadingDialog, onNetWorkResponse);
    }
}
