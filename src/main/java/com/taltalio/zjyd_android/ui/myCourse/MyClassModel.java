/*
 * Fetches the user's class list for the page by turning the TodayVo into a request body and
 * sending it through Api.g along with the lifecycle owner and optional loading dialog. The parsed
 * ListPage of ClassInfo, or an error, goes back through the given callback.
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

public class MyClassModel implements IMyClassContract.IModel {
    @Override
    public void classListNR(LifecycleOwner owner, Dialog dialog, TodayVo vo, OnNetWorkResponse<ListPage<ClassInfo>> onNetWorkResponse) {
        Api.g(ApiManage.getClassApi().classListByUser(HttpRequestUtil.body(vo)), owner, dialog, onNetWorkResponse);
    }
}
