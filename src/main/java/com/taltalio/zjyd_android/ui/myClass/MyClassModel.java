/*
 * Supplies the class list by sending a single class-list request through the shared Api helper,
 * tied to the caller's lifecycle and dialog.
 */
package com.taltalio.zjyd_android.ui.myClass;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.ClassInfo;
import com.taltalio.zjyd_android.beans.ListPage;

/**
 * <p>数据操作</p>
 */
public class MyClassModel implements IMyClassContract.IModel {
    @Override
    public void classListNR(LifecycleOwner lifecycleOwner, Dialog dialog, OnNetWorkResponse<ListPage<ClassInfo>> onNetWorkResponse) {
        // classListByUser is given null as its argument; the lifecycle owner, dialog and callback
        // are handed to Api.request as received.
        Api.request(ApiManage.getClassApi().classListByUser(null), lifecycleOwner, dialog, onNetWorkResponse);
    }
}
