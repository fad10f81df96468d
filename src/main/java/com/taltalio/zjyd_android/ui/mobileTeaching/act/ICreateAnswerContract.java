/*
 * Pairs a view that supplies the entered people and content text and restyles the create button
 * with a presenter that holds an allow-create flag and applies the create-button logic.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act;

import com.taltalio.zjyd_android.base.ITitleView;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface ICreateAnswerContract {
    interface IView extends IBaseView, ITitleView {

        String getCreateAnswerPeople();

        String getCreateAnswerContent();

        void changeCreateButtonStyle();
    }
    interface IPresenter extends IBasePresenter<ICreateAnswerContract.IView> {


        boolean isAllowCreateAnswerStatus();

        void setAllowCreateAnswerStatus(boolean allowCreateAnswerStatus);

        void setCreateButtonLogic();
    }
}
