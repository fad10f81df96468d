/*
 * Uploads a recorded video in two chained requests. The file goes up first, and its returned id is
 * then registered against the current course, catalog, classroom and step. On success the view is
 * asked to show its dialog and shut down with that id, and finshPreview later reports the end of
 * the preview and closes the activity. Errors in the first two requests only show the server
 * message and leave the screen open.
 */
package com.taltalio.zjyd_android.ui.videoRecorder;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.ComFileInfo;
import com.taltalio.zjyd_android.beans.requestVo.RemoteResControlRq;
import com.taltalio.zjyd_android.beans.requestVo.VideoRecorderRq;
import com.taltalio.zjyd_android.ui.courseCatalog.StepIdUtil.StepIdSave;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.io.File;

public class VideoRecorderPresenter extends BasePresenter<IVideoRecorderContract.IView>implements IVideoRecorderContract.IPresenter {
    private IVideoRecorderContract.IModel model;
    @Override
    protected void onInitModel() {
        // The model is assigned only here, so every request method relies on onInitModel having
        // run first.
        model = new VideoRecorderModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void uploadFile(File file) {
        // The file is sent as a multipart part named "file"; if the upload fails, the chain stops
        // here and videoNR is never called.
        model.uploadFile(getOwnActivity(), getView().getLoadingDialog(), HttpRequestUtil.singleImage("file",file), new OnNetWorkResponse<ComFileInfo>() {
            @Override
            public void onSuccess(ComFileInfo res) {
                videoNR(res.id);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    @Override
    public void videoNR(String fileId) {
        VideoRecorderRq mRq = new VideoRecorderRq();
        // Class info is read from the view each time. Its id field becomes the classroom id, and
        // the step id comes from the shared StepIdSave singleton.
        mRq.courseId = getView().getClassInfo().courseId;
        mRq.catalogId = getView().getClassInfo().catalogId;
        mRq.classroomId = getView().getClassInfo().id;
        mRq.stepId = StepIdSave.getInstance().getStepId();
        mRq.type = "1";
        mRq.fileId = fileId;
        model.videoNR(getOwnActivity(), getView().getLoadingDialog(), mRq, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object res) {
                ToastManage.show("视频上传成功,请在电脑上查看");
                getView().showDialogAndShutDown(fileId);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    @Override
    public void finshPreview(String fileId) {
        RemoteResControlRq mRq = new RemoteResControlRq();
        mRq.courseId = getView().getClassInfo().courseId;
        mRq.catalogId = getView().getClassInfo().catalogId;
        mRq.classroomId = getView().getClassInfo().id;
        mRq.stepId = StepIdSave.getInstance().getStepId();
        mRq.fileId = fileId;
        mRq.type = "1";
        // No loading dialog is passed here. Both outcomes finish the activity, so the screen
        // closes even when the server rejects the request.
        model.finishPreviews(getOwnActivity(), null, mRq, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object res) {
                getOwnActivity().finish();
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                getOwnActivity().finish();
            }
        });
    }
}
