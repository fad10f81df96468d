/*
 * Declares the roles for the scan screen: the presenter takes a QR request, and the model sends it
 * together with a lifecycle owner and a dialog, reporting back through an OnNetWorkResponse
 * callback.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.base.ITitleView;
import com.taltalio.zjyd_android.beans.requestVo.QRCodeRq;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface IMobileTeachingContract {
    interface IView extends IBaseView, ITitleView, ILoadDialog {
    }

    interface IModel {
        void qrcodeNR(LifecycleOwner lo, Dialog dialog, QRCodeRq rq, OnNetWorkResponse<Object> listener);
    }

    interface IPresenter extends IBasePresenter<IView> {
        /**
         * The activity calls this after the scanned ercode has been written into the request.
         */
        void qrcodeNR(QRCodeRq rq);
    }

}
