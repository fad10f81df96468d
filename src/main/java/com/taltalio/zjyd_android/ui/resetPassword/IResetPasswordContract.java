/*
 * Declares the two sides of the reset-password screen: the view hands over the two typed passwords
 * and the phone number and code it was opened with, and the presenter checks and submits them.
 */
package com.taltalio.zjyd_android.ui.resetPassword;

import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.base.ITitleView;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface IResetPasswordContract {
    interface IView extends IBaseView, ITitleView, ILoadDialog {
        String getPassword();

        String getPasswordAgain();

        String getTel();

        String getCode();
    }
    interface IPresenter extends IBasePresenter<IView> {
        boolean checkComplianceForConfirm(String password, String passwordAgain);
        /**
         * A quiet check used to style the confirm button, unlike the toasting check above it.
         */
        boolean checkConfirm(String password, String passwordAgain);
        void resetPasswordNR(String password, String passwordAgain);
    }
}
