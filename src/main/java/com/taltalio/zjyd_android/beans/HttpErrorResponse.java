/*
 * Error body of a failed request: code, message and success flag.
 */
package com.taltalio.zjyd_android.beans;

/**
 * 网络请求异常返回值
 */
public class HttpErrorResponse {
    public int code;
    public String message;
    public boolean success;
}
