/*
 * Declares the three roles of the forgot-password screen. The view exposes the typed phone and
 * code and lets the presenter set the get-code button's label and clickability. The presenter
 * validates input, runs the countdown and drives verification, while the model issues the network
 * requests.
 */
package com.taltalio.zjyd_android.ui.forgetPassword;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.base.ITitleView;
import com.taltalio.zjyd_android.beans.requestVo.UpdateUserRq;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.util.Map;

public interface IForgetPasswordContract {

    interface IView extends IBaseView, ITitleView, ILoadDialog {
        String getPhone();
        String getCode();
        void setGetCodeButtonText(String text);
        /**
         * The presenter passes false when a countdown starts and true when it ends.
         */
        void setGetCodeButtonClickStyle(boolean clickable);
    }

    interface IPresenter extends IBasePresenter<IForgetPasswordContract.IView> {
        boolean checkNext(String phone, String code);

        void verifyCodeNR();

        void startGetCodeCountdown();
        void cancelGetCodeCountdown();
        /**
         * In the presenter shown, this is true from the first timer tick until the button is
         * reset.
         */
        boolean isCounting();
        void setCounting(boolean counting);
        boolean checkComplianceForGetCode();
        boolean checkComplianceForNext();
    }

    /**
     * Each request takes a lifecycle owner, an optional dialog and a result callback; the
     * forgot-password presenter passes null as the dialog for getVerifyCode and the view's loading
     * dialog for verifyCode.
     */
    interface IModel {
        void getVerifyCode(LifecycleOwner activity, Dialog dialog, Map<String, Object> params, OnNetWorkResponse<Object> response);
        void sendVerifyCodeNeedToken(LifecycleOwner activity, Dialog dialog, Map<String, Object> params, OnNetWorkResponse<Object> response);
        void editPhoneNum(LifecycleOwner activity, Dialog dialog, Map<String, Object> params, OnNetWorkResponse<Object> response);
        void verifyCode(LifecycleOwner activity, Dialog dialog, UpdateUserRq updateUserRq, OnNetWorkResponse<Object> response);

        void getVerificationCode(LifecycleOwner activity, Dialog dialog, Map<String, Object> params, OnNetWorkResponse<Object> response);
        void updateUser(LifecycleOwner activity, Dialog dialog, UpdateUserRq updateUserRq, OnNetWorkResponse<Object> response);
    }
}
