/*
 * Backs the screen-casting page: start clears the title texts and creates the model, and qrcodeNR
 * sends a QR-code request, reporting the outcome by toast.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.RemoteScreenStatus;
import com.taltalio.zjyd_android.beans.requestVo.QRCodeRq;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.ToastManage;

public class MobileTeachingPresenter extends BasePresenter<IMobileTeachingContract.IView>
implements IMobileTeachingContract.IPresenter{

    private IMobileTeachingContract.IModel model;

    @Override
    public void start() {
        // qrcodeNR dereferences this model, so it needs start to have run first.
        model=new MobileTeachingModel();
        getView().setPageTitle("");
        getView().setPageTitleRight("");


    }

    @Override
    public void qrcodeNR(QRCodeRq qrCodeRq) {
        model.qrcodeNR(getOwnActivity(),getView().getLoadingDialog(), qrCodeRq, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object result) {
                // The shared RemoteScreenStatus singleton gets tag 2 before the activity finishes;
                // on error the page stays open and the tag is untouched.
                RemoteScreenStatus.getInstance().setRemoteScreenTag(2);
                ToastManage.show("投屏成功");
                getOwnActivity().finish();
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastManage.show("投屏失败");
            }
        });
    }
}
