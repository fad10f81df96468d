/*
 * Receives the payload on success, or the error with code and message.
 */
package com.taltalio.zjyd_android.api;

public interface OnNetWorkResponse<T> {
    void onSuccess(T t);

    void onError(Throwable e, int code, String errMsg);

}
