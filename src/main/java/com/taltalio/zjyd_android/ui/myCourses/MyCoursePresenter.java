/*
 * Drives the course home screen. It loads the first course page, then the banners and an update
 * check, pages in more courses on load-more, and opens a class or a live screen when the view
 * asks. A refresh runs as a chain: requestNR(0) resets the success counter and loads the course
 * page. However that ends, the banner and update requests follow, and the banner callback closes
 * the refresh and chooses loadSuccess or loadFail. mPage, successNum and the cached banner list
 * are shared by these callbacks. Entering a class goes from step ids, through an optional start
 * request, to a socket check and then the course screen.
 */
package com.taltalio.zjyd_android.ui.myCourses;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.AppUtils;
import com.orhanobut.logger.Logger;
import com.taltalio.zjyd_android.MyApp;
import com.taltalio.zjyd_android.WSsocket.receiver.entity.WSStatus;
import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.AppUpdateInfo;
import com.taltalio.zjyd_android.beans.BannerInfo;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.ListPage;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.beans.requestVo.ListPageRq;
import com.taltalio.zjyd_android.beans.responseVo.HavingClassRp;
import com.taltalio.zjyd_android.beans.responseVo.LiveSdkAppIdRp;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.CourseActActivity;
import com.taltalio.zjyd_android.ui.courseCatalog.StepIdUtil.StepIdSave;
import com.taltalio.zjyd_android.ui.courseCatalog.entity.WSLinkEntity;
import com.taltalio.zjyd_android.ui.live.GenerateTestUserSig;
import com.taltalio.zjyd_android.ui.live.calendarList.LiveCalendarListActivity;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCoursePresenter extends BasePresenter<IMyCourseContract.IView> implements IMyCourseContract.IPresenter {
    private IMyCourseContract.IModel model;
    /**
     * Last banner list received; a failed banner fetch shows it again so the banners stay on
     * screen.
     */
    private List<BannerInfo> bannerInfos = new ArrayList<>();
    /**
     * Starts at 1; a failed refresh resets it to 1 and a failed load-more steps it back by one.
     */
    private int mPage = 1;

    private HavingClassRp havingInfo;
    /**
     * Counts the course page and banner replies that succeeded since the last refresh; it is still
     * 0 only when both failed.
     */
    private int successNum = 0;
    private boolean isShowed = false;

    @Override
    protected void onInitModel() {
        model = new MyCourseModel();
    }

    @Override
    public void start() {
        isShowed = false;
        getView().setPageTitle("首页");
        // autoRefresh fires the layout's refresh listener, so the first load takes the same path
        // as a pull-to-refresh.
        getView().getRefreshView().autoRefresh();
    }


    @Override
    public void setPage(int page) {
        mPage = page;
    }

    @Override
    public int getPage() {
        return mPage;
    }

    @Override
    public void requestNR(int requestType) {
        // Only a refresh clears successNum, so banner error handling looks at this round alone;
        // values other than 0 and 1 do nothing.
        if (requestType == 0) {
            successNum = 0;
            teacherCourseListNR(requestType);
        } else if (requestType == 1) {
            teacherCourseListNR(requestType);
        }
    }

    @Override
    public void havingClassNR() {
        model.havingClassNR(getOwnActivity(), null, new OnNetWorkResponse<HavingClassRp>() {
            @Override
            public void onSuccess(HavingClassRp havingClassRp) {
                // A null body hides the entry and keeps any earlier havingInfo.
                if (havingClassRp == null) {
                    getView().setHavingVis(false, null);
                } else {
                    setHavingInfo(havingClassRp);
                    getView().setHavingVis(true, havingClassRp.coverUrl);
                }
            }

            @Override
            public void onError(Throwable e, int code, String error) {
                getView().setHavingVis(false, null);
            }
        });
    }

    @Override
    public HavingClassRp getHavingInfo() {
        return havingInfo;
    }

    @Override
    public void setHavingInfo(HavingClassRp havingClassRp) {
        havingInfo = havingClassRp;
    }

    private void bannerListNR() {
        model.bannerListNR(getOwnActivity(), null, new OnNetWorkResponse<List<BannerInfo>>() {
            @Override
            public void onSuccess(List<BannerInfo> bannerInfoList) {
                // The refresh is finished here and not in the course callback because the banner
                // request comes last in the refresh chain.
                getView().getRefreshView().finishRefresh();
                successNum++;
                bannerInfos.clear();
                bannerInfos = bannerInfoList;
                getView().setBannerListData(bannerInfoList);
                getView().loadSuccess();
            }

            @Override
            public void onError(Throwable e, int code, String error) {
                getView().getRefreshView().finishRefresh();
                // Example: when the course page loaded (successNum 1) and banners fail with none
                // cached, the screen still counts as loaded with no banners; when both failed
                // (successNum 0), loadFail is shown.
                if (bannerInfos.size() != 0) {
                    getView().setBannerListData(bannerInfos);
                    getView().loadSuccess();
                } else {
                    if (successNum == 0) {
                        getView().loadFail();
                    } else {
                        getView().setBannerListData(bannerInfos);
                        getView().loadSuccess();
                    }
                }
            }
        });
    }

    private void teacherCourseListNR(final int requestType) {
        ListPageRq listPageRq = new ListPageRq();
        listPageRq.pageNum = getPage();
        // Fixed page size of 10; a load-more reply with an empty list marks the end of the data.
        listPageRq.pageSize = 10;
        model.teacherCourseListNR(getOwnActivity(), null, listPageRq, new OnNetWorkResponse<ListPage<CourseInfo>>() {
            @Override
            public void onSuccess(ListPage<CourseInfo> defaultListPage) {
                if (requestType == 0) {
                    // successNum is raised before the banner request is sent, so the banner
                    // callback already counts this page.
                    successNum++;
                    bannerListNR();
                    getView().setTeacherCourseListData(defaultListPage.data);
                    appUpdateNR();
                } else if (requestType == 1) {
                    if (defaultListPage.data.size() != 0) {
                        getView().getRefreshView().finishLoadMore();
                        getView().addTeacherCourseListData(defaultListPage.data);
                    } else {
                        getView().getRefreshView().finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(Throwable e, int code, String error) {
                if (requestType == 0) {
                    // A failed refresh empties the list but still sends the banner and update
                    // requests, so the banner callback can end the refresh.
                    setPage(1);
                    getView().setTeacherCourseListData(null);
                    bannerListNR();
                    appUpdateNR();
                } else if (requestType == 1) {
                    // Keeps the counter on the last page that loaded, for example 3 back to 2.
                    setPage(getPage() - 1);
                    getView().getRefreshView().finishLoadMore(false);
                }
            }
        });
    }

    @Override
    public void getStepId(String classroomId, int classStatus, LvItem classInfo) {

        getStepId(getOwnActivity(), getView().getLoadingDialog(), classroomId, new OnNetWorkResponse<List<String>>() {
            @Override
            public void onSuccess(List<String> mClassStepIdList) {
                // The reply must hold at least three ids, read in the order before, current,
                // after; the course starts only after all three are stored.
                StepIdSave.getInstance().setStepBefore(mClassStepIdList.get(0));
                StepIdSave.getInstance().setStepId(mClassStepIdList.get(1));
                StepIdSave.getInstance().setStepAfter(mClassStepIdList.get(2));
                startCourse(classroomId, classStatus, classInfo);
            }

            @Override
            public void onError(Throwable e, int code, String error) {
                ToastManage.show(error);
            }
        });

    }

    private void startCourse(String classroomId, int classStatus, LvItem classInfo) {
        // 状态 2、3 直接进入课程；状态 0、1 先请求开课
        if (classStatus == 2 || classStatus == 3) {
            requestWSLink(classInfo);
        } else if (classStatus == 0 || classStatus == 1) {
            // Any status other than 0 to 3 does nothing.
            startCourse(getOwnActivity(), getView().getLoadingDialog(), classroomId, classStatus, new OnNetWorkResponse<Object>() {
                @Override
                public void onSuccess(Object responseBody) {
                    requestWSLink(classInfo);
                }

                @Override
                public void onError(Throwable e, int code, String error) {
                    ToastManage.show(error);
                }
            });
        }
    }

    private void requestWSLink(LvItem classInfo) {
        // 连接已断开时重新连接
        WSStatus.getInstance().setWSConnectStatus(0);
        if (MyApp.getApp().getAppThenConnectFucation().isDisConnected()) {
            MyApp.getApp().getAppThenConnectFucation().reConnectService();
        }
        // An empty CourseInfo is passed, and the class data comes from classInfo.
        CourseActActivity.start(getOwnActivity(), new CourseInfo(), classInfo);

    }

    private void requestWSLink(LifecycleOwner owner, Dialog dialog, Map<String, Object> options, OnNetWorkResponse<WSLinkEntity> onNetWorkResponse) {
        Api.g(ApiManage.getSystemApi()
                .requestWSLink(options), owner, dialog, onNetWorkResponse);
    }

    private void getStepId(LifecycleOwner owner, Dialog dialog, String classroomId, OnNetWorkResponse<List<String>> onNetWorkResponse) {
        Api.g(ApiManage.getSystemApi()
                .getStepId(classroomId), owner, dialog, onNetWorkResponse);
    }

    private void startCourse(LifecycleOwner owner, Dialog dialog, String classroom_id, int class_status, OnNetWorkResponse<Object> onNetWorkResponse) {
        Api.g(ApiManage.getSystemApi()
                .startCourse(classroom_id, class_status), owner, dialog, onNetWorkResponse);
    }

    private void appUpdateNR() {
        Map<String, Object> mData = new HashMap<>();
        // Sent as the appType option of the update request.
        mData.put("appType", 1);
        model.appUpdateNR(getOwnActivity(), null, mData, new OnNetWorkResponse<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // The dialog appears only when the server version code is greater than the
                // installed one, for example 12 against 11; an equal value shows nothing, and a
                // failed request stays silent.
                if (appUpdateInfo.versionCode > AppUtils.getAppVersionCode()) {
                    getView().showUpdateDialog(appUpdateInfo);
                }
            }

            @Override
            public void onError(Throwable e, int code, String error) {

            }
        });
    }

    @Override
    public void getSdkAppId() {
        getSdkAppId(getOwnActivity(), null, new OnNetWorkResponse<LiveSdkAppIdRp>() {
            @Override
            public void onSuccess(LiveSdkAppIdRp rp) {
                // The static app id and signature are set before the calendar screen opens, so
                // they are in place when it starts.
                GenerateTestUserSig.SDKAPPID = rp.sdkappid;
                GenerateTestUserSig.userSign = rp.genSig;
                Logger.d("sdkAppId：" + GenerateTestUserSig.SDKAPPID);
                LiveCalendarListActivity.start(getOwnActivity());
            }

            @Override
            public void onError(Throwable e, int code, String error) {
                ToastManage.show(error);
            }
        });
    }

    public void getSdkAppId(LifecycleOwner owner, Dialog dialog, OnNetWorkResponse<LiveSdkAppIdRp> onNetWorkResponse) {
        Api.g(ApiManage.getSystemApi()
                .getSdkAppId(), owner, dialog, onNetWorkResponse);
    }

}
