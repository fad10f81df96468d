/*
 * Splits the scan screen into view, presenter and model roles. The presenter reads the QRCodeRq
 * from the view and hands it to the model. The model sends it with a lifecycle owner and the
 * view's loading dialog, then reports back through OnNetWorkResponse.
 */
package com.taltalio.zjyd_android.ui.qrcode;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.base.ITitleView;
import com.taltalio.zjyd_android.beans.requestVo.QRCodeRq;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface IQRCodeContract {
    interface IView extends IBaseView, ITitleView, ILoadDialog {
        QRCodeRq getQRCodeRq();
    }
    interface IPresenter extends IBasePresenter<IView> {
        void qrcodeNR(QRCodeRq rq);
    }
    interface IModel {
        void qrcodeNR(LifecycleOwner lifecycleOwner, Dialog loadingDialog, QRCodeRq rq, OnNetWorkResponse<Object> onNetWorkResponse);
    }
}
