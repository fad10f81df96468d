/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit generates the
 * implementation, and each method returns an RxJava Single that performs its request only when
 * subscribed and emits the server's BaseResponse envelope around the typed payload. The endpoints
 * cover home banners, login, verification codes and password or phone changes, user info, message
 * lists and read status, live-room settings, app version checks, classroom activities (start,
 * close, results, grouping, random picks, scoring, comparison, page turns) and remote screen
 * casting.
 */
package com.taltalio.zjyd_android.api;

import com.taltalio.zjyd_android.beans.AppUpdateInfo;
import com.taltalio.zjyd_android.beans.BannerInfo;
import com.taltalio.zjyd_android.beans.GetUrlBean;
import com.taltalio.zjyd_android.beans.ListPage;
import com.taltalio.zjyd_android.beans.SystemMessageBean;
import com.taltalio.zjyd_android.beans.responseVo.LiveSdkAppIdRp;
import com.taltalio.zjyd_android.beans.responseVo.LoginRp;
import com.taltalio.zjyd_android.beans.responseVo.UserInfoRp;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Entity.CourseReadyEntity;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Entity.CourseResEntity;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Entity.RemoteScreenEntity;
import com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.entity.StuInfoEntity;
import com.taltalio.zjyd_android.ui.courseAct.settingGroup.entity.SetGroupEntity;
import com.taltalio.zjyd_android.ui.courseAct.settingGroupResult.Entity.GroupEntity;
import com.taltalio.zjyd_android.ui.courseAct.signIn.entity.startActEntity;
import com.taltalio.zjyd_android.ui.courseCatalog.entity.WSLinkEntity;
import com.taltalio.zjyd_android.ui.courseCurrentAct.Entity.CourseCurActEntity;
import com.taltalio.zjyd_android.ui.live.GroupId;
import com.taltalio.zjyd_android.ui.messageNew.entity.MessageCenterInfo;
import com.taltalio.zjyd_android.ui.messageNew.entity.SystemMessageInfo;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.entity.FragAEntity;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.entity.FragBEntity;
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
import retrofit2.http.QueryMap;

public interface SystemApi {

    /**
     * 获取最新引导页列表
     *
     * @return 获取最新引导页列表
     */
    @GET("api/conf/api/v1/app/carousel")
    Single<BaseResponse<List<BannerInfo>>> bannerListByHome();

    /**
     * 消息接口
     */
    @POST("api/course/api/v1/app/comNotice/getComNoticePageList")
    Single<BaseResponse<ListPage<SystemMessageBean>>> messageList(@Body RequestBody requestBody);



    /**
     * sdkAppId
     */
    @GET("api/interaction/api/v1/live/liveRoom/getSdkAppId")
    Single<BaseResponse<LiveSdkAppIdRp>> getSdkAppId();

    /**
     * groupId
     */
    @GET("api/interaction/api/v1/live/liveRoom/getGroupId")
    Single<BaseResponse<GroupId>> getGroupId(@QueryMap Map<String, Object> map);

    /**
     * 更新，开启、关闭直播
     */
    @GET("api/interaction/api/v1/live/liveRoom/startCloseLive")
    Single<BaseResponse<Object>> updateLiveStatus(@QueryMap Map<String, Object> map);

    /**
     * 更新推流端
     */
    @GET("api/interaction/api/v1/live/liveRoom/updateInitiator")
    Single<BaseResponse<Object>> updateSourcePlant(@QueryMap Map<String, Object> map);


    /**
     * 获取最新版本信息
     */
    @GET("api/course/api/v1/appVersion/getLastVersion")
    Single<BaseResponse<AppUpdateInfo>> appUpdate(@QueryMap Map<String, Object> map);

    /**
     * 获取验证码
     *
     * @return 获取验证码
     */
    @GET("api/auth/api/v1/app/user/verifyCode")
    Single<BaseResponse<Object>> getVerificationCode(@QueryMap Map<String, Object> params);

    /**
     * 教师登陆
     *
     * @param body body参数
     * @return 教师登陆
     */
    @POST("api/auth/api/v1/app/user/login")
    Single<BaseResponse<LoginRp>> login(@Body RequestBody body);


