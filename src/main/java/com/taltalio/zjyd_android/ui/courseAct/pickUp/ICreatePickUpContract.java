/*
 * Declares the view, presenter and model roles for creating a pick-up course activity. The
 * presenter takes a StartActRq. The model takes the same request plus the host activity and
 * loading dialog, and reports back through an OnNetWorkResponse callback whose startActEntity ends
 * in the view's turnNext.
 */
package com.taltalio.zjyd_android.ui.courseAct.pickUp;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.ui.courseAct.signIn.entity.startActEntity;
import com.taltalio.zjyd_android.ui.courseAct.signIn.requestVo.StartActRq;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface ICreatePickUpContract {
    interface IView extends IBaseView, ILoadDialog {

        void turnNext(startActEntity commonStartEntity);
    }

    interface IPresenter extends IBasePresenter<IView> {

        void createPickUp(StartActRq commonStartRq);
    }

    interface IModel {

        void createPickUp(AppCompatActivity activity, Dialog loadingDialog, StartActRq commonStartRq,
                          OnNetWorkResponse<startActEntity> commonStartEntityOnNetWorkResponse);

    }
}
