/*
 * Downloads an APK through a one-off Retrofit client and reports to an OnDownLoadListener: onStart
 * on subscription, progress via DownloadInterceptor, then onFinish with the written file or
 * onError. The response body is streamed to disk by FileUtils.writeFile on a separate
 * single-thread executor.
 */
package com.taltalio.zjyd_android.appUpdate;

import android.util.Log;

import com.taltalio.zjyd_android.api.ApiDownLoadService;
import com.taltalio.zjyd_android.api.OnDownLoadListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppUpdateNetWorkUtil {

    /**
     * Does nothing when the listener is null. A new OkHttpClient and Retrofit instance are built
     * on every call, so each download carries its own listener inside its interceptor.
     */
    public static void downloadApk(String url, final String fileDir, final String fileName, final OnDownLoadListener onDownLoadListener) {
        if (onDownLoadListener == null) {
            return;
        }
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(15L, TimeUnit.SECONDS);
        builder.writeTimeout(15L, TimeUnit.SECONDS);
        builder.connectTimeout(15L, TimeUnit.SECONDS);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("HTTP更新报文", message);
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);
        // Added as a network interceptor so it wraps the body as received from the network; it
        // acts only on requests tagged "upgrade".
        builder.addNetworkInterceptor(new DownloadInterceptor(onDownLoadListener));
        builder.retryOnConnectionFailure(true);
        // 由于使用动态URL，Retrofit2.0强制要求baseUrl
        //可以随便填一个网址，不影响文件下载，文件下载的网址以download为准
        String baseUrl = "https://www.baidu.com/";
        final Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // DownloadInterceptor wraps only responses whose Upgrade header equals "upgrade", so the
        // tag passed below must reach the request as that header.
        ApiDownLoadService apkService = retrofit.create(ApiDownLoadService.class);
        //标记下标，告诉拦截器这个URL是upgrade的
        apkService.download(url, "upgrade")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Fires as soon as the chain is subscribed, before any response data
                        // arrives.
                        onDownLoadListener.onStart();
                    }

                    @Override
                    public void onSuccess(final ResponseBody body) {

                        // observeOn makes onSuccess run on the main thread, so the blocking file
                        // write moves to its own thread. shutdown() after execute lets that task
                        // finish and then ends the thread.
                        ExecutorService service = Executors.newSingleThreadExecutor();
                        service.execute(() -> {
                            File file = FileUtils.writeFile(body.byteStream(), fileDir, fileName);
                            // A null result from writeFile is treated as a failed write.
                            if (file != null) {
                                onDownLoadListener.onFinish(file);
                            } else {
                                onDownLoadListener.onError();
                            }
                        });
                        service.shutdown();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onDownLoadListener.onError();
                    }
                });
    }

}
