/*
 * Process-wide singleton that creates Retrofit instances lazily. getRetrofitServiceByUrl chooses
 * the base URL, then reuses the cached Retrofit for it or builds one on the shared OkHttp client,
 * with Gson conversion and RxJava2 call adapting. The client is built from the builder only once,
 * on the first cache miss. Interceptors added after that still reach the builder, but not the
 * client already in use.
 */
package com.taltalio.zjyd_base.retrofit;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One OkHttp client for all services (interceptors go in before the first service is built) and
 * one Retrofit per base URL. The system property zjyd.server, when set, replaces the base URL.
 */
public class RetrofitManage {
    private static final RetrofitManage INSTANCE = new RetrofitManage();
    /**
     * The 15-second connect, read and write timeouts apply to every service that shares the
     * client.
     */
    private final OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(15L, TimeUnit.SECONDS)
            .writeTimeout(15L, TimeUnit.SECONDS);
    /**
     * Keyed by the effective base URL, after any override, so repeated requests for one URL share
     * one Retrofit.
     */
    private final Map<String, Retrofit> retrofits = new HashMap<>();
    private OkHttpClient client;

    public static RetrofitManage getInstance() {
        return INSTANCE;
    }

    public RetrofitManage addInterceptor(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        return this;
    }

    /**
     * BODY level logs headers and full request and response bodies for every call.
     */
    public RetrofitManage addLogInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return addInterceptor(loggingInterceptor);
    }

    /**
     * synchronized guards the map and the one-time client build when services are created from
     * several threads.
     */
    public synchronized Retrofit getRetrofitServiceByUrl(String baseUrl) {
        // The property is read on each call, so setting it later affects only services created
        // afterwards. While it is set, every requested URL maps to the same Retrofit.
        String server = System.getProperty("zjyd.server");
        if (server != null && !server.isEmpty()) {
            baseUrl = server;
        }
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            // Built on the first cache miss, then reused by every later Retrofit.
            if (client == null) {
                client = builder.build();
            }
            // A base URL that has a path must end in '/', or Retrofit's builder throws.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }
}
