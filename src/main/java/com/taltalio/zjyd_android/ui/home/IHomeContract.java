package com.taltalio.zjyd_android.ui.home;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.base.ITitleView;
import com.taltalio.zjyd_android.beans.AppUpdateInfo;
import com.taltalio.zjyd_android.beans.BannerInfo;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.ListPage;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.beans.requestVo.ListPageRq;
import com.taltalio.zjyd_android.beans.responseVo.HavingClassRp;
import com.taltalio.zjyd_android.ui.messageNew.entity.MessageCenterInfo;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.util.List;
import java.util.Map;

/**
 * 主页fragment
 */
public interface IHomeContract {

    interface IModel {

        void bannerListNR(LifecycleOwner lifecycle, Dialog loadingDialog, OnNetWorkResponse<List<BannerInfo>> callback);

        void teacherCourseListNR(LifecycleOwner lifecycle, Dialog loadingDialog, ListPageRq request, OnNetWorkResponse<ListPage<CourseInfo>> callback);

        void havingLiveNR(LifecycleOwner lifecycle, Dialog loadingDialog, OnNetWorkResponse<Boolean> callback);
        void havingClassNR(LifecycleOwner lifecycle, Dialog loadingDialog, OnNetWorkResponse<HavingClassRp> callback);
        void appUpdateNR(LifecycleOwner lifecycle, Dialog loadingDialog, Map<String, Object> params, OnNetWorkResponse<AppUpdateInfo> callback);
        void getMessageCenterListNR(LifecycleOwner lifecycle, Dialog loadingDialog, Map<String, Object> params, OnNetWorkResponse<List<MessageCenterInfo>> callback);
    }

    interface IView extends IBaseView, ITitleView, ILoadDialog {
        SmartRefreshLayout getRefreshView();
        void setBannerListData(List<BannerInfo> data);
        void setTeacherCourseListData(List<CourseInfo> data);
        void addTeacherCourseListData(List<CourseInfo> data);
        void refreshCourse();
        void loadSuccess();
        void loadFail();
        void loadError();
        void setHavingVis(boolean isHaving, String imageUrl);
        void showUpdateDialog(AppUpdateInfo info);
        void haveLiveThreeDays(boolean isLive);
    }

    interface IPresenter extends IBasePresenter<IView> {

        void setPage(int mPage);

        int getPage();

        void requestNR(int type);

        void havingClassNR();
        void havingLiveNR();
        HavingClassRp getHavingInfo();
        void setHavingInfo(HavingClassRp havingInfo);
        void updateUnReadMsg();

        void getStepId(String classroomId, int classStatus, LvItem item);
        void getSdkAppId();
    }
}
