/*
 * MVP contract for the sign-in screen. The presenter starts a sign-in from a prepared request. The
 * view, which also supplies a loading dialog, moves on once it is handed the server's result.
 */
package com.taltalio.zjyd_android.ui.courseAct.signIn;

import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.ui.courseAct.signIn.entity.startActEntity;
import com.taltalio.zjyd_android.ui.courseAct.signIn.requestVo.StartActRq;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface ISignInContract {
    interface IPresenter extends IBasePresenter<ISignInContract.IView>{
        void startSignIn(StartActRq startActRqSign);
    }

    interface IView extends IBaseView, ILoadDialog {
        /**
         * Called by the presenter only after the server accepts the start request, with the
         * returned entity.
         */
        void turnNext(startActEntity item);


    }
}
