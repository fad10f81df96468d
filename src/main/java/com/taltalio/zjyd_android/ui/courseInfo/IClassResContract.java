/*
 * Ties together the view, model and presenter of the screen that lists one catalog's resources.
 * The model's only request is a default method, so any implementer gets it as is. It serializes
 * the request with HttpRequestUtil.body, calls the course API's getResourceByCatalog, and routes
 * the result through Api.g to the callback. Before it starts, the presenter also needs the chosen
 * class item.
 */
package com.taltalio.zjyd_android.ui.courseInfo;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.base.ITitleView;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.beans.requestVo.ClassResRq;
import com.taltalio.zjyd_android.beans.responseVo.ClassResRp;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

/**
 * 目录下的学习资源
 */
public interface IClassResContract {

    interface IView extends ILoadDialog, IBaseView, ITitleView {

        void setResList(ClassResRp classResRp);

    }

    interface IModel {

        default void getResourceByCatalog(LifecycleOwner owner, Dialog dialog, ClassResRq req, OnNetWorkResponse<ClassResRp> onNetWorkResponse) {
            Api.g(ApiManage.getCourseApi().getResourceByCatalog(HttpRequestUtil.body(req)), owner, dialog, onNetWorkResponse);
        }

    }

    interface IPresenter extends IBasePresenter<IView> {

        void setClassInfo(LvItem classInfo);

    }

}
