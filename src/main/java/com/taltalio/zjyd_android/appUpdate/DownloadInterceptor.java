/*
 * Attaches download progress reporting to OkHttp responses. As a network interceptor it lets each
 * request proceed, then wraps only the bodies of requests tagged "upgrade" in a
 * ProgressResponseBody bound to the listener.
 */
package com.taltalio.zjyd_android.appUpdate;

import android.text.TextUtils;

import com.taltalio.zjyd_android.api.OnDownLoadListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 自定义拦截器，根据请求头返回不同的响应
 *
 */
public class DownloadInterceptor implements Interceptor {

    private OnDownLoadListener onDownLoadListener;

    /**
     * 记下我们的响应拦截器
     * 由于拦截器内部不能直接处理回调，
     * 所以要把我们的回调listener传进去
     */
    public DownloadInterceptor(OnDownLoadListener onDownLoadListener) {
        this.onDownLoadListener = onDownLoadListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        String upgrade = request.header("Upgrade");
        // Any other request, including one with no Upgrade header, gets its response unchanged.
        if (TextUtils.isEmpty(upgrade) || !"upgrade".equals(upgrade)) {
            return response;
        }
        return response.newBuilder().body(new ProgressResponseBody(response.body(), onDownLoadListener)).build();
    }
}