    /**
     * 获取用户信息
     *
     * @return 获取用户信息
     */
    @GET("api/auth/api/v1/app/user/getUserInfo")
    Single<BaseResponse<UserInfoRp>> getUserInfoByToken();


    /**
     * 编辑消息为已读接口
     */
    @GET("api/course/api/v1/app/studentNotice/editMessageStatus")
    Single<BaseResponse<Object>> editMessageStatus(@QueryMap Map<String, Object> map);

    /**
     * 获取老师消息列表
     */
    @POST("api/course/api/v1/app/studentNotice/getTeacherMessage")
    Single<BaseResponse<ListPage<SystemMessageInfo>>> getSystemMessageList(@Body RequestBody requestBody);

    /**
     * 获取消息中心列表
     */
    @GET("api/course/api/v1/app/studentNotice/teacherMessageList")
    Single<BaseResponse<List<MessageCenterInfo>>> getMessageCenterList(@QueryMap Map<String, Object> map);

    /**
     * 清除聊天泡泡信号量并返回消息总量
     */
    @GET("api/course/api/v1/app/studentNotice/readMessage")
    Single<BaseResponse<Integer>> clearReadedMessage(@QueryMap Map<String, Object> params);

    /**
     * 获取进行中的课程活动
     */
    @POST("api/course/api/v1/app/activity/beginningActivity")
    Single<BaseResponse<CourseCurActEntity>> getCourseCurAct(@Body RequestBody requestBody);

    /**
     * 结束活动
     */
    @POST("api/course/api/v1/app/activity/close")
    Single<BaseResponse<Object>> finishAct(@Body RequestBody requestBody);

    /**
     * 获取活动结果数据-A
     */
    @GET("api/course/api/v1/app/activity/activityCount")
    Single<BaseResponse<FragAEntity>> getActResultA(@QueryMap Map<String, Object> map);

    /**
     * 获取活动结果数据-B
     */
    @GET("api/course/api/v1/app/activity/activityNotCount")
    Single<BaseResponse<FragBEntity>> getActResultB(@QueryMap Map<String, Object> map);

    /**
     * 开启活动
     */
    @POST("api/course/api/v1/app/activity/enableActivity")
    Single<BaseResponse<startActEntity>> startCourseAct(@Body RequestBody requestBody);

    /**
     * 获取活动开始信息-A
     */
    @GET("api/course/api/v1/app/activity/activityBegin")
    Single<BaseResponse<Object>> startCourseActA(@QueryMap Map<String, Object> map);

    /**
     * 分选
     */
    @POST("api/course/api/v1/app/activity/getRandomStudent")
    Single<BaseResponse<List<StuInfoEntity>>> requestStuList(@Body RequestBody requestBody);

    /**
     * 奖励A
     */
    @POST("api/course/api/v1/app/activity/markStudentScore")
    Single<BaseResponse<Object>> doScore(@Body RequestBody requestBody);

    /**
     * 奖励B
     */
    @POST("api/course/api/v1/app/activity/markGroupScore")
    Single<BaseResponse<Object>> doGroupScore(@Body RequestBody requestBody);

    /**
     * 获取小组列表
     */
    @POST("api/course/api/v1/app/activity/getStudentList")
    Single<BaseResponse<List<GroupEntity>>> getGroupData(@Body RequestBody requestBody);

    /**
     * 设置分组-A
     */
    @POST("api/course/api/v1/app/activity/createGroup")
    Single<BaseResponse<SetGroupEntity>> setGroup(@Body RequestBody requestBody);

    /**
     * PPT翻页-A
     */
    @POST("api/course/api/v1/app/activity/switchStep")
    Single<BaseResponse<Object>> setTurnClass(@Body RequestBody requestBody);

    /**
     * qrCode
     */
    @FormUrlEncoded
    @POST("api/course/api/v1/app/activity/joinCourse")
    Single<BaseResponse<Object>> reqQrCode(@FieldMap Map<String, Object> map);

    /**
     * 比较A
     */
    @POST("api/course/api/v1/app/activity/compare")
    Single<BaseResponse<Object>> compare(@Body RequestBody requestBody);

