/*
 * Request that resets a password using a phone number and a verification code.
 */
package com.taltalio.zjyd_android.beans.requestVo;

public class ResetPasswordRq {

    //手机号
    public String telNum;
    //验证码
    public String verifyCode;
    //新密码
    public String passWordNew;
}
