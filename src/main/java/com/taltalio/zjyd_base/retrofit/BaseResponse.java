package com.taltalio.zjyd_base.retrofit;

/**
 * The server's envelope around every JSON answer.
 */
public class BaseResponse<T> {
    public int code;
    public String message;
    public boolean success;
    public T data;
}
