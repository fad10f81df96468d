/*
 * Defines the presenter, view and model roles for the login screen. The view supplies the typed
 * credentials and a loading dialog, the presenter validates and submits them, and the model sends
 * the request and reports the parsed LoginRp through a callback.
 */
package com.taltalio.zjyd_android.ui.login;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.beans.requestVo.LoginRq;
import com.taltalio.zjyd_android.beans.responseVo.LoginRp;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface ILoginContract {

    interface IPresenter extends IBasePresenter<ILoginContract.IView> {
        /**
         * 检测登陆的数据
         *
         * @param showToast 是否弹出Toast
         * @return 是否检测成功
         */
        boolean checkLogin(boolean showToast, String username, String password);


        /**
         * 登陆
         */
        void login(String username, String password);

    }

    interface IView extends IBaseView, ILoadDialog {
        String getUserName();

        String getPassword();

        void updateUserName(String name);
    }

    interface IModel {
        /**
         * The owner and dialog are passed on to the request helper along with the callback, which
         * receives either the parsed LoginRp or an error.
         */
        void login(LifecycleOwner owner, Dialog dialog, LoginRq loginRq,OnNetWorkResponse<LoginRp> responseByData);
    }
}
