/*
 * Contract for creating a question activity: the presenter takes a StartActRq, and on success the
 * view receives the server's startActEntity through turnNext. The view also supplies the loading
 * dialog the presenter passes with the request.
 */
package com.taltalio.zjyd_android.ui.courseAct.createQuestion;

import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.ui.courseAct.signIn.entity.startActEntity;
import com.taltalio.zjyd_android.ui.courseAct.signIn.requestVo.StartActRq;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface ICreateQuestionContract {
    //view
    interface IView extends IBaseView, ILoadDialog {
        void turnNext(startActEntity entity);
    }

    //presenter层
    interface IPresenter extends IBasePresenter<IView> {
        void createQuestion(StartActRq startActRq);
    }
}
