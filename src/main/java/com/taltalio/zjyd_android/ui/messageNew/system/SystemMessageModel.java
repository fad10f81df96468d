/*
 * Network layer for the system-message screen: each method gets a call from the system API service
 * and hands it to Api.g, together with the lifecycle owner, an optional dialog and the callback.
 * Every method returns nothing, so the caller gets results only through the OnNetWorkResponse it
 * passes in.
 */
package com.taltalio.zjyd_android.ui.messageNew.system;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.ListPage;
import com.taltalio.zjyd_android.beans.requestVo.SystemMessageListRq;
import com.taltalio.zjyd_android.ui.messageNew.entity.SystemMessageInfo;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

import java.util.Map;

/**
 * 系统消息
 */
public class SystemMessageModel implements ISystemMessageContract.IModel {

    @Override
    public void getSystemMessageListNR(LifecycleOwner owner, Dialog dialog, SystemMessageListRq vo, OnNetWorkResponse<ListPage<SystemMessageInfo>> onNetWorkResponse) {
        // Only the list request is turned into a request body, built from the vo object by
        // HttpRequestUtil.body; the other two calls pass their parameter map straight to the API
        // method.
        Api.g(ApiManage.getSystemApi().getSystemMessageList(HttpRequestUtil.body(vo)),
                owner,
                dialog,
                onNetWorkResponse);
    }

    @Override
    public void editMessageStatus(LifecycleOwner owner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<Object> onNetWorkResponse) {
        Api.g(ApiManage.getSystemApi().editMessageStatus(map),
                owner,
                dialog,
                onNetWorkResponse);
    }

    @Override
    public void clearReadedMessageNR(LifecycleOwner owner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<Integer> onNetWorkResponse) {
        // The Integer result is read by the presenter as a count, and 0 means there are no unread
        // messages.
        Api.g(ApiManage.getSystemApi().clearReadedMessage(map),
                owner,
                dialog,
                onNetWorkResponse);
    }
}
