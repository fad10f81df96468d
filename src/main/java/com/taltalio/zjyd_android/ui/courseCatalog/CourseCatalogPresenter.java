/*
 * Drives the catalog screen. start sets the title and course name and triggers a refresh, which
 * lands in requestNR. The loaded tree is annotated with first/last, visibility and size flags and
 * linked into sub-items before the view receives it. Starting a class is a chain: fetch three step
 * ids and store them in the StepIdSave singleton, send a start request only for status 0 or 1,
 * then reset the socket status, reconnect if needed and navigate. setCourseInfo must be called
 * before start or requestNR, since both read the course info.
 */
package com.taltalio.zjyd_android.ui.courseCatalog;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.MyApp;
import com.taltalio.zjyd_android.WSsocket.receiver.entity.WSStatus;
import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.beans.requestVo.CourseCatalogRq;
import com.taltalio.zjyd_android.ui.courseCatalog.StepIdUtil.StepIdSave;
import com.taltalio.zjyd_android.ui.courseCatalog.entity.WSLinkEntity;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.List;
import java.util.Map;

public class CourseCatalogPresenter extends BasePresenter<ICourseCatalogContract.IView> implements ICourseCatalogContract.IPresenter {
    private ICourseCatalogContract.IModel model;
    private CourseInfo courseInfo;
    private boolean isDone;
    private int level = 0;

    @Override
    protected void onInitModel() {
        model = new CourseCatalogModel();
    }

    @Override
    public void start() {
        getView().setPageTitle("课程目录");
        getView().setCourseName(getCourseInfo().subjectName);
        getView().getRefreshView().autoRefresh();
    }

    /**
     * type is not interpreted here; it is forwarded unchanged to loadSuccess or loadFail.
     */
    @Override
    public void requestNR(int type) {
        CourseCatalogRq courseCatalogRq = new CourseCatalogRq();
        courseCatalogRq.subjectId = getCourseInfo().subjectId;
        model.courseCatalogListNR(getOwnActivity(), null, courseCatalogRq, new OnNetWorkResponse<List<LvItem>>() {
            @Override
            public void onSuccess(List<LvItem> lvItems) {
                // The tree is annotated and linked before loadSuccess, so the adapter receives
                // items that can already expand.
                setupChildren(lvItems);
                getView().loadSuccess(lvItems, type);
            }

            @Override
            public void onError(Throwable e, int code, String errorMsg) {
                getView().loadFail(code, errorMsg, type);
            }
        });
    }

    /**
     * 设置子集
     */
    private void setupChildren(List<LvItem> lvItems) {
        // Only top-level items with at least one child are processed. The first child gets xxL1Vis
        // false and xxL2Vis true; with two or more children the last child gets both flags true.
        // For three children, child 0 is first (false, true), child 2 is last (true, true) and
        // child 1 keeps its defaults. A single child is both first and last, with (false, true).
        for (LvItem lv1 : lvItems) {
            if (lv1.children != null && lv1.children.size() > 0) {
                if (lv1.children.size() == 1) {
                    lv1.children.get(0).xxL1Vis = false;
                    lv1.children.get(0).xxL2Vis = true;

                    lv1.children.get(0).isFirstItem = true;
                    lv1.children.get(lv1.children.size() - 1).isLastItem = true;

                } else if (lv1.children.size() > 1) {
                    lv1.children.get(0).xxL1Vis = false;
                    lv1.children.get(0).xxL2Vis = true;

                    lv1.children.get(lv1.children.size() - 1).xxL1Vis = true;
                    lv1.children.get(lv1.children.size() - 1).xxL2Vis = true;

                    lv1.children.get(0).isFirstItem = true;
                    lv1.children.get(lv1.children.size() - 1).isLastItem = true;
                }

                // Each second-level item records its sibling count and the top-level count;
                // currentSize is what the activity's click handler checks when toggling xxL2Vis.
                for (LvItem lv2 : lv1.children) {
                    lv2.currentSize = lv1.children.size();
                    lv2.parentSize = lvItems.size();
                    lv2.isLv2 = true;
                }
                // Linking the children as sub-items is what lets the adapter expand and collapse
                // this node.
                lv1.setSubItems(lv1.children);
                level = 2;
                setupDeepChildren(lv1.children);
            }
        }
    }

