/*
 * Performs the "mine" page's user-info request. getUserInfoNR passes no user parameter: it takes
 * the getUserInfoByToken call from the system API and hands it to Api.g with the lifecycle owner,
 * optional dialog and callback. Results arrive only through that callback.
 */
package com.taltalio.zjyd_android.ui.mine;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.responseVo.UserInfoRp;

public class MineModel implements IMineContract.IModel {

    @Override
    public void getUserInfoNR(LifecycleOwner owner, Dialog dialog, OnNetWorkResponse<UserInfoRp> onNetWorkResponse) {
        Api.g(ApiManage.getSystemApi().getUserInfoByToken(),
                owner,
                dialog,
                onNetWorkResponse);
    }
}
