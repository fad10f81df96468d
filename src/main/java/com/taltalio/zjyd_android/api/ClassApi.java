/*
 * Declares Retrofit endpoints for today's classes, media upload and media download; most responses
 * are wrapped in BaseResponse and suit Api.g, while downFile returns a raw body for Api.d or
 * Api.t.
 */
package com.taltalio.zjyd_android.api;

import com.taltalio.zjyd_android.beans.ClassInfo;
import com.taltalio.zjyd_android.beans.ComFileInfo;
import com.taltalio.zjyd_android.beans.ListPage;
import com.taltalio.zjyd_base.retrofit.BaseResponse;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

/**
 * classListByUser and classListNoByUser post to the same path with the same body and response
 * type.
 */
public interface ClassApi {
    //课堂
    @POST("api/course/api/v1/app/course/today")
    Single<BaseResponse<ListPage<ClassInfo>>> classListByUser(@Body RequestBody requestBody);

    //课堂
    @POST("api/course/api/v1/app/course/today")
    Single<BaseResponse<ListPage<ClassInfo>>> classListNoByUser(@Body RequestBody requestBody);
    /**
     * 选择文件上传
     */

    @Multipart
    @POST("api/media/api/v1/media/addMedia")
    Single<BaseResponse<ComFileInfo>> uploadFile(@Part MultipartBody.Part requestBody);

    /**
     * Each map key becomes the name of one multipart part, so several files go up in a single
     * request and the result comes back as a list.
     */
    @Multipart
    @POST("api/media/api/v1/media/addMedias")
    Single<BaseResponse<List<ComFileInfo>>> uploadFiles(@PartMap Map<String, RequestBody> requestBodyList);

    /**
     * 下载文件
     *
     * @param id 根据id找到文件下载
     */
    @GET("api/media/api/v1/media/getMedia/{fileId}")
    Single<ResponseBody> downFile(@Path("fileId") String id);
}
