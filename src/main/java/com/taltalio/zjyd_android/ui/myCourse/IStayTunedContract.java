/*
 * Declares the same three roles with exactly the same signatures as IMyClassContract: a presenter
 * with refresh, load-more and step-id calls, a view for a ClassInfo list with title, loading
 * dialog and error display, and a model that loads one ListPage of ClassInfo through a callback.
 */
package com.taltalio.zjyd_android.ui.myCourse;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.base.IErrorHandling;
import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.base.IRefreshLoadMorePresenter;
import com.taltalio.zjyd_android.base.IRefreshLoadMoreView;
import com.taltalio.zjyd_android.base.ITitleView;
import com.taltalio.zjyd_android.beans.ClassInfo;
import com.taltalio.zjyd_android.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android.beans.ListPage;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.ui.myCourse.requestVo.TodayVo;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface IStayTunedContract {
    interface IPresenter extends IBasePresenter<IView>, IRefreshLoadMorePresenter {
        /**
         * Takes the classroom id, its status and the list item, the same inputs as the matching
         * call in IMyClassContract.
         */
        void getStepId(String classroomId, int classStatus, LvItem classInfo);
    }

    interface IView extends IBaseView, ITitleView, ILoadDialog, IRefreshLoadMoreView<ClassInfo>, IErrorHandling<ErrorHandlingInfo> {
    }

    interface IModel {
        /**
         * The query object and loading dialog are passed straight through to the request along
         * with the lifecycle owner.
         */
        void classListNR(LifecycleOwner lifecycleOwner, Dialog loadingDialog, TodayVo queryVo, OnNetWorkResponse<ListPage<ClassInfo>> onNetWorkResponse);
    }
}
