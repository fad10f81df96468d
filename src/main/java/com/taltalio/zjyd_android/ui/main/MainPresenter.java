/*
 * Starts two independent server requests when the main screen starts. The first fetches the socket
 * server address and reconnects the app's socket service. The second stores the live SDK app id
 * and signature in GenerateTestUserSig's static fields. Both requests pass no dialog. Only the
 * address request retries on error, limited by errorNum.
 */
package com.taltalio.zjyd_android.ui.main;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.orhanobut.logger.Logger;
import com.taltalio.zjyd_android.Constant;
import com.taltalio.zjyd_android.MyApp;
import com.taltalio.zjyd_android.WSsocket.receiver.entity.WSStatus;
import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.GetUrlBean;
import com.taltalio.zjyd_android.beans.responseVo.LiveSdkAppIdRp;
import com.taltalio.zjyd_android.ui.live.GenerateTestUserSig;
import com.taltalio.zjyd_base.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class MainPresenter extends BasePresenter<IMainContract.IView> implements IMainContract.IPresenter {
    /**
     * Counts failed address requests over this presenter's life and is never reset. Values 0 to 4
     * allow a request, so after five failures getUrl sends nothing more, even on later calls.
     */
    private int errorNum = 0;

    @Override
    public void start() {
        getUrl();
        getSdkAppId();
    }

    public void getUrl() {
        if (errorNum < 5) {
            Map<String, Object> params = new HashMap<>();
            params.put("clientType", "APP");

            getUrl(getOwnActivity(), null, params, new OnNetWorkResponse<GetUrlBean>() {
                @Override
                public void onSuccess(GetUrlBean getUrlBean) {
                    String[] parts = getUrlBean.url.split(":");
                    if (parts[0].equals("https"))
                        Constant.SOCKET_CONNENT_URL = getUrlBean.url.replaceFirst("https", "wss");
                    else if (parts[0].equals("http"))
                        Constant.SOCKET_CONNENT_URL = getUrlBean.url.replaceFirst("http", "ws");

                    Logger.d(Constant.SOCKET_CONNENT_URL);
                    // The status is set to 0 before the reconnect that uses the new address.
                    WSStatus.getInstance().setWSConnectStatus(0);
                    MyApp.getApp().getAppThenConnectFucation().reConnectService();
                }

                @Override
                public void onError(Throwable e, int code, String msg) {
                    // Retries at once, with no delay, until errorNum reaches 5.
                    errorNum++;
                    getUrl();
                }
            });
        }
    }

    public void getSdkAppId() {
        getSdkAppId(getOwnActivity(), null, new OnNetWorkResponse<LiveSdkAppIdRp>() {
            @Override
            public void onSuccess(LiveSdkAppIdRp liveSdkAppIdRp) {
                // These static fields are set only on success; on error they keep their previous
                // values.
                GenerateTestUserSig.SDKAPPID = liveSdkAppIdRp.sdkappid;
                GenerateTestUserSig.userSign = liveSdkAppIdRp.genSig;

                Logger.d("sdkAppId：" + GenerateTestUserSig.SDKAPPID);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
            }
        });
    }

    public void getUrl(LifecycleOwner owner, Dialog dialog, Map<String, Object> params,
                       OnNetWorkResponse<GetUrlBean> onNetWorkResponse) {
        Api.g(ApiManage.getSystemApi().getUrl(params), owner, dialog, onNetWorkResponse);
    }

    public void getSdkAppId(LifecycleOwner owner, Dialog dialog, OnNetWorkResponse<LiveSdkAppIdRp> onNetWorkResponse) {
        Api.g(ApiManage.getSystemApi().getSdkAppId(), owner, dialog, onNetWorkResponse);
    }
}
