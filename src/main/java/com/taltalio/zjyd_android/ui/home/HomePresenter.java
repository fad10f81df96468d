package com.taltalio.zjyd_android.ui.home;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.AppUtils;
import com.orhanobut.logger.Logger;
import com.taltalio.zjyd_android.Constant;
import com.taltalio.zjyd_android.MyApp;
import com.taltalio.zjyd_android.WSsocket.receiver.entity.WSStatus;
import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.AppUpdateInfo;
import com.taltalio.zjyd_android.beans.BannerInfo;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.beans.responseVo.HavingClassRp;
import com.taltalio.zjyd_android.beans.responseVo.LiveSdkAppIdRp;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.CourseActActivity;
import com.taltalio.zjyd_android.ui.courseCatalog.StepIdUtil.StepIdSave;
import com.taltalio.zjyd_android.ui.courseCatalog.entity.WSLinkEntity;
import com.taltalio.zjyd_android.ui.live.GenerateTestUserSig;
import com.taltalio.zjyd_android.ui.live.calendarList.LiveCalendarListActivity;
import com.taltalio.zjyd_android.ui.messageNew.entity.MessageCenterInfo;
import com.taltalio.zjyd_android.ui.messageNew.event.MainMessageRedPointEvent;
import com.taltalio.zjyd_android.utils.UserManage;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomePresenter extends BasePresenter<IHomeContract.IView> implements IHomeContract.IPresenter {

    private IHomeContract.IModel model;
    //bannerInfo List 缓存
    private List<BannerInfo> bannerInfos = new ArrayList<>();

    private int mPage = 1;

    //成功请求次数
    private int successNum = 0;

    @Override
    protected void onInitModel() { model = new HomeModel(); }

    @Override
    public void start() {
        isShowed = false;  // 每次进入主页时重置
        if (UserManage.getInstance().getUserMark() == 2 || UserManage.getInstance().getUserMark() == 5) {
            getView().setPageTitle("首页");
        }
        else if (UserManage.getInstance().getUserMark() == 3){
            getView().setPageTitle(UserManage.getInstance().getUser().unitName);
        }
        else {
            getView().setPageTitle("首页");
        }

        requestNR();

    }

    @Override
    public void setPage(int mPage) {
        this.mPage = mPage;
    }
    @Override
    public int getPage() {
        return mPage;
    }

    @Override
    public void requestNR(int type) {
        if (type == Constant.LOAD_TYPE_REFRESH) {
            successNum = 0;
            teacherCourseListNR(type);
        }
        else if (type == Constant.LOAD_TYPE_MORE) {
            teacherCourseListNR(type);
        }
    }

    private HavingClassRp havingInfo; // 待上课信息

    @Override
    public void havingClassNR() {

        model.havingClassNR(getOwnActivity(), null, new OnNetWorkResponse<HavingClassRp>() {
            @Override
            public void onSuccess(HavingClassRp info) {

                if (info == null) {
                    getView().setHavingVis(false, null);
                    return;
                }
                setHavingInfo(info); // 缓存当前待上课信息
                getView().setHavingVis(true, info.coverUrl);
            }

            @Override
            public void onError(Throwable e, int type, String message) {
                getView().setHavingVis(false, null);
            }

        });

    }

    private boolean isShowed = false; // 当前进入单次直播 直播课弹窗是否已经弹出
    @Override
    public void havingLiveNR() {
        model.havingLiveNR(getOwnActivity(), null, new OnNetWorkResponse<Boolean>() {

            @Override
            public void onSuccess(Boolean havingLive) {
                getView().haveLiveThreeDays(havingLive);

            }

            @Override
            public void onError(Throwable e, int type, String message) {
                getView().haveLiveThreeDays(false);

            }

        });
    }
    @Override
    public void updateUnReadMsg() {
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", UserManage.getInstance().getUserId());
        model.getMessageCenterListNR(getOwnActivity(), null, map, new OnNetWorkResponse<List<MessageCenterInfo>>() {
            @Override
            public void onSuccess(List<MessageCenterInfo> list) {

                boolean isHaveNum = false;
                for (MessageCenterInfo item : list) {
                    if (item.num > 0) {
                        isHaveNum = true;
                        break;
                    }
                }

                if (isHaveNum) {
                    EventBus.getDefault().post(new MainMessageRedPointEvent(true));

                }
                else {
                    EventBus.getDefault().post(new MainMessageRedPointEvent(false));
                }

            }

            @Override
            public void onError(Throwable e, int type, String message) {
            }
        });
    }

    @Override
    public HavingClassRp getHavingInfo() {
        return havingInfo;
    }
    @Override
    public void setHavingInfo(HavingClassRp info) {
        havingInfo = info;
    }

    /**
     * 1、获取主页banner列表
     */
    private void bannerListNR() {
        model.bannerListNR(getOwnActivity(), null, new OnNetWorkResponse<List<BannerInfo>>() {

            @Override
            public void onSuccess(List<BannerInfo> data) {
                getView().getRefreshView().finishRefresh();
                successNum++;
                bannerInfos.clear();
                bannerInfos = data;
                getView().setBannerListData(data);
                getView().loadSuccess();
            }

            @Override
            public void onError(Throwable e, int type, String message) {
                getView().getRefreshView().finishRefresh();
                if (bannerInfos.size() == 0) {
                    getView().setBannerListData(bannerInfos);
                    getView().loadSuccess();

                } else {
                    getView().setBannerListData(bannerInfos);
                    getView().loadSuccess();
                }
            }
        });
    }

    private void requestNR() {
        bannerListNR();
        appUpdateNR();
    }

    /**
     * 2、 刷新banner、检查更新并刷新课程列表
     */
    private void teacherCourseListNR(int type) {

        bannerListNR();
        appUpdateNR();
        getView().refreshCourse();
    }

    @Override
    public void getStepId(String classroomId, int classStatus, LvItem item) {
        getStepId(getOwnActivity(), getView().getLoadingDialog(), classroomId, new OnNetWorkResponse<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                StepIdSave.getInstance().setStepBefore(data.get(0));
                StepIdSave.getInstance().setStepId(data.get(1));
                StepIdSave.getInstance().setStepAfter(data.get(2));
                startCourse(classroomId, classStatus, item);
            }

            @Override
            public void onError(Throwable e, int type, String message) {
                ToastManage.show(message);
            }
        });
    }
    private void startCourse(String classroomId, int classStatus, LvItem item) {
        if (classStatus == 2 || classStatus == 3) {
            requestWSLink(item);
        } else if (classStatus == 0 || classStatus == 1) {
            startCourse(getOwnActivity(), getView().getLoadingDialog(), classroomId, classStatus, new OnNetWorkResponse<Object>() {
                @Override
                public void onSuccess(Object data) {
                    requestWSLink(item);
                }

                @Override
                public void onError(Throwable e, int type, String message) {
                    ToastManage.show(message);
                }
            });
        }
    }
    private void requestWSLink(LvItem item) {
        WSStatus.getInstance().setWSConnectStatus(0);
        if (MyApp.getApp().getAppThenConnectFucation().isDisConnected()) {
            MyApp.getApp().getAppThenConnectFucation().reConnectService();
        }
        CourseActActivity.start(getOwnActivity(), new CourseInfo(), item);
    }

    private void requestWSLink(LifecycleOwner lifecycleOwner, Dialog dialog, Map<String, Object> params, OnNetWorkResponse<WSLinkEntity> callback) {
        Api.g(ApiManage.getSystemApi().requestWSLink(params), lifecycleOwner, dialog, callback);
    }
    private void getStepId(LifecycleOwner lifecycleOwner, Dialog dialog, String classroomId, OnNetWorkResponse<List<String>> callback) {
        Api.g(ApiManage.getSystemApi().getStepId(classroomId), lifecycleOwner, dialog, callback);
    }
    private void startCourse(LifecycleOwner lifecycleOwner, Dialog dialog, String classroomId, int classStatus, OnNetWorkResponse<Object> callback) {
        Api.g(ApiManage.getSystemApi().startCourse(classroomId, classStatus), lifecycleOwner, dialog, callback);
    }

    private void appUpdateNR() {
        Map<String, Object> map = new HashMap<>();
        map.put("appType", 1);
        model.appUpdateNR(getOwnActivity(), null, map, new OnNetWorkResponse<AppUpdateInfo>() {

            @Override
            public void onSuccess(AppUpdateInfo data) {
                if (data.versionCode > AppUtils.getAppVersionCode()) {
                    getView().showUpdateDialog(data);
                }
            }

            @Override
            public void onError(Throwable e, int type, String message) {
            }
        });
    }

    /**
     * 获取直播 sdkAppId 和签名，然后打开直播日历
     */
    @Override
    public void getSdkAppId() {

        getSdkAppId(getOwnActivity(), null, new OnNetWorkResponse<LiveSdkAppIdRp>() {
            @Override
            public void onSuccess(LiveSdkAppIdRp data) {
                GenerateTestUserSig.SDKAPPID = data.sdkappid;
                GenerateTestUserSig.userSign = data.genSig;
                Logger.d("sdkAppId："+GenerateTestUserSig.SDKAPPID);

                LiveCalendarListActivity.start(getOwnActivity());


            }

            @Override
            public void onError(Throwable e, int type, String message) {
                ToastManage.show(message);
            }
        });
    }
    public void getSdkAppId(LifecycleOwner lifecycleOwner, Dialog dialog, OnNetWorkResponse<LiveSdkAppIdRp> callback) {
        Api.g(ApiManage.getSystemApi().getSdkAppId(), lifecycleOwner, dialog, callback);
    }
}
