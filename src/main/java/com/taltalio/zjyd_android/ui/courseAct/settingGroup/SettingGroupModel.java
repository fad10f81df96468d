/*
 * Model side of the set-group contract. It turns the SetGroupRq into a request body and passes it,
 * with the calling activity, the loading dialog and the callback, to Api.g.
 */
package com.taltalio.zjyd_android.ui.courseAct.settingGroup;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.ui.courseAct.settingGroup.entity.SetGroupEntity;
import com.taltalio.zjyd_android.ui.courseAct.settingGroup.requestVo.SetGroupRq;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

public class SettingGroupModel implements ISettingGroupContract.IModel {

    @Override
    public void setGroup(AppCompatActivity host, Dialog dialog, SetGroupRq rq, OnNetWorkResponse<SetGroupEntity> callBack) {
        // HttpRequestUtil.body serialises rq, and getSystemApi().setGroup builds the call from
        // that body. The SetGroupEntity result or the error then reaches callBack.
        Api.g(ApiManage.getSystemApi().setGroup(HttpRequestUtil.body(rq)), host, dialog, callBack);
    }
}
