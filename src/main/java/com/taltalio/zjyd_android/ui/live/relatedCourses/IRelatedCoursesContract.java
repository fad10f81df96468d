/*
 * Contract for the page that picks courses to link to a live. The view shows a refreshable course
 * list with error views, plus the count and limit of picked courses. The presenter adds nothing
 * beyond refresh and load-more. The model fetches one page of the teacher's courses.
 */
package com.taltalio.zjyd_android.ui.live.relatedCourses;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.base.IErrorHandling;
import com.taltalio.zjyd_android.base.IRefreshLoadMorePresenter;
import com.taltalio.zjyd_android.base.IRefreshLoadMoreView;
import com.taltalio.zjyd_android.base.ITitleView;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android.beans.ListPage;
import com.taltalio.zjyd_android.beans.requestVo.ListPageRq;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.util.List;

/**
 * 选择直播关联课程
 */
public interface IRelatedCoursesContract {
    interface IView extends IBaseView, ITitleView, IRefreshLoadMoreView<CourseInfo>, IErrorHandling<ErrorHandlingInfo> {
        //完成按钮是否可点
        void setPageTitleRightColor(boolean enable);

        //进入页面时已选的课程
        List<CourseInfo> getCourseInfos();

        /**
         * Receives the current count and the limit together, in one call.
         */
        void setSelectNum(int num, int max);

        void setMaxSelectCourses(int num);

        void setCurSelectCourses(int num);
    }

    interface IPresenter extends IBasePresenter<IView>, IRefreshLoadMorePresenter {
    }

    interface IModel {
        /**
         * Paging comes from the ListPageRq. The listener receives one ListPage of courses.
         */
        void teacherCourseListNR(LifecycleOwner owner, Dialog dialog, ListPageRq requestVo, OnNetWorkResponse<ListPage<CourseInfo>> listener);
    }
}