    /**
     * Recursively links deeper levels as sub-items only; the visibility and first/last flags are
     * set just on the second level.
     */
    private void setupDeepChildren(List<LvItem> lvItems) {
        level += 1;
        for (LvItem lvItem : lvItems) {
            if (lvItem.children != null && lvItem.children.size() > 0) {
                lvItem.setSubItems(lvItem.children);
                setupDeepChildren(lvItem.children);
            }
        }
    }

    @Override
    public CourseInfo getCourseInfo() {
        return courseInfo;
    }

    @Override
    public void setCourseInfo(CourseInfo courseInfo) {
        this.courseInfo = courseInfo;
    }

    @Override
    public void getStepId(String classroomId, int classStatus, LvItem classInfo) {
        // The view's loading dialog is passed along while the step ids are fetched.
        getStepId(getOwnActivity(), getView().getLoadingDialog(), classroomId, new OnNetWorkResponse<List<String>>() {
            @Override
            public void onSuccess(List<String> list) {
                // The list must hold at least three ids, in the order before, current, after.
                StepIdSave.getInstance().setStepBefore(list.get(0));
                StepIdSave.getInstance().setStepId(list.get(1));
                StepIdSave.getInstance().setStepAfter(list.get(2));

                // The course is started only after the step ids are saved.
                startCourse(classroomId, classStatus, classInfo);
            }

            @Override
            public void onError(Throwable e, int code, String errorMsg) {
                // On failure the error message is shown and the chain stops without navigating.
                ToastManage.show(errorMsg);
            }
        });
    }

    /**
     * Status 2 or 3 goes straight to the socket step and navigation; 0 or 1 first sends the start
     * request with that status; any other status ends here without navigating.
     */
    private void startCourse(String classroomId, int classStatus, LvItem classInfo) {
        //发送开始上课的网络请求 (继续上课\回到课堂 不需要请求)
        if (classStatus == 2 || classStatus == 3) {
            //继续上课
            requestWSLink(classInfo);

        } else if (classStatus == 0 || classStatus == 1) {
            //开始上课
            startCourse(getOwnActivity(), getView().getLoadingDialog(), classroomId, classStatus, new OnNetWorkResponse<Object>() {
                @Override
                public void onSuccess(Object o) {
                    requestWSLink(classInfo);
                }

                @Override
                public void onError(Throwable e, int code, String errorMsg) {
                    ToastManage.show(errorMsg);
                }
            });
        }
    }

    /**
     * 请求WS信息
     */
    private void requestWSLink(LvItem classInfo) {
        // The socket status is reset to 0 and the service reconnected only if it reports being
        // disconnected; navigation happens in both cases, without waiting for the reconnect.
        WSStatus.getInstance().setWSConnectStatus(0);
        if (MyApp.getApp().getAppThenConnectFucation().isDisConnected()) {
            MyApp.getApp().getAppThenConnectFucation().reConnectService();
        }
        getView().turnNext(classInfo);//跳转课堂活动页
    }

    /**
     * WS连接
     */
    private void requestWSLink(LifecycleOwner owner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<WSLinkEntity> onNetWorkResponse) {
        Api.g(ApiManage.getSystemApi().requestWSLink(map), owner, dialog, onNetWorkResponse);
    }

    /**
     * 获取步骤id
     *
     * @param classroomId
     */
    private void getStepId(LifecycleOwner owner, Dialog dialog, String classroomId, OnNetWorkResponse<List<String>> onNetWorkResponse) {
        // Wraps the system API call that returns the step ids for a classroom.
        Api.g(ApiManage.getSystemApi().getStepId(classroomId), owner, dialog, onNetWorkResponse);
    }
    /**
     * 开始上课
     */
    private void startCourse(LifecycleOwner owner, Dialog dialog, String classroomId, int status, OnNetWorkResponse<Object> onNetWorkResponse) {
        // Sends the start-course call with the classroom id and the status as received.
        Api.g(ApiManage.getSystemApi().startCourse(classroomId, status), owner, dialog, onNetWorkResponse);
    }
}
