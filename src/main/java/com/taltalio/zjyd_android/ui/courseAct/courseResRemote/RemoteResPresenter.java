/*
 * Drives the remote-control screen for one course resource. It reads the resource's ids and
 * mediaType from the view, builds request objects and sends them through RemoteResModel. It then
 * reports back to the view, or shows the server's error text as a toast. start sets the page title
 * and layout style, and may issue a videoNR request at once, depending on the shared
 * RemoteScreenStatus tag. The three remoteResControl methods send the same request shape and
 * differ only in position, playType and voice. Ending the preview closes the activity whatever the
 * server answers, while the stop-screen and end-course calls show the view's loading dialog.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseResRemote;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.RemoteScreenStatus;
import com.taltalio.zjyd_android.beans.requestVo.RemoteResControlRq;
import com.taltalio.zjyd_android.beans.requestVo.VideoRecorderRq;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.HashMap;
import java.util.Map;

public class RemoteResPresenter extends BasePresenter<IRemoteResContract.IView> implements IRemoteResContract.IPresenter {
    /**
     * Created in onInitModel; every request except endCourse goes through it.
     */
    private IRemoteResContract.IModel model;

    @Override
    protected void onInitModel() {
        model = new RemoteResModel();
    }

    @Override
    public void start() {
        // Only mediaType 1 and 8 pick style 0, and only 4 and 5 pick style 1. The other listed
        // types set just a title, and an unlisted type leaves both title and style untouched.
        switch (getView().getCourseActIds().mediaType) {
            case 1:
                getView().setPageTitle("文本遥控");
                getView().setViewStyleByPageType(0);
                break;
            case 3:
                getView().setPageTitle("图片遥控");
                break;
            case 9:
                getView().setPageTitle("网页遥控");
                break;
            case 2:
                getView().setPageTitle("微课遥控");
                break;

            case 4://音频
                getView().setPageTitle("音频遥控");
                getView().setViewStyleByPageType(1);
                break;
            case 5://视频
                getView().setPageTitle("视频遥控");
                getView().setViewStyleByPageType(1);
                break;
            case 6:
                getView().setPageTitle("动画遥控");
                break;
            case 8:
                getView().setPageTitle("PPT遥控");
                getView().setViewStyleByPageType(0);
                break;
            case 7:
                getView().setPageTitle("AR遥控");
                break;
            case 99:
                getView().setPageTitle("其他资源");
                break;
        }
        // The right-hand title text is set for every mediaType, including unlisted ones.
        getView().setPageTitleRight("结束预览");
        // Reads the shared RemoteScreenStatus singleton, so whether this extra videoNR request is
        // sent depends on state set elsewhere, not on this resource.
        if(RemoteScreenStatus.getInstance().getRemoteScreenTag()==2){
            videoNR();
        }
    }

    //上一页和下一页
    @Override
    public void remoteResControlSchedule(final int position) {
        // All ids are read from the view's getCourseActIds on each access, so they must be
        // available whenever this is called.
        RemoteResControlRq requestBean = new RemoteResControlRq();
        requestBean.courseId = getView().getCourseActIds().courseId;
        requestBean.catalogId = getView().getCourseActIds().catalogId;
        requestBean.classroomId = getView().getCourseActIds().classroomId;
        requestBean.stepId = getView().getCourseActIds().stepId;
        requestBean.activityId = getView().getCourseActIds().activityId;
        requestBean.fileId = getView().getCourseActIds().id;
        // Maps mediaType to the request type: 1 and 8 give "0", 4 and 5 give "1", 6 gives "2", 3
        // gives "3", and 2, 7, 9 and 99 give an empty string. Any other value leaves type
        // unassigned. The same table is repeated in the play and voice methods, so a change must
        // be made in all three.
        switch (getView().getCourseActIds().mediaType) {

            case 1:
                requestBean.type = "0";
                break;
            case 3:
                requestBean.type = "3";
                break;
            case 9:
                requestBean.type = "";
                break;
            case 2:
                requestBean.type = "";
                break;
            case 4:
                requestBean.type = "1";
                break;
            case 5:
                requestBean.type = "1";
                break;
            case 6:
                requestBean.type = "2";
                break;
            case 7:
                requestBean.type = "";
                break;
            case 99:
                requestBean.type = "";
                break;
            case 8:
                requestBean.type = "0";
                break;
        }
        // Example: mediaType 5 and position 2 send type "1", position "2" and playType "3", and
        // the view's current voice is sent as well.
        requestBean.position = position + "";
        requestBean.playType = "3";
        requestBean.voice = getView().getCurrentVoice();
        // No dialog is passed and onSuccess does nothing in the view; only a failure is reported,
        // through a toast of the server message.
        model.remoteResControl(getOwnActivity(), null, requestBean, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(Throwable throwable, int errorType, String msg) {
                // Only msg is used here; throwable and errorType do not change the behaviour.
                ToastManage.show(msg);
            }
        });
    }

    //播放和暂停
    @Override
    public void remoteResControlPlayAndPause(int playType) {
        RemoteResControlRq requestBean = new RemoteResControlRq();
        requestBean.courseId = getView().getCourseActIds().courseId;
        requestBean.catalogId = getView().getCourseActIds().catalogId;
        requestBean.classroomId = getView().getCourseActIds().classroomId;
        requestBean.stepId = getView().getCourseActIds().stepId;
        requestBean.activityId = getView().getCourseActIds().activityId;
        requestBean.fileId = getView().getCourseActIds().id;
        switch (getView().getCourseActIds().mediaType) {

            case 1:
                requestBean.type = "0";
                break;
            case 3:
                requestBean.type = "3";
                break;
            case 9:
                requestBean.type = "";
                break;
            case 2:
                requestBean.type = "";
                break;
            case 4:
                requestBean.type = "1";
                break;
            case 5:
                requestBean.type = "1";
                break;
            case 6:
                requestBean.type = "2";
                break;
            case 7:
                requestBean.type = "";
                break;
            case 99:
                requestBean.type = "";
                break;
            case 8:
                requestBean.type = "0";
                break;
        }
        // Position is fixed at "0" here, and the caller's playType is sent as its decimal string,
        // e.g. 1 becomes "1".
        requestBean.position = "0";
        requestBean.playType = playType + "";
        requestBean.voice = getView().getCurrentVoice();
        model.remoteResControl(getOwnActivity(), null, requestBean, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(Throwable throwable, int errorType, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    //声音控制
    @Override
    public void remoteResControlVoice(float voice) {
        RemoteResControlRq requestBean = new RemoteResControlRq();
        requestBean.courseId = getView().getCourseActIds().courseId;
        requestBean.catalogId = getView().getCourseActIds().catalogId;
        requestBean.classroomId = getView().getCourseActIds().classroomId;
        requestBean.stepId = getView().getCourseActIds().stepId;
        requestBean.activityId = getView().getCourseActIds().activityId;
        requestBean.fileId = getView().getCourseActIds().id;
        switch (getView().getCourseActIds().mediaType) {

            case 1:
                requestBean.type = "0";
                break;
            case 3:
                requestBean.type = "3";
                break;
            case 9:
                requestBean.type = "";
                break;
            case 2:
                requestBean.type = "";
                break;
            case 4:
                requestBean.type = "1";
                break;
            case 5:
                requestBean.type = "1";
                break;
            case 6:
                requestBean.type = "2";
                break;
            case 7:
                requestBean.type = "";
                break;
            case 99:
                requestBean.type = "";
                break;
            case 8:
                requestBean.type = "0";
                break;
        }

        requestBean.position = "0";
        requestBean.playType = "3";
        // Voice comes from the argument rather than the view. updateControlVoice is called only in
        // onSuccess, so after a failed request the view gets nothing but the toast.
        requestBean.voice = voice;
        model.remoteResControl(getOwnActivity(), null, requestBean, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                getView().updateControlVoice( voice);
            }

            @Override
            public void onError(Throwable throwable, int errorType, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    //素材结束预览
    @Override
    public void finshPreview() {
        RemoteResControlRq requestBean = new RemoteResControlRq();
        requestBean.courseId = getView().getCourseActIds().courseId;
        requestBean.catalogId = getView().getCourseActIds().catalogId;
        requestBean.classroomId = getView().getCourseActIds().classroomId;
        requestBean.stepId = getView().getCourseActIds().stepId;
        requestBean.fileId = getView().getCourseActIds().id;
        // Type is fixed at "0" regardless of mediaType.
        requestBean.type = "0";
        model.finishPreviews(getOwnActivity(), null, requestBean, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The activity finishes on both success and error, so the screen closes once the
                // request completes, whether or not the server accepted it.
                getOwnActivity().finish();
            }

            @Override
            public void onError(Throwable throwable, int errorType, String msg) {
                getOwnActivity().finish();
            }
        });
    }

    @Override
    public void videoNR() {
        VideoRecorderRq requestBean = new VideoRecorderRq();
        requestBean.courseId = getView().getCourseActIds().courseId;
        requestBean.catalogId = getView().getCourseActIds().catalogId;
        requestBean.classroomId = getView().getCourseActIds().classroomId;
        requestBean.stepId = getView().getCourseActIds().stepId;
        requestBean.type = "0";
        requestBean.fileId = getView().getCourseActIds().id;
        model.videoNR(getOwnActivity(), null, requestBean, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(Throwable throwable, int errorType, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    //停止同屏
    @Override
    public void stopRemoteScreen(String courseId,String catalogId,String classroomId) {
        Map<String, Object> requestBean = new HashMap<>();
        requestBean.put("courseId",courseId);
        requestBean.put("catalogId",catalogId);
        requestBean.put("classroomId",classroomId);
        // The view's loading dialog is passed with this request, and onSuccess asks the view to
        // refresh through updateScreenStatus.
        model.stopRemoteScreen(getOwnActivity(), getView().getLoadingDialog(), requestBean, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                getView().updateScreenStatus();
            }

            @Override
            public void onError(Throwable throwable, int errorType, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    //结束直播
    @Override
    public void endCourse(String courseId,int courseType ) {
        // Delegates to the private overload below with the activity, the loading dialog and a
        // callback that calls endClassSuccess on success or toasts the message on error.
        endCourse(getOwnActivity(),
                getView().getLoadingDialog(), courseId, courseType,new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        getView().endClassSuccess();
                    }

                    @Override
                    public void onError(Throwable throwable, int errorType, String msg) {
                        ToastManage.show(msg);
                    }
                });
    }
    private void endCourse(LifecycleOwner lifecycleOwner, Dialog dialog, String courseId, int type,OnNetWorkResponse<Object> callBack) {
        // Passes the system API's startCourse call, built from courseId and type, to Api.g
        // directly, without going through the model.
        Api.g(ApiManage.getSystemApi().startCourse(courseId,type), lifecycleOwner, dialog, callBack);
    }
}
