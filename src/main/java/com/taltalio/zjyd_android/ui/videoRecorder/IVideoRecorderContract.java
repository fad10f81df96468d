/*
 * Defines the presenter, view and model roles of the video recording screen. The view supplies
 * course and class details and a prompt for shutting down playback. The presenter accepts upload,
 * videoNR and finshPreview requests. The model carries out each request as a network call tied to
 * a lifecycle owner and a dialog, and reports back through an OnNetWorkResponse callback.
 */
package com.taltalio.zjyd_android.ui.videoRecorder;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.base.ITitleView;
import com.taltalio.zjyd_android.beans.ComFileInfo;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.beans.requestVo.RemoteResControlRq;
import com.taltalio.zjyd_android.beans.requestVo.VideoRecorderRq;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.io.File;

import okhttp3.MultipartBody;

public interface IVideoRecorderContract {

    interface IPresenter extends IBasePresenter<IView> {
        void uploadFile(File file);

        void videoNR(String resId);

        void finshPreview(String resId);
    }

    interface IView extends IBaseView, ITitleView, ILoadDialog {

        //获取课程的信息
        CourseInfo getCourseInfo();

        //获取课程班级的信息
        LvItem getClassInfo();

        /**
         * The activity's implementation shows a one-button prompt and, on confirm, passes the same
         * id to finshPreview.
         */
        void showDialogAndShutDown(String resId);
    }

    interface IModel {
        /**
         * An upload reports a ComFileInfo; videoNR and finishPreviews report a plain Object.
         */
        void uploadFile(LifecycleOwner lifecycleOwner, Dialog dialog, MultipartBody.Part file, OnNetWorkResponse<ComFileInfo> onNetWorkResponse);

        void videoNR(LifecycleOwner lifecycleOwner, Dialog dialog, VideoRecorderRq videoRecorderRq, OnNetWorkResponse<Object> onNetWorkResponse);

        void finishPreviews(LifecycleOwner lifecycleOwner, Dialog dialog, RemoteResControlRq remoteResControlRq, OnNetWorkResponse<Object> onNetWorkResponse);
    }
}
