/*
 * An error code and message; the no-argument constructor leaves code 0 and message null.
 */
package com.taltalio.zjyd_android.beans;

/**
 * 错误处理数据类
 */
public class ErrorHandlingInfo {
    public int code;
    public String message;

    public ErrorHandlingInfo(int code, String message) {
        this.message = message;
        this.code = code;
    }

    public ErrorHandlingInfo() {
    }

}
