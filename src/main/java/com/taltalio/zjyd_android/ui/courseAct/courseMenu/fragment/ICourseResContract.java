/*
 * Model-view-presenter contract for the resource screen. The presenter gets a classroom id, has
 * the model fetch that classroom's resources, and reports to the view through initDataRes, onError
 * or onFail. The view also exposes the course and class info, which its item taps use to build
 * navigation ids.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu.fragment;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Entity.CourseResEntity;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.requestVo.InitDataResRq;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface ICourseResContract {

    interface IModel {
        void initDataRes(LifecycleOwner lifecycle, Dialog dialog, InitDataResRq rq, OnNetWorkResponse<CourseResEntity> onNetWorkResponse);
    }

    interface IView extends IBaseView, ILoadDialog {
        /**
         * Called only after a successful response, with the parsed entity.
         */
        void initDataRes(CourseResEntity entity);

        void onError();

        void onFail();

        /**
         * These two are read whenever an item is tapped, so they must return the host's current
         * course and class.
         */
        public CourseInfo getCourseInfo();

        public LvItem getClassInfo();
    }

    interface IPresenter extends IBasePresenter<IView> {
        void initDataRes(String id);
    }
}
