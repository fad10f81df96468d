/*
 * Contract for the catalog screen's view, presenter and model. The view combines title,
 * refresh/load-more, error handling and loading dialog support with the course name, the intent's
 * course info and navigation to a class. The presenter adds access to the course info and the
 * class-start entry point. The model only fetches the catalog list.
 */
package com.taltalio.zjyd_android.ui.courseCatalog;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.base.IErrorHandling;
import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.base.IRefreshLoadMorePresenter;
import com.taltalio.zjyd_android.base.IRefreshLoadMoreView;
import com.taltalio.zjyd_android.base.ITitleView;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.beans.requestVo.CourseCatalogRq;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.util.List;

public interface ICourseCatalogContract {
    interface IView extends IBaseView, ITitleView, IRefreshLoadMoreView<LvItem>, IErrorHandling<ErrorHandlingInfo>, ILoadDialog {
        void setCourseName(String courseName);

        CourseInfo getIntentCourseInfo();

        void turnNext(LvItem classInfo);
    }

    interface IPresenter extends IBasePresenter<IView>, IRefreshLoadMorePresenter {
        CourseInfo getCourseInfo();

        void setCourseInfo(CourseInfo courseInfo);

        /**
         * 开始上课，(取后台生成步骤id)
         */
        void getStepId(String classroomId,int classStatus, LvItem classInfo);
    }

    interface IModel {
        void courseCatalogListNR(LifecycleOwner owner, Dialog dialog, CourseCatalogRq courseCatalogRq, OnNetWorkResponse<List<LvItem>> onNetWorkResponse);
    }
}
