/*
 * Groups the model, view and presenter roles for the set-group screen. The presenter takes a
 * SetGroupRq and hands it to the model together with the host activity and the view's loading
 * dialog. The result comes back to the view through turnNext or moreThanStuNumError.
 */
package com.taltalio.zjyd_android.ui.courseAct.settingGroup;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.ui.courseAct.settingGroup.entity.SetGroupEntity;
import com.taltalio.zjyd_android.ui.courseAct.settingGroup.requestVo.SetGroupRq;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface ISettingGroupContract {

    interface IModel {
        void setGroup(AppCompatActivity host, Dialog dialog, SetGroupRq rq, OnNetWorkResponse<SetGroupEntity> callBack);
    }

    interface IView extends IBaseView , ILoadDialog {
        void turnNext(String activityId);

        /**
         * SettingGroupPresenter sends every request error here, whatever its type, not only errors
         * about student count.
         */
        void moreThanStuNumError(String errorMsg);
    }

    interface IPresenter extends IBasePresenter<IView> {
        void setGroup(SetGroupRq rq);
    }
}
