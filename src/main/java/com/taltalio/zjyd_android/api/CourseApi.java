/*
 * Declares Retrofit endpoints for courses: listings and recommendations, catalogs and their
 * resources, tags, class and live status, activity control, user update and QR login. Each returns
 * a Single, mostly of BaseResponse, meant to run through Api.g; most bodies are prebuilt
 * RequestBody objects whose contents the caller builds.
 */
package com.taltalio.zjyd_android.api;

import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.CourseTagInfo;
import com.taltalio.zjyd_android.beans.CreateActBean;
import com.taltalio.zjyd_android.beans.ListPage;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.beans.responseVo.ClassResRp;
import com.taltalio.zjyd_android.beans.responseVo.CourseDirRp;
import com.taltalio.zjyd_android.beans.responseVo.HavingClassRp;
import com.taltalio.zjyd_base.retrofit.BaseResponse;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CourseApi {
    @POST("api/conf/api/v1/app/confSubject/getSubjectPageByLogin")
    Single<BaseResponse<ListPage<CourseInfo>>> courseListByUser(@Body RequestBody requestBody);

    /**
     * Same path, body and response type as courseListByUser.
     */
    @POST("api/conf/api/v1/app/confSubject/getSubjectPageByLogin")
    Single<BaseResponse<ListPage<CourseInfo>>> courseListByUser2(@Body RequestBody requestBody);

    /**
     * Same path as indexRecommend but parses the data as a plain list instead of a ListPage; pick
     * the one matching the response shape the server sends.
     */
    @POST("api/conf/api/v1/app/confSubject/teacher/indexRecommend")
    Single<BaseResponse<List<CourseInfo>>> indexRecommend2(@Body RequestBody requestBody);
    //教师为您推荐
    @POST("api/conf/api/v1/app/confSubject/teacher/indexRecommend")
    Single<BaseResponse<ListPage<CourseInfo>>> indexRecommend(@Body RequestBody requestBody);

    //添加课程
    @POST("api/course/api/v1/course/courseJoinStudent")
    Single<BaseResponse<Object>> addCourse(@Body RequestBody requestBody);

    //获取课程目录
    @POST("api/conf/api/v1/app/book/getBookCatalog")
    Single<BaseResponse<List<LvItem>>> courseCatalogListBySubjectId(@Body RequestBody requestBody);

    //课堂是否正在执行
    @GET("api/course/api/v1/app/course/havingClass")
    Single<BaseResponse<HavingClassRp>> havingClass();

    /**
     * Takes no parameters; getCourseTagListNew returns the same element type from a different path
     * via POST.
     */
    @GET("api/course/api/v1/train/label/getLabelListByParentId")
    Single<BaseResponse<List<CourseTagInfo>>> getCourseTagList();

    //获取目录下资源
    @POST("api/course/api/v1/app/courseResource/getResourceByCatalog")
    Single<BaseResponse<ClassResRp>> getResourceByCatalog(@Body RequestBody requestBody);

    @POST("api/auth/api/v1/app/user/")
    Single<BaseResponse<Object>> updateUser(@Body RequestBody requestBody);

    /**
     * Form-encoded: each map entry is sent as one field with its value converted to a string, and
     * Retrofit rejects a null key or value.
     */
    @FormUrlEncoded
    @POST("api/v1/app/activity/appActivity")
    Single<BaseResponse<CreateActBean>> createActNR(@FieldMap Map<String, Object> map);

    //直播是否正在直播的任务
    @GET("api/interaction/api/v1/live/liveRoom/getIsHaveTask")
    Single<BaseResponse<Boolean>> havingLiveNR();

    @POST("api/course/api/v1/app/activity/closeResource")
    Single<BaseResponse<Object>> finishPreviews(@Body RequestBody requestBody);

    //视频
    @POST("api/course/api/v1/app/activity/play")
    Single<BaseResponse<Object>> video(@Body RequestBody requestBody);

    //远程控制
    @POST("api/course/api/v1/app/activity/ctrl")
    Single<BaseResponse<Object>> remoteResControl(@Body RequestBody requestBody);

    //二维码授权登录
    @POST("api/course/api/v1/course/login")
    Single<BaseResponse<Object>> qrcode(@Body RequestBody requestBody);

    /**
     * subjectId goes in the query string; a null value leaves the parameter out.
     */
    @GET("api/course/api/v1/app/studentCourse/getConfSubjectCatalog")
    Single<BaseResponse<List<CourseDirRp>>> getCourseDirListNew(@Query("subjectId") String subjectId
    );

    /**
     * subjectId is URL-encoded into the path segment.
     */
    @GET("api/conf/api/v1/app/studentConfSubject/{subjectId}")
    Single<BaseResponse<CourseInfo>> getCourseInfoByCourseId(@Path("subjectId") String subjectId);

    /**
     * A POST with no parameters; Retrofit sends an empty body.
     */
    @POST("api/conf/api/v1/train/category/getConfCategoryList")
    Single<BaseResponse<List<CourseTagInfo>>> getCourseTagListNew();

    /**
     * Paged listing, filtered by whatever the caller puts in the body.
     */
    @POST("api/conf/api/v1/app/studentConfSubject/getDiscoverPage")
    Single<BaseResponse<ListPage<CourseInfo>>> getCourseListByTag(@Body RequestBody requestBody);
}
