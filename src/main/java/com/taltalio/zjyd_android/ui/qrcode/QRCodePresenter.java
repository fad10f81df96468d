/*
 * Creates its model in onInitModel and sets the page title in start. On qrcodeNR it sends the
 * request through the model, using the owning activity as lifecycle owner and the view's loading
 * dialog.
 */
package com.taltalio.zjyd_android.ui.qrcode;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.requestVo.QRCodeRq;
import com.taltalio.zjyd_base.base.BasePresenter;

public class QRCodePresenter extends BasePresenter<IQRCodeContract.IView> implements IQRCodeContract.IPresenter {

    private IQRCodeContract.IModel model;

    @Override
    protected void onInitModel() {
        // qrcodeNR uses this model, so it must be set before any request is sent.
        model = new QRCodeModel();
    }

    @Override
    public void start() {
        getView().setPageTitle("扫一扫");
    }

    @Override
    public void qrcodeNR(QRCodeRq rq) {
        model.qrcodeNR(getOwnActivity(), getView().getLoadingDialog(), rq, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object obj) {
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {
            }
        });
    }
}
