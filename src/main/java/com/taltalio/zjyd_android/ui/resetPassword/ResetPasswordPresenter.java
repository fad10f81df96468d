/*
 * Drives the reset-password screen by setting its title and validating the two passwords. It then
 * sends the phone number, the code and a hashed new password to the server, and opens login on
 * success. The view supplies every input, and this class adds no fields of its own.
 */
package com.taltalio.zjyd_android.ui.resetPassword;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.EncryptUtils;
import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.requestVo.ResetPasswordRq;
import com.taltalio.zjyd_android.ui.login.LoginActivity;
import com.taltalio.zjyd_android.utils.PwdCheckUtil;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.ToastManage;

public class ResetPasswordPresenter extends BasePresenter<IResetPasswordContract.IView> implements IResetPasswordContract.IPresenter{
    @Override
    public void start() {
        getView().setPageTitle("重置密码");
    }

    @Override
    public boolean checkComplianceForConfirm(String password, String passwordAgain) {
        if(EmptyUtils.isEmpty(password)) {
            ToastManage.show("请输入新密码");
            return false;
        }
        if(EmptyUtils.isEmpty(passwordAgain)) {
            ToastManage.show("请再次输入新密码");
            return false;
        }
        if(password.length() < 8) {
            ToastManage.show("密码最小长度为8位");
            return false;
        }
        if(!password.equals(passwordAgain)) {
            ToastManage.show("俩次密码输入不一样，请重新输入");
            return false;
        }
        if(!PwdCheckUtil.isLetterDigit(password)) {
            ToastManage.show("密码需为8-20位数字、字母");
            return false;
        }
        return true;
    }
    @Override
    public boolean checkConfirm(String password, String passwordAgain) {
        if(EmptyUtils.isEmpty(password)) {
            return false;
        }
        return !EmptyUtils.isEmpty(passwordAgain);
    }
    @Override
    public void resetPasswordNR(String password, String passwordAgain) {
        ResetPasswordRq resetPasswordRq = new ResetPasswordRq();
        resetPasswordRq.telNum = getView().getTel();
        resetPasswordRq.verifyCode = getView().getCode();
        // The typed password itself is not sent; only its MD5 hex digest, forced to lower case,
        // goes into the request.
        resetPasswordRq.passWordNew = EncryptUtils.encryptMD5ToString(password).toLowerCase();
        forgetPassword(getOwnActivity(), getView().getLoadingDialog(), resetPasswordRq, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastManage.show("修改密码成功");
                // On success the login screen is opened.
                StartUtil.start(getOwnActivity(), LoginActivity.class, true);
            }

            @Override
            public void onError(Throwable e, int code, String errorMsg) {
                // On failure the message passed to onError is toasted and the form stays as typed,
                // so the user can try again.
                ToastManage.show(errorMsg);
            }
        });
    }

    private void forgetPassword(LifecycleOwner lifecycleOwner, Dialog dialog, ResetPasswordRq resetPasswordRq, OnNetWorkResponse<Object> onNetWorkResponse) {
        // Turns the request into a body and hands it, with the lifecycle owner and loading dialog,
        // to Api.g.
        Api.g(ApiManage.getSystemApi().forgetPasswordByForget(HttpRequestUtil.body(resetPasswordRq)), lifecycleOwner, dialog, onNetWorkResponse);
    }
}
