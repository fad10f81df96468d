/*
 * Declares the roles for the teaching-activity picker screen. The view reads course, catalog,
 * classroom and step ids from its launch intent and accepts the list of activities to show. The
 * model returns that list directly rather than through a callback, and the presenter adds nothing
 * to the base presenter.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching;

import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.base.ITitleView;
import com.taltalio.zjyd_android.beans.ActListBean;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.util.List;

public interface IMobileTeachingContentContract {
    interface IView extends IBaseView, ITitleView, ILoadDialog {
        void createActSuccess(int type);

        String getIntentCourseId();

        String getIntentCatalogId();

        String getIntentClassroomId();

        String getIntentStepId();

        void setActListData(List<ActListBean> data);
    }

    interface IModel {
        List<ActListBean> getActListData();
    }

    interface IPresenter extends IBasePresenter<IView> {

    }

}
