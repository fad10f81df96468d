/*
 * Presenter that connects the set-group view to SettingGroupModel. It forwards the request with
 * the owning activity and the view's loading dialog. It maps a success to turnNext with the
 * returned activity id, and any error to moreThanStuNumError.
 */
package com.taltalio.zjyd_android.ui.courseAct.settingGroup;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.ui.courseAct.settingGroup.entity.SetGroupEntity;
import com.taltalio.zjyd_android.ui.courseAct.settingGroup.requestVo.SetGroupRq;
import com.taltalio.zjyd_base.base.BasePresenter;

public class SettingGroupPresenter extends BasePresenter<ISettingGroupContract.IView> implements ISettingGroupContract.IPresenter {

    private ISettingGroupContract.IModel model;

    @Override
    public void start() {

    }

    @Override
    protected void onInitModel() {
        // setGroup calls straight into model, so it depends on this initialisation having run
        // first.
        this.model = new SettingGroupModel();
    }

    @Override
    public void setGroup(SetGroupRq rq) {
        model.setGroup(getOwnActivity(), getView().getLoadingDialog(), rq, new OnNetWorkResponse<SetGroupEntity>() {
            @Override
            public void onSuccess(SetGroupEntity entity) {
                // Only activityId from the response is used. It becomes the id handed to the
                // result screen.
                getView().turnNext(entity.activityId);
            }

            @Override
            public void onError(Throwable e, int errType, String errMessage) {
                // errType is not examined, so every failure, whether network or server, shows the
                // same dialog with errMessage.
                getView().moreThanStuNumError(errMessage);
            }
        });
    }
}
