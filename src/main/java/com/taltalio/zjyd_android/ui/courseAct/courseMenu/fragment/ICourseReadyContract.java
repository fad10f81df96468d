/*
 * Model-view-presenter contract for the ready screen. The presenter drives the model's single
 * network call, and the view receives either the loaded entity or one of two failure callbacks.
 * Through ILoadDialog, the view also supplies the dialog the model shows during the request.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu.fragment;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Entity.CourseReadyEntity;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.requestVo.InitDataReadyRq;
import com.taltalio.zjyd_android.ui.courseCurrentAct.requestVo.ReEntryActRq;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface ICourseReadyContract {

    interface IModel {
        void initDataReady(LifecycleOwner lifecycle, Dialog dialog, InitDataReadyRq rq, OnNetWorkResponse<CourseReadyEntity> onNetWorkResponse);
    }

    interface IView extends IBaseView, ILoadDialog {
        /**
         * Receives the entity only on success. Errors arrive through onError or onFail instead.
         */
        void initDataReady(CourseReadyEntity entity);

        void onError();

        void onFail();
    }

    interface IPresenter extends IBasePresenter<IView> {
        /**
         * Takes the classroom id that is copied into the request.
         */
        void initDataReady(String id);

        void reEntryAct(ReEntryActRq rq);
    }
}
