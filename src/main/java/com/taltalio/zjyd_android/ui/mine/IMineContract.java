/*
 * Contract of the "mine" page. The view exposes setters for the user's fields and the app version
 * name, and the presenter exposes a single user-info request. The model performs that request with
 * a lifecycle owner, an optional dialog and a callback.
 */
package com.taltalio.zjyd_android.ui.mine;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.responseVo.UserInfoRp;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface IMineContract {

    interface IView extends IBaseView {
        void setUserAvatar(String url);

        void setUserName(String name);

        void setUserGender(String gender);

        void setUserBirthday(String birthday);

        void setUserBindPhoneNumber(String phoneNumber);

        void setVersionName(String str);
    }

    interface IPresenter extends IBasePresenter<IView> {
        void userInfoNR();
    }

    interface IModel {

        void getUserInfoNR(LifecycleOwner owner, Dialog dialog, OnNetWorkResponse<UserInfoRp> onNetWorkResponse);

    }

}
