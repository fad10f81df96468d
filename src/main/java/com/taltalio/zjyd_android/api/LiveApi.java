/*
 * Declares Retrofit endpoints for live rooms: available dates, verifying and entering a live
 * session, paged lists of a teacher's tasks and rooms, and adding or updating tasks. Responses are
 * wrapped in BaseResponse for Api.g.
 */
package com.taltalio.zjyd_android.api;

import com.taltalio.zjyd_android.beans.ListPage;
import com.taltalio.zjyd_android.beans.LiveClassInfo;
import com.taltalio.zjyd_android.beans.LiveReplayInfo;
import com.taltalio.zjyd_android.beans.responseVo.VerificationLiveRp;
import com.taltalio.zjyd_base.retrofit.BaseResponse;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface LiveApi {
    /**
     * Each map entry becomes one query parameter with its value converted to a string; Retrofit
     * rejects null keys or values, so omit absent entries instead.
     */
    @GET("api/interaction/api/v1/live/liveRoom/getAllDateList")
    Single<BaseResponse<List<String>>> getAllDateList(@QueryMap Map<String, Object> map);
    //验证直播
    @GET("api/interaction/api/v1/live/liveRoom/verificationLive")
    Single<BaseResponse<VerificationLiveRp>> verificationLive(@QueryMap Map<String, Object> map);
    //进入直播
    @GET("api/interaction/api/v1/live/liveRoom/forcedLanding")
    Single<BaseResponse<Object>> forcedLanding(@QueryMap Map<String, Object> map);

    /**
     * Both teacher listings take a prebuilt body and return their items wrapped in a ListPage.
     */
    @POST("api/interaction/api/v1/live/liveRoom/getAllLiveTaskByteacher")
    Single<BaseResponse<ListPage<LiveReplayInfo>>> getAllLiveTaskByteacher(@Body RequestBody requestBody);
    @POST("api/interaction/api/v1/live/liveRoom/getTeacherLiveRoomList")
    Single<BaseResponse<ListPage<LiveClassInfo>>> getTeacherLiveRoomList(@Body RequestBody requestBody);
    //添加直播任务
    @POST("api/interaction/api/v1/live/liveRoom/addLiveTask")
    Single<BaseResponse<Object>> addLiveTask(@Body RequestBody requestBody);
    //修改直播任务
    @POST("api/interaction/api/v1/live/liveRoom/updateLiveTask")
    Single<BaseResponse<Object>> updateLiveTask(@Body RequestBody requestBody);
}
