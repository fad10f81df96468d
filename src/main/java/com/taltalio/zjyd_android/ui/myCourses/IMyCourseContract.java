/*
 * Declares the three roles of the course home screen: a model that sends the network requests, a
 * view that shows courses, banners, the in-progress class entry and update prompts, and a
 * presenter that connects them. The presenter calls model methods and passes each a lifecycle
 * owner, an optional dialog and a callback. From those callbacks it pushes results into the view.
 * The view exposes its refresh layout so the presenter can end the refresh and load-more
 * animations itself.
 */
package com.taltalio.zjyd_android.ui.myCourses;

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
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.util.List;
import java.util.Map;

public interface IMyCourseContract {
    /**
     * Each method sends one request and reports only through the callback, returning nothing.
     */
    interface IModel{

        void teacherCourseListNR(LifecycleOwner owner, Dialog dialog, ListPageRq rq, OnNetWorkResponse<ListPage<CourseInfo>> onNetWorkResponse);

        void havingClassNR(LifecycleOwner owner, Dialog dialog, OnNetWorkResponse<HavingClassRp> onNetWorkResponse);

        void bannerListNR(LifecycleOwner owner, Dialog dialog, OnNetWorkResponse<List<BannerInfo>> onNetWorkResponse);

        void appUpdateNR(LifecycleOwner owner, Dialog dialog, Map<String, Object> options, OnNetWorkResponse<AppUpdateInfo> onNetWorkResponse);
    }

    interface IView extends IBaseView, ITitleView, ILoadDialog {

        /**
         * Replaces the whole course list; the presenter passes null after a failed refresh.
         */
        void setTeacherCourseListData(List<CourseInfo> teacherCourseInfoList);

        /**
         * Appends one further page; the presenter calls it only with a non-empty list.
         */
        void addTeacherCourseListData(List<CourseInfo> teacherCourseInfoList);

        void setBannerListData(List<BannerInfo> bannerInfos);

        /**
         * The presenter starts and finishes refresh and load-more on this layout, so it must be
         * available whenever a callback runs.
         */
        SmartRefreshLayout getRefreshView();

        void loadSuccess();

        void loadFail();

        /**
         * The presenter passes the in-progress class cover URL as the second argument, or null
         * when hiding.
         */
        void setHavingVis(boolean isVis, String updateDate);

        void showUpdateDialog(AppUpdateInfo updateInfo);
    }

    interface IPresenter extends IBasePresenter<IView> {
        void setPage(int page);

        int getPage();

        /**
         * 0 reloads from the current page with banners and the update check; 1 loads one more
         * page.
         */
        void requestNR(int type);

        void havingClassNR();

        HavingClassRp getHavingInfo();

        void setHavingInfo(HavingClassRp info);

        /**
         * Fetches the class step ids, then opens the course screen when they arrive.
         */
        void getStepId(String classroomId, int classStatus, LvItem classInfo);

        void getSdkAppId();
    }

}
