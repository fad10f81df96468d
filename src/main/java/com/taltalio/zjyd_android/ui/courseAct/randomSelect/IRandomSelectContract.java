/*
 * Declares the view and presenter roles for starting a random-selection activity: the presenter
 * receives a StartActRq, and the view gets back only the new activity's id through turnNext.
 */
package com.taltalio.zjyd_android.ui.courseAct.randomSelect;

import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.ui.courseAct.signIn.requestVo.StartActRq;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface IRandomSelectContract {
    interface IView extends IBaseView, ILoadDialog {

        void turnNext(String activityId);
    }

    interface IPresenter extends IBasePresenter<IView> {

        void startRandom(StartActRq startActRq);
    }
}
