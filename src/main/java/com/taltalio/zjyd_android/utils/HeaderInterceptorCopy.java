/*
 * Adds headers to every outgoing OkHttp request: Accept, the current user's token, a millisecond
 * timestamp as z-ts, and the lowercase MD5 hex of that same timestamp string as z-sign.
 */
package com.taltalio.zjyd_android.utils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptorCopy implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("Accept", "*/*");

        builder.addHeader("token", UserManage.getInstance().getToken().equals("") ? "" : UserManage.getInstance().getToken());
        // Both z-ts and z-sign come from this one value, so the two headers always match.
        long currentTime = TimeUtils.getNowMills();
        builder.addHeader("z-ts",currentTime +"");
        builder.addHeader("z-sign", EncryptUtils.encryptMD5ToString(currentTime +"").toLowerCase());
        return chain.proceed(builder.build());
    }
}
