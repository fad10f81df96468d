package com.taltalio.zjyd_android;

import com.blankj.utilcode.util.EncryptUtils;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.beans.UserInfo;
import com.taltalio.zjyd_android.beans.requestVo.LoginRq;
import com.taltalio.zjyd_android.beans.responseVo.LoginRp;
import com.taltalio.zjyd_android.utils.UserManage;
import com.taltalio.zjyd_base.retrofit.BaseResponse;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

import server.StubServer;

/**
 * The backend stand-in, started once for all the test classes: the app's ApiManage keeps the
 * services it builds for the first server it is pointed at, so a second server, or a stopped
 * one, would leave later classes calling a dead port.
 */
public class TestBackend {
    private static StubServer server;

    public static synchronized StubServer get() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        return server;
    }

    public static BaseResponse<LoginRp> login(String userName, String password) {
        LoginRq rq = new LoginRq();
        rq.userName = userName;
        rq.password = EncryptUtils.encryptMD5ToString(password).toLowerCase();
        rq.type = 1;
        rq.userMark = "2";
        return ApiManage.getSystemApi().login(HttpRequestUtil.body(rq)).blockingGet();
    }

    /** Logs in through the API and keeps the user as LoginPresenter does. */
    public static UserInfo signIn(String userName) {
        LoginRp rp = login(userName, "teacher123").data;
        UserInfo user = new UserInfo();
        user.id = rp.id;
        user.token = rp.token;
        user.humanName = rp.humanName;
        user.unitName = rp.unitName;
        user.liveFlag = rp.liveFlag;
        user.userMark = rp.userMark;
        UserManage.getInstance().setUser(user);
        return user;
    }
}
