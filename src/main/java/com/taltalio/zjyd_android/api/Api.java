/*
 * Runs Retrofit Single requests through one pipeline: Transformer.switchSchedulersSingle(dialog),
 * then AutoDispose binding to the owner so the subscription ends at ON_DESTROY, then delivery to
 * an OnNetWorkResponse. g unwraps a BaseResponse through HttpResultFun before delivery, d delivers
 * the emitted value unchanged, and t only reads and logs a raw body. Errors from g and d pass
 * through handleError, which opens LoginActivity for the 401 and 413 cases and forwards the rest
 * to the listener.
 */
package com.taltalio.zjyd_android.api;

import android.app.Dialog;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonParseException;
import com.orhanobut.logger.Logger;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.taltalio.zjyd_android.beans.HttpErrorResponse;
import com.taltalio.zjyd_android.ui.login.LoginActivity;
import com.taltalio.zjyd_base.retrofit.BaseResponse;
import com.taltalio.zjyd_base.retrofit.BaseSingleObserver;
import com.taltalio.zjyd_base.retrofit.HttpResultFun;
import com.taltalio.zjyd_base.retrofit.Transformer;
import com.taltalio.zjyd_base.utils.ActivityCollector;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.ToastManage;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class Api {
    /**
     * The map step turns BaseResponse<T> into T, so the callbacks see only the payload; use it
     * with endpoints whose return type is wrapped in BaseResponse.
     */
    public static <T> void g(Single<BaseResponse<T>> singleObservable, LifecycleOwner owner, Dialog dialog, OnNetWorkResponse<T> onNetWorkResponse) {
        // If the owner is destroyed before the response arrives, the subscription is disposed and
        // neither callback runs.
        singleObservable
                .map(new HttpResultFun<>())
                .compose(Transformer.switchSchedulersSingle(dialog))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseSingleObserver<T>(dialog) {
                    @Override
                    protected void onAvSuccess(T t) {
                        onNetWorkResponse.onSuccess(t);
                    }

                    @Override
                    protected void onAvError(Throwable e, int code, String errMsg) {
                        // Routing through handleError means the listener's onError is never called
                        // for the login-redirect cases.
                        handleError(e, code, errMsg,onNetWorkResponse);
                    }
                });
    }

    /**
     * Uses a plain SingleObserver, so neither the dialog-aware BaseSingleObserver nor handleError
     * is involved; the whole body is read into a string and logged as JSON.
     */
    public static <T> void t(Single<ResponseBody> singleObservable, LifecycleOwner owner, Dialog dialog, OnNetWorkResponse<T> onNetWorkResponse) {
        singleObservable
                .compose(Transformer.switchSchedulersSingle(dialog))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SingleObserver<ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        String s = null;
                        try {
                            s = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Logger.json(s);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    /**
     * There is no unwrap step, so the callback gets exactly what the Single emits, for example the
     * raw ResponseBody from ClassApi.downFile.
     */
    public static <T> void d(Single<T> singleObservable, LifecycleOwner owner, Dialog dialog, OnNetWorkResponse<T> onNetWorkResponse) {
        singleObservable
                .compose(Transformer.switchSchedulersSingle(dialog))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseSingleObserver<T>(dialog) {
                    @Override
                    protected void onAvSuccess(T t) {
                        onNetWorkResponse.onSuccess(t);
                    }

                    @Override
                    protected void onAvError(Throwable e, int code, String errMsg) {
                        handleError(e, code, errMsg,onNetWorkResponse);
                    }

                });
    }

    /**
     * Checks run in order and the first match returns: code 401, then code 413, then an
     * HttpException with HTTP status 401. Each redirect branch does nothing when LoginActivity is
     * already on top, which avoids opening a second one.
     */
    private static <T> void handleError(Throwable e,int code,String errmsg,OnNetWorkResponse<T> onNetWorkResponse) {
        if (code == 401) {
            if (ActivityCollector.getTopActivity() instanceof LoginActivity) {
                return;
            }
            ActivityCollector.getTopActivity().startActivity(new Intent(ActivityCollector.getTopActivity(), LoginActivity.class));
            return;
        }
        // Same as 401, plus a toast saying the account is signed in elsewhere.
        if (code == 413) {
            if (ActivityCollector.getTopActivity() instanceof LoginActivity) {
                return;
            }
            ToastManage.show("账号已在别处登录");
            ActivityCollector.getTopActivity().startActivity(new Intent(ActivityCollector.getTopActivity(), LoginActivity.class));
            return;

        }
        // Here the HTTP status decides, not code; the parsed error body only picks the variant.
        // Example: status 401 with a body whose parsed code is 413 shows the toast and opens
        // login.
        if (e instanceof HttpException && ((HttpException) e).code() == 401) {
            if (ActivityCollector.getTopActivity() instanceof LoginActivity) {
                return;
            }
            try {
                String errStr = ((HttpException) e).response().errorBody().string();
                if (!EmptyUtils.isEmpty(errStr)) {

                    HttpErrorResponse httpErrorResponse = GsonUtils.fromJson(errStr, HttpErrorResponse.class);
                    if (httpErrorResponse.code == 413) {
                        ToastManage.show("账号已在别处登录");
                        ActivityCollector.getTopActivity().startActivity(new Intent(ActivityCollector.getTopActivity(), LoginActivity.class));
                        return;
                    } else if (httpErrorResponse.code == 401) {
                        ActivityCollector.getTopActivity().startActivity(new Intent(ActivityCollector.getTopActivity(), LoginActivity.class));
                        return;
                    }

                }
            } catch (IOException | JsonParseException e1) {
                e1.printStackTrace();
            }
            // Reached when the body was empty, could not be read or parsed, or carried another
            // code; login opens without the toast.
            ActivityCollector.getTopActivity().startActivity(new Intent(ActivityCollector.getTopActivity(), LoginActivity.class));
            return;
        }
        // Every other error, such as an HttpException with status 500, reaches the caller with the
        // original code and message.
        onNetWorkResponse.onError(e,code,errmsg);
    }
}
