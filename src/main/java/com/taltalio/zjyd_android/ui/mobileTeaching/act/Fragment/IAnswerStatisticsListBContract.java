/*
 * Declares the view and presenter pair for the B list: the presenter's single call is initData by
 * activity id, and the view gets back a FragBEntity or an error or failure signal.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment;

import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.entity.FragBEntity;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface IAnswerStatisticsListBContract {

    interface IView extends IBaseView, ILoadDialog {


        void initDataFinish(FragBEntity questionsList);

        void onError();

        void onFail();
    }

    interface IPresenter extends IBasePresenter<IView> {
        void initData(String actId);
    }
}
