/*
 * Login result holding a user id and a token.
 */
package com.taltalio.zjyd_android.beans;

/**
 * 登录信息
 */
public class LoginBean {
    public String id;
    public String token;
}
