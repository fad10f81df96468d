/*
 * Extends the forgot-password presenter for changing the bound phone. start retitles the page,
 * getVerificationCodeNR sends a code to the newly typed number, and verifyCodeNR submits the old
 * number, the new number and the code through model.editPhoneNum. Success shows a toast and closes
 * the activity; an error shows the server's message and leaves the screen open.
 */
package com.taltalio.zjyd_android.ui.resetPhone;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.ui.forgetPassword.ForgetPasswordPresenter;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.HashMap;
import java.util.Map;

/**
 * The forgot-password screen's checks and countdown, with the new phone's code and submit.
 */
public class ResetPhonePresenter extends ForgetPasswordPresenter {

    @Override
    public void start() {
        super.start();
        getView().setPageTitle("修改手机号");
    }

    /**
     * 新手机号和验证码提交修改
     */
    @Override
    public void verifyCodeNR() {
        Map<String, Object> map = new HashMap<>();
        // The old number is the "telNum" extra put by ResetPhoneActivity.start; getStringExtra
        // gives null if the screen was opened without it.
        map.put("telNum", getOwnActivity().getIntent().getStringExtra("telNum"));
        map.put("phoneNum", getView().getPhone());
        map.put("verifyCode", getView().getCode());
        // The loading dialog is passed only for the submit request; the code request below passes
        // null in its place.
        model.editPhoneNum(getOwnActivity(), getView().getLoadingDialog(), map, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastManage.show("修改手机号成功");
                getOwnActivity().finish();
            }

            @Override
            public void onError(Throwable error, int errorCode, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    @Override
    protected void getVerificationCodeNR() {
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNum", getView().getPhone());
        model.getVerificationCode(getOwnActivity(), null, map, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The toast only confirms the request succeeded; any countdown is left to the
                // inherited presenter logic.
                ToastManage.show("验证码已发送");
            }

            @Override
            public void onError(Throwable error, int errorCode, String msg) {
                ToastManage.show(msg);
            }
        });
    }
}
