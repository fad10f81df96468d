/*
 * Reuses the forgot-password screen for a logged-in user who changes their password, retitling it
 * and locking the phone field to the stored user's number.
 */
package com.taltalio.zjyd_android.ui.resetPasswordNew;

import android.app.Activity;
import android.os.Bundle;

import com.taltalio.zjyd_android.ui.forgetPassword.ForgetPasswordActivity;
import com.taltalio.zjyd_android.utils.UserManage;
import com.taltalio.zjyd_base.utils.StartUtil;

/**
 * 修改密码：已登录用户用绑定手机号的验证码设置新密码，之后重新登录
 */
public class ResetPasswordNewActivity extends ForgetPasswordActivity {

    public static void start(Activity activity) {
        StartUtil.start(activity, ResetPasswordNewActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setPageTitle and ivPhone come from ForgetPasswordActivity and are used only after
        // super.onCreate has run the parent's setup.
        setPageTitle("修改密码");
        ivPhone.setText(UserManage.getInstance().getUser().telNum);
        ivPhone.setEnabled(false);
    }
}