    /**
     * 关闭比较
     */
    @POST("api/course/api/v1/app/activity/closeCompare")
    Single<BaseResponse<Object>> closeCompare(@Body RequestBody requestBody);

    /**
     * 状态切换
     */
    @POST("api/course/api/v1/app/activity/switchStatic")
    Single<BaseResponse<Object>> switchStatic(@Body RequestBody requestBody);

    /**
     * 全部结果(ready页面)
     */
    @POST("api/course/api/v1/app/activity/stepAllByResource")
    Single<BaseResponse<CourseResEntity>> initDataRes(@Body RequestBody requestBody);

    /**
     * 全部结果(dfresult页面)
     */
    @POST("api/course/api/v1/app/activity/stepAllByActivity")
    Single<BaseResponse<CourseReadyEntity>> initDataReady(@Body RequestBody requestBody);

    /**
     * 重新进入活动
     */
    @POST("api/course/api/v1/app/activity/alsoEntry")
    Single<BaseResponse<Object>> reEntryAct(@Body RequestBody requestBody);

    /**
     * 获取工具开启远程投屏的状态
     */
    @POST("api/v1/app/activity/screenState")
    Single<BaseResponse<RemoteScreenEntity>> initRemoteScreenStatus(@Body RequestBody requestBody);

    /**
     * 开启网络课程触发
     */
    @POST("api/course/api/v1/app/course/attend/{classroomId}/{classStatus}")
    Single<BaseResponse<Object>> startCourse(@Path("classroomId") String classroomId, @Path("classStatus") int classStatus);

    /**
     * 返回stepId
     */
    @GET("/api/course/api/v1/app/course/{classroomId}")
    Single<BaseResponse<List<String>>> getStepId(@Path("classroomId") String classroomId);

    /**
     * Ws连接
     */
    @FormUrlEncoded
    @POST("api/course/api/v1/protocol/getUrl")
    Single<BaseResponse<WSLinkEntity>> requestWSLink(@FieldMap Map<String, Object> params);

    /**
     * 替换url
     */
    @FormUrlEncoded
    @POST("api/course/api/v1/protocol/getUrl")
    Single<BaseResponse<GetUrlBean>> getUrl(@FieldMap Map<String, Object> params);

    /**
     * 忘记密码
     *
     * @return 忘记密码
     */
    @GET("api/auth/api/v1/train/login/sendVerifyCode")
    Single<BaseResponse<Object>> sendVerifyCodeByForget(@QueryMap Map<String, Object> map);

    /**
     * 忘记密码  验证验证码
     */
    @POST("api/auth/api/v1/train/login/verifyCode")
    Single<BaseResponse<Object>> verifyCodeByForget(@Body RequestBody body);

    /**
     * 结束两次提交重置密码
     */
    @POST("api/auth/api/v1/train/login/forgetPassWord")
    Single<BaseResponse<Object>> forgetPasswordByForget(@Body RequestBody body);

    /**
     * 未登录重置密码，发送验证码
     */
    @GET("api/auth/api/v1/train/login/sendVerifyCodeNeedToken")
    Single<BaseResponse<Object>> sendVerifyCodeNeedToken(@QueryMap Map<String, Object> map);

    /**
     * 未登录修改密码
     */
    @GET("api/auth/api/v1/train/login/editPassWord")
    Single<BaseResponse<Object>> resetPassword(@QueryMap Map<String, Object> params);



    /**
     * 忘记密码, 发送验证码
     * @return 忘记密码
     */
    @GET("api/v1/train/login/sendVerifyCodeNeedToken")
    Single<BaseResponse<Object>> sendVerifyCodeTokenByForget(@QueryMap Map<String, Object> map);

    /**
     * 未登录修改手机号
     */
    @GET("api/auth/api/v1/train/login/editPhoneNum")
    Single<BaseResponse<Object>> editPhoneNum(@QueryMap Map<String, Object> params);

    /**
     * 远程投屏关闭
     */
    @FormUrlEncoded
    @POST("api/course/api/v1/app/activity/endScreen")
    Single<BaseResponse<Object>> stopRemoteScreen(@FieldMap Map<String, Object> params);


}
