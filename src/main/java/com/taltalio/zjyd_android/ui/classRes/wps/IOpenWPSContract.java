/*
 * Declares the contract for a screen that opens a class resource file. The presenter holds a
 * ClassResInfo and downloads files by resource id. The view shows a loading dialog, reveals its
 * container, or displays a local File.
 */
package com.taltalio.zjyd_android.ui.classRes.wps;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.base.ITitleView;
import com.taltalio.zjyd_android.beans.ClassResInfo;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.io.File;

import okhttp3.ResponseBody;

public interface IOpenWPSContract {

    interface IView extends ILoadDialog, IBaseView, ITitleView {

        void show();

        void displayFile(File file);

    }

    interface IModel {

        /**
         * A default body, so implementers need none. It hands the download call built from the
         * class API to Api.d, along with the lifecycle owner, an optional dialog and the callback.
         */
        default void downFile(LifecycleOwner owner, Dialog dialog, String resFileId, OnNetWorkResponse<ResponseBody> onNetWorkResponse) {
            Api.d(ApiManage.getClassApi().downFile(resFileId), owner, dialog, onNetWorkResponse);
        }

    }

    interface IPresenter extends IBasePresenter<IView> {

        void downFile(String resFileId);

        void openFile(String fileId);

        void setClassResInfo(ClassResInfo classResInfo);

        ClassResInfo getClassResInfo();

    }

}
