/*
 * Loads the learning resources of one catalog and shows them in the view. setClassInfo must run
 * before start, because start copies classInfo.catalogId into the request. Success hands the whole
 * response to the view; failure only toasts the server message.
 */
package com.taltalio.zjyd_android.ui.courseInfo;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.beans.requestVo.ClassResRq;
import com.taltalio.zjyd_android.beans.responseVo.ClassResRp;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.ToastManage;

public class ClassResPresenter extends BasePresenter<IClassResContract.IView> implements IClassResContract.IPresenter {

    private IClassResContract.IModel model;
    private LvItem classInfo;

    @Override
    protected void onInitModel() {
        model = new ClassResModel();
    }

    @Override
    public void start() {
        getView().setPageTitle("学习资源");
        ClassResRq req = new ClassResRq();
        req.catalogId = classInfo.catalogId;
        // The owning activity and the view's loading dialog are passed with the request and the
        // callback to the model, which forwards all of them to Api.g.
        model.getResourceByCatalog(getOwnActivity(), getView().getLoadingDialog(), req, new OnNetWorkResponse<ClassResRp>() {
            @Override
            public void onSuccess(ClassResRp classResRp) {
                getView().setResList(classResRp);
            }

            @Override
            public void onError(Throwable e, int errorCode, String message) {
                ToastManage.show(message);
            }
        });
    }

    @Override
    public void setClassInfo(LvItem classInfo) {
        this.classInfo = classInfo;
    }
}
