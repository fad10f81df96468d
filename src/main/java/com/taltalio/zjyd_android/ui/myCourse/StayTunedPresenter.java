/*
 * Drives the class list screen: requestNR fetches one page of classes and reports it back to the
 * view, and getStepId opens a tapped class. Opening runs as a chain of callbacks. It fetches the
 * step ids, stores them in StepIdSave, and calls the start-course API only for some statuses. It
 * then resets the long-connection status, reconnects if the connection is down and launches
 * CourseActActivity. A network failure at any step shows a toast with the error message and ends
 * the chain.
 */
package com.taltalio.zjyd_android.ui.myCourse;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.MyApp;
import com.taltalio.zjyd_android.WSsocket.receiver.entity.WSStatus;
import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.ClassInfo;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.ListPage;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.CourseActActivity;
import com.taltalio.zjyd_android.ui.courseCatalog.StepIdUtil.StepIdSave;
import com.taltalio.zjyd_android.ui.courseCatalog.entity.WSLinkEntity;
import com.taltalio.zjyd_android.ui.myCourse.requestVo.TodayVo;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.List;
import java.util.Map;

public class StayTunedPresenter extends BasePresenter<IStayTunedContract.IView> implements IStayTunedContract.IPresenter {
    /**
     * Created in onInitModel and used only for the list request; the step-id and start-course
     * calls are made directly by this presenter.
     */
    private IStayTunedContract.IModel model;

    @Override
    protected void onInitModel() {
        model = new StayTunedModel();
    }

    @Override
    public void start() {
        // Fills the view's title bar with a title and a right-side label, and hides the back
        // button.
        getView().setPageTitle("今日课堂");
        getView().setPageTitleRight("直播");
        getView().setPageTitleBackButtonVis(false);
    }

    @Override
    public void requestNR(int type) {
        TodayVo todayVo = new TodayVo();
        // Every request uses a fixed page size of 10 with ifToday set to 0, and takes its page
        // number from the view.
        todayVo.pageSize = 10;
        todayVo.pageNum = getView().getPage();
        todayVo.ifToday = 0;
        // Passes null for the dialog, unlike the step-id and start-course calls, which pass the
        // view's loading dialog.
        model.classListNR(getOwnActivity(), null, todayVo, new OnNetWorkResponse<ListPage<ClassInfo>>() {
            @Override
            public void onSuccess(ListPage<ClassInfo> classInfos) {
                // The type argument is passed unchanged to both loadSuccess and loadFail.
                getView().loadSuccess(classInfos.data, type);
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {
                getView().loadFail(errorCode,errorMsg,type);
            }
        });
    }

    @Override
    public void getStepId(String classRoomId, int classStatus, LvItem classInfo) {
        getStepId(getOwnActivity(), getView().getLoadingDialog(), classRoomId, new OnNetWorkResponse<List<String>>() {
            @Override
            public void onSuccess(List<String> bean) {
                // The response must hold at least three entries, read in order as the step before,
                // the current step and the step after. They are stored before startCourse runs.
                StepIdSave.getInstance().setStepBefore(bean.get(0));
                StepIdSave.getInstance().setStepId(bean.get(1));
                StepIdSave.getInstance().setStepAfter(bean.get(2));
                startCourse(classRoomId, classStatus, classInfo);
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {
                ToastManage.show(errorMsg);
            }
        });
    }

    private void startCourse(String classRoomId, int classStatus, LvItem classInfo) {
        // Example: status 3 skips the network call and enters directly; status 1 first calls the
        // start-course API and enters only after it succeeds; a status outside 0 to 3 does
        // nothing.
        if (classStatus == 2 || classStatus == 3) {
            //继续上课或回到课堂，直接进入课堂
            requestWSLink(classInfo);
            return;
        }
        if (classStatus == 0 || classStatus == 1) {
            //开始上课，成功后进入课堂
            startCourse(getOwnActivity(), getView().getLoadingDialog(), classRoomId, classStatus, new OnNetWorkResponse<Object>() {
                @Override
                public void onSuccess(Object bean) {
                    requestWSLink(classInfo);
                }

                @Override
                public void onError(Throwable e, int errorCode, String errorMsg) {
                    ToastManage.show(errorMsg);
                }
            });
            return;
        }
    }

    private void requestWSLink(LvItem classInfo) {
        //重置长连接状态
        WSStatus.getInstance().setWSConnectStatus(0);
        //长连接断开时重新连接
        if (MyApp.getApp().getAppThenConnectFucation().isDisConnected()) {
            MyApp.getApp().getAppThenConnectFucation().reConnectService();
        }
        // A new, empty CourseInfo is passed together with the tapped item.
        CourseActActivity.start(getOwnActivity(), new CourseInfo(), classInfo);
    }

    private void requestWSLink(LifecycleOwner lifecycleOwner, Dialog dialog, Map<String, Object> data, OnNetWorkResponse<WSLinkEntity> onNetWorkResponse) {
        Api.g(ApiManage.getSystemApi().requestWSLink(data), lifecycleOwner, dialog, onNetWorkResponse);
    }

    private void getStepId(LifecycleOwner lifecycleOwner, Dialog dialog, String classRoomId, OnNetWorkResponse<List<String>> onNetWorkResponse) {
        Api.g(ApiManage.getSystemApi().getStepId(classRoomId), lifecycleOwner, dialog, onNetWorkResponse);
    }

    private void startCourse(LifecycleOwner lifecycleOwner, Dialog dialog, String classRoomId, int classStatus, OnNetWorkResponse<Object> onNetWorkResponse) {
        Api.g(ApiManage.getSystemApi().startCourse(classRoomId, classStatus), lifecycleOwner, dialog, onNetWorkResponse);
    }
}
