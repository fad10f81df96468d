/*
 * Both outcomes first dismiss the optional dialog. Success passes the value straight to
 * onAvSuccess. Failure is sorted by exception type into a single onAvError call, which carries the
 * original throwable, a code and a Chinese message. Subclasses implement only the two onAv
 * methods.
 */
package com.taltalio.zjyd_base.retrofit;

import android.app.Dialog;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import javax.net.ssl.SSLException;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Dismisses the dialog and hands on the result, or the error with a code and readable message:
 * the envelope's own for a business error, else one of the local codes below.
 */
public abstract class BaseSingleObserver<T> implements SingleObserver<T> {
    /**
     * Local codes are all negative; they are used when the error did not come from the envelope.
     */
    public static final int UNKNOWN = -1000;
    public static final int PARSE_ERROR = -1001;
    public static final int NETWORK_ERROR = -1002;
    public static final int HTTP_ERROR = -1003;
    public static final int TIMEOUT_ERROR = -1004;

    private final Dialog dialog;

    public BaseSingleObserver(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The Disposable is not stored.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(T t) {
        dismiss();
        onAvSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        // Branch order matters. SocketTimeoutException and SSLException are both IOExceptions, so
        // they must be tested before the IOException branch, or they would be reported as network
        // failures.
        if (e instanceof ApiException) {
            // Business errors keep the envelope's own code and message.
            onAvError(e, ((ApiException) e).getCode(), e.getMessage());
        } else if (e instanceof HttpException) {
            // The message includes the HTTP status. For example, a 502 response gives 服务器错误(502)
            // with code -1003.
            onAvError(e, HTTP_ERROR, "服务器错误(" + ((HttpException) e).code() + ")");
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            onAvError(e, PARSE_ERROR, "数据解析错误");
        } else if (e instanceof SocketTimeoutException || e instanceof SSLException) {
            onAvError(e, TIMEOUT_ERROR, "网络连接超时");
        } else if (e instanceof IOException) {
            onAvError(e, NETWORK_ERROR, "网络连接失败，请检查网络");
        } else {
            onAvError(e, UNKNOWN, "未知错误");
        }
    }

    private void dismiss() {
        // The guard makes a second dismissal, or one on a dialog that is already closed, a no-op.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected abstract void onAvSuccess(T t);

    protected abstract void onAvError(Throwable e, int code, String errMsg);
}
