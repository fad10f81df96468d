/*
 * Retrofit downloads that return the raw body; @Streaming lets it be read as a stream instead of
 * buffered in memory, and the headers ask for an uncompressed, uncached response with a
 * caller-supplied Upgrade header.
 */
package com.taltalio.zjyd_android.api;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiDownLoadService {
    @Streaming
    @GET
    @Headers({"Accept-Encoding:identity"
            , "Cache-Control:no-store"
    })
    Single<ResponseBody> download(@Header("Upgrade") String upgrade);

    @Streaming
    @GET
    @Headers({"Accept-Encoding:identity"
            , "Cache-Control:no-store"
    })
    Single<ResponseBody> download(@Url String fileUrl, @Header("Upgrade") String upgrade);
}
