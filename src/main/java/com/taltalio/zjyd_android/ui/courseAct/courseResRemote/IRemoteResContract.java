/*
 * Contract for the remote resource control screen, split into presenter, model and view. The view
 * supplies the course ids and the current volume, and it receives volume, control and
 * screen-status updates. The presenter turns playback, volume, progress, preview and stop actions
 * into model calls. Each model method takes a lifecycle owner, a dialog, a request and a result
 * callback.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseResRemote;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.base.ITitleView;
import com.taltalio.zjyd_android.beans.CourseActIds;
import com.taltalio.zjyd_android.beans.requestVo.RemoteResControlRq;
import com.taltalio.zjyd_android.beans.requestVo.VideoRecorderRq;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.util.Map;

public interface IRemoteResContract {
    interface IPresenter extends IBasePresenter<IView> {
        void videoNR();
        /**
         * Volume passes as a float, while progress and the play or pause target state pass as
         * ints.
         */
        void remoteResControlVoice(float value);
        void remoteResControlSchedule(int value);
        void remoteResControlPlayAndPause(int nextStates);
        void finshPreview();
        /**
         * 停止远程课件
         */
        void stopRemoteScreen(String classroomId,String catalogId,String courseId);
        /**
         * 停止课程
         */
        void endCourse(String courseId,int courseStatus);
    }

    interface IModel {
        void finishPreviews(LifecycleOwner owner, Dialog dg, RemoteResControlRq vo, OnNetWorkResponse<Object> res);
        void videoNR(LifecycleOwner owner, Dialog dg, VideoRecorderRq vo, OnNetWorkResponse<Object> res);
        void remoteResControl(LifecycleOwner owner, Dialog dg, RemoteResControlRq vo, OnNetWorkResponse<Object> res);
        /**
         * 停止公屏
         */
        void stopRemoteScreen(LifecycleOwner owner, Dialog dg, Map<String,Object> requestMap, OnNetWorkResponse<Object> res);
    }

    interface IView extends IBaseView, ITitleView, ILoadDialog {
        CourseActIds getCourseActIds();

        float getCurrentVoice();    // 获取当前音量进度
        void updateControlVoice(float value);
        /**
         * Volume has its own float-based update. Other control changes arrive through one method
         * keyed by controlType.
         */
        void updateControl(int controlType, int value);
        void updateScreenStatus();

        void setViewStyleByPageType(int pageType);
        void endClassSuccess();
    }
}
