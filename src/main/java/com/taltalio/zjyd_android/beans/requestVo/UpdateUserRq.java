package com.taltalio.zjyd_android.beans.requestVo;

/**
 * code holds its step as a string, "1" to "3", not as an int.
 */
public class UpdateUserRq {

    //修改手机号时：用户手机号        验证绑定手机号时：原手机号
    public String telNum;
    //1:验证绑定手机号密保手机号  2：发送验证码修改绑定手机号  3:发送验证码修改密保手机号
    public String code;
    //验证码
    public String verifyCode;
    //输入新的手机号验证手机号
    public String phoneNum;
}
