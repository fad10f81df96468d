/*
 * Reuses the forgot-password screen to change the bound phone number: the caller passes the
 * current number as the "telNum" extra, createPresenter swaps in ResetPhonePresenter, and onCreate
 * relabels the phone hint and the next button.
 */
package com.taltalio.zjyd_android.ui.resetPhone;

import android.app.Activity;
import android.os.Bundle;

import com.taltalio.zjyd_android.ui.forgetPassword.ForgetPasswordActivity;
import com.taltalio.zjyd_android.ui.forgetPassword.IForgetPasswordContract;
import com.taltalio.zjyd_base.utils.StartUtil;

/**
 * 修改绑定手机号：新手机号 + 短信验证码
 */
public class ResetPhoneActivity extends ForgetPasswordActivity {

    /**
     * The "telNum" key must match the one ResetPhonePresenter.verifyCodeNR reads back from the
     * intent.
     */
    public static void start(Activity activity, String telNum) {
        Bundle bundle = new Bundle();
        bundle.putString("telNum", telNum);
        StartUtil.start(activity, ResetPhoneActivity.class, bundle);
    }

    @Override
    protected IForgetPasswordContract.IPresenter createPresenter() {
        return new ResetPhonePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivPhone.setHint("请输入新手机号");
        ivNext.setText("确定");
    }
}
