/*
 * Links CreatePickUpActivity to CreatePickUpModel. It forwards each create request with the
 * presenter's activity and the view's loading dialog, then passes the new activity entity to
 * turnNext or shows the error as a toast.
 */
package com.taltalio.zjyd_android.ui.courseAct.pickUp;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.ui.courseAct.signIn.entity.startActEntity;
import com.taltalio.zjyd_android.ui.courseAct.signIn.requestVo.StartActRq;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.ToastManage;

public class CreatePickUpPresenter extends BasePresenter<ICreatePickUpContract.IView>implements ICreatePickUpContract.IPresenter {

    /**
     * Set only in onInitModel; createPickUp dereferences it, so that base-class hook must have run
     * first.
     */
    private ICreatePickUpContract.IModel model;
    @Override
    public void start() {

    }

    @Override
    protected void onInitModel() {
        model = new CreatePickUpModel();
    }

    @Override
    public void createPickUp(StartActRq startActRq) {
        // On success the view moves to the statistics screen through turnNext; on error only the
        // server's message is toasted, and the form stays open.
        model.createPickUp(getOwnActivity(), getView().getLoadingDialog(), startActRq, new OnNetWorkResponse<startActEntity>() {
            @Override
            public void onSuccess(startActEntity obj) {
                getView().turnNext(obj);
            }

            @Override
            public void onError(Throwable throwable, int errorCode, String errorMessage) {
                ToastManage.show(errorMessage);
            }
        });
    }
}
