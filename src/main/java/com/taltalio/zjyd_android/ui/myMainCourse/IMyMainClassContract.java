/*
 * Defines the contract for a paged course list screen. IView is the screen, IPresenter drives the
 * refresh and load-more flow, and IModel performs the network fetch. Data flows from the presenter
 * to the model, and the result comes back through the callback into the view.
 */
package com.taltalio.zjyd_android.ui.myMainCourse;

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

public interface IMyMainClassContract {

    /**
     * Model side of the contract. Its one call returns its result asynchronously through the
     * callback instead of a return value.
     */
    interface IModel {
        /**
         * 获取列表
         *
         * @param lifecycleOwner    LifecycleOwner
         * @param dialog            Dialog
         * @param req               请求参数
         * @param responseCallback  回调
         */
        void teacherCourseListNR(LifecycleOwner lifecycleOwner, Dialog dialog, ListPageRq req, OnNetWorkResponse<ListPage<CourseInfo>> responseCallback);
    }

    /**
     * Presenter contract. It adds no methods of its own and only combines the base presenter,
     * typed to this view, with the refresh and load-more presenter.
     */
    interface IPresenter extends IBasePresenter<IMyMainClassContract.IView>, IRefreshLoadMorePresenter {

    }

    /**
     * Screen contract. It joins a base view, a title setter, a refresh and load-more list of
     * CourseInfo, and error handling for ErrorHandlingInfo into one type.
     */
    interface IView extends IBaseView, ITitleView, IRefreshLoadMoreView<CourseInfo>, IErrorHandling<ErrorHandlingInfo> {

    }
}
