/*
 * Shows a course's activities in one of three stage lists, before, in progress and after, and
 * keeps those lists current from EventBus events. When the view is created lazily, it asks the
 * presenter for the classroom's steps. initDataReady then splits them into the three lists by
 * displayOrder and shows one, chosen by CourseCurActActivity.index. CourseReadyType events switch
 * the visible stage, and finish, delete and create-or-start events edit the lists. The lists are
 * redrawn only when the affected stage is the one on screen, which is tracked in ActStepId.
 * Tapping a row either starts a not-yet-started activity through the API, or opens a detail screen
 * for a running one and finishes the host activity.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.WSsocket.bean.CreOrStartActBean;
import com.taltalio.zjyd_android.WSsocket.bean.FinishAct;
import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.base.BaseLoadDialogFragment;
import com.taltalio.zjyd_android.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android.beans.RemoteScreenStatus;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.CourseActActivity;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Entity.CourseReadyEntity;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Event.CourseReadyType;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Event.WSCourseActEv;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Event.WSCourseDelActEv;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Event.WSCourseFinishActEv;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.fragment.adapter.CourseReadyAdapter;
import com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.RandomSelectDetailActivity;
import com.taltalio.zjyd_android.ui.courseAct.settingGroupResult.SettingGroupResultActivity;
import com.taltalio.zjyd_android.ui.courseCatalog.StepIdUtil.StepIdSave;
import com.taltalio.zjyd_android.ui.courseCurrentAct.CourseCurActActivity;
import com.taltalio.zjyd_android.ui.courseCurrentAct.requestVo.ReEntryActRq;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.AnswerStatisticsActivity;
import com.taltalio.zjyd_android.utils.ErrorLayoutType;
import com.taltalio.zjyd_android.utils.rv.DividerSpacingItemDecoration;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 准备阶段 进行中阶段 结束阶段
 */
public class CourseReadyFrag extends BaseLoadDialogFragment<ICourseReadyContract.IPresenter> implements ICourseReadyContract.IView {
    /**
     * Handed to errorHandlingManage as its container, so the empty, error and fail layouts are
     * shown within this view instead of the list.
     */
    @BindView(R.id.content_root)
    LinearLayout contentRoot;
    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Created in initData; every load result and every stage switch goes through it, so it must
     * exist before initDataReady or any event handler runs.
     */
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;
    private CourseReadyAdapter courseReadyAdapter;
    /**
     * Names the stage now on screen as "courseBefore", "courseBeing" or "courseAfter"; only
     * setTypeDataAdapter sets it, and the event handlers read it to decide whether to redraw.
     */
    private String ActStepId = "courseBefore";
    /**
     * Scratch flags for WSCreOrStartAct: set when the incoming activity id matches an existing row
     * and cleared right after, so each event starts from false.
     */
    private boolean isNowActBefore;
    private boolean isNowActBeing;
    private boolean isNowActAfter=false;
    /**
     * The three stage lists; onFirstInit replaces them with the server's lists and the event
     * handlers edit them in place, while the visible one is passed to the adapter.
     */
    private List<CourseReadyEntity.CourseStepsBean.StepActivitys> stepActivitysBefore = new ArrayList<>();
    private List<CourseReadyEntity.CourseStepsBean.StepActivitys> stepActivitysBeing = new ArrayList<>();
    private List<CourseReadyEntity.CourseStepsBean.StepActivitys> stepActivitysAfter = new ArrayList<>();
    /**
     * Static, so every instance of this fragment shares it; holds the adapter index whose status
     * updateItemStatus sets to 1.
     */
    private static int Position;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_course_ready);
        // Registered before the first request so no stage event is missed; onDestroy undoes this.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, getContentView());
        // Must run before the request below, because it creates errorHandlingManage and attaches
        // the adapter that the response callbacks use.
        initData();
        setListener();
        // The host is cast to CourseActActivity, so this fragment only works inside that activity;
        // its class info supplies the classroom whose steps are loaded.
        String classroomId = ((CourseActActivity) getOwnContext()).getClassInfo().id;
        getPresenter().initDataReady(classroomId);
    }

    @Override
    public void initDataReady(CourseReadyEntity courseReadyEntity) {
        // An empty step list shows the EMPTY layout and leaves the three stage lists as they were.
        if (courseReadyEntity.courseSteps.size() == 0) {
            errorHandlingManage.loadFail(new ErrorHandlingInfo(), ErrorLayoutType.EMPTY);
        } else {
            errorHandlingManage.loadSuccess();
            onFirstInit(courseReadyEntity);
        }
    }

    @Override
    public void onError() {
        // As with every fail layout from initData, tapping its image reloads through the same
        // presenter call as onCreateViewLazy.
        errorHandlingManage.loadFail(new ErrorHandlingInfo(), ErrorLayoutType.ERROR);
    }

    @Override
    public void onFail() {
        errorHandlingManage.loadFail(new ErrorHandlingInfo(), ErrorLayoutType.FAIL);
    }


    /**
     * Steps are matched by displayOrder: 0 is before, 1 is in progress, 2 is after. A later step
     * with the same order overwrites an earlier one, and other orders are ignored.
     * setTypeDataAdapter and the socket handlers read all three lists; a missing order leaves its
     * list as it was.
     */
    public void onFirstInit(CourseReadyEntity courseReadyEntity) {
        for (int i=0;i<courseReadyEntity.courseSteps.size();i++){
            if (courseReadyEntity.courseSteps.get(i).displayOrder==0)
               stepActivitysBefore=courseReadyEntity.courseSteps.get(i).stepActivitys;
            if (courseReadyEntity.courseSteps.get(i).displayOrder==1)
                stepActivitysBeing=courseReadyEntity.courseSteps.get(i).stepActivitys;
            if (courseReadyEntity.courseSteps.get(i).displayOrder==2)
                stepActivitysAfter=courseReadyEntity.courseSteps.get(i).stepActivitys;
        }
        // Reads a static field of CourseCurActActivity: 2, 3 and 4 pick before, in progress and
        // after, and any other value, such as 0, falls back to in progress.
        if (CourseCurActActivity.index==2){
            setTypeDataAdapter("courseBefore");
        }else if (CourseCurActActivity.index==3){
            setTypeDataAdapter("courseBeing");
        }else if (CourseCurActActivity.index==4){
            setTypeDataAdapter("courseAfter");
        }else {
            setTypeDataAdapter("courseBeing");
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void turnType(CourseReadyType courseReadyType){
        // Switches the visible stage; an unknown Type string leaves both the list and ActStepId
        // unchanged.
        setTypeDataAdapter(courseReadyType.Type);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FinishAct(WSCourseFinishActEv wsCourseFinishActEv){
        FinishAct finishAct = wsCourseFinishActEv.finishAct;
        // When the event's displayOrder matches the stage on screen, the matching row is removed
        // from that list and the list is redrawn. Otherwise the id is removed from all three lists
        // with no redraw. For example, displayOrder 0 while "courseBeing" is shown drops the row
        // from the before list, and the change appears the next time that stage is selected.
        if (finishAct.msg.displayOrder==0&&ActStepId.equals("courseBefore")){
            for (int i=0;i<stepActivitysBefore.size();i++){
                if (stepActivitysBefore.get(i).id.equals(finishAct.qIds.activityId)){
                    stepActivitysBefore.remove(i);
                    // Redraws inside the loop, once for each row removed.
                    setTypeDataAdapter("courseBefore");
                }
            }
        }else if (finishAct.msg.displayOrder==1&&ActStepId.equals("courseBeing")){
            for (int i=0;i<stepActivitysBeing.size();i++){

                if (stepActivitysBeing.get(i).id.equals(finishAct.qIds.activityId)){
                    stepActivitysBeing.remove(i);
                    setTypeDataAdapter("courseBeing");
                }
            }
        }else if (finishAct.msg.displayOrder==2&&ActStepId.equals("courseAfter")){
            for (int i=0;i<stepActivitysAfter.size();i++){
                if (TextUtils.equals(stepActivitysAfter.get(i).id, finishAct.qIds.activityId)){
                    stepActivitysAfter.remove(i);
                    setTypeDataAdapter("courseAfter");
                }
            }
        }else {
            // Also reached for a displayOrder outside 0 to 2, so such an event still clears the
            // activity from every stage.
            for (int i=0;i<stepActivitysBefore.size();i++){
                if (stepActivitysBefore.get(i).id.equals(finishAct.qIds.activityId)){
                    stepActivitysBefore.remove(i);
                }
            }
            for (int i=0;i<stepActivitysBeing.size();i++){
                if (stepActivitysBeing.get(i).id.equals(finishAct.qIds.activityId)){
                    stepActivitysBeing.remove(i);
                }
            }
            for (int i=0;i<stepActivitysAfter.size();i++){
                if (TextUtils.equals(stepActivitysAfter.get(i).id, finishAct.qIds.activityId)){
                    stepActivitysAfter.remove(i);
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelAct(WSCourseDelActEv wsCourseDelActEv) {
        FinishAct finishAct = wsCourseDelActEv.finishAct;
        if (finishAct.msg.displayOrder==0&&ActStepId.equals("courseBefore")){
            for (int i=0;i<stepActivitysBefore.size();i++){
                if (stepActivitysBefore.get(i).id.equals(finishAct.qIds.activityId)){
                    stepActivitysBefore.remove(i);
                    setTypeDataAdapter("courseBefore");
                }
            }
        }else if (finishAct.msg.displayOrder==1&&ActStepId.equals("courseBeing")){
            for (int i=0;i<stepActivitysBeing.size();i++){
                if (TextUtils.equals(stepActivitysBeing.get(i).id, finishAct.qIds.activityId)){
                    stepActivitysBeing.remove(i);
                    setTypeDataAdapter("courseBeing");
                }
            }
        }else if (finishAct.msg.displayOrder==2&&ActStepId.equals("courseAfter")){
            for (int i=0;i<stepActivitysAfter.size();i++){
                if (stepActivitysAfter.get(i).id.equals(finishAct.qIds.activityId)){
                    stepActivitysAfter.remove(i);
                    setTypeDataAdapter("courseAfter");
                }
            }
        }else {
            for (int i=0;i<stepActivitysBefore.size();i++){
                if (stepActivitysBefore.get(i).id.equals(finishAct.qIds.activityId)){
                    stepActivitysBefore.remove(i);
                }
            }
            for (int i=0;i<stepActivitysBeing.size();i++){
                if (stepActivitysBeing.get(i).id.equals(finishAct.qIds.activityId)){
                    stepActivitysBeing.remove(i);
                }
            }
            for (int i=0;i<stepActivitysAfter.size();i++){
                if (stepActivitysAfter.get(i).id.equals(finishAct.qIds.activityId)){
                    stepActivitysAfter.remove(i);
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WSCreOrStartAct(WSCourseActEv wsCourseActEv) {
        CreOrStartActBean creOrStartActBean = wsCourseActEv.creOrStartActBean;
        // Here displayOrder arrives as a String compared with "0", "1" and "2", while finish and
        // delete events carry it as a number; any other value is ignored.
        if (creOrStartActBean.msg.displayOrder.equals("0")){
            for (int i = 0; i < stepActivitysBefore.size(); i++) {
                // Every row with the activity's id gets the new status when it is 0, 1 or 2; any
                // other status leaves the row unchanged but still counts as a match, so nothing is
                // inserted.
                if (TextUtils.equals(creOrStartActBean.qIds.activityId, stepActivitysBefore.get(i).id)) {
                    isNowActBefore = true;
                    switch (creOrStartActBean.msg.status) {
                        case 0:
                            stepActivitysBefore.get(i).activityStatus = 0;
                            break;
                        case 1:
                            stepActivitysBefore.get(i).activityStatus = 1;
                            break;
                        case 2:
                            stepActivitysBefore.get(i).activityStatus = 2;
                            break;
                    }
                }
            }
            // No match means a new activity: a row is built from the message and its ids and put
            // first. For example, an event for an unknown id in stage "0" becomes row 0 of the
            // before list. Its status is copied as sent, even outside 0 to 2.
            if (!isNowActBefore) {
                CourseReadyEntity.CourseStepsBean.StepActivitys stepActivitys = new CourseReadyEntity.CourseStepsBean.StepActivitys();
                stepActivitys.activityStatus = creOrStartActBean.msg.status;
                stepActivitys.activityType = creOrStartActBean.msg.activityType;
                stepActivitys.activityName = creOrStartActBean.msg.activityName;
                stepActivitys.classroomId = creOrStartActBean.qIds.classroomId;
                stepActivitys.beginTime = creOrStartActBean.msg.beginTime;
                stepActivitys.id = creOrStartActBean.qIds.activityId;
                stepActivitys.stepId = creOrStartActBean.qIds.stepId;
                stepActivitysBefore.add(0, stepActivitys);
            }
            // Cleared so the next event starts unmatched; otherwise one match would block every
            // later insert into this stage.
            isNowActBefore=false;
            // Redraws only if this stage is on screen; a hidden stage shows the change when it is
            // next selected.
            if (ActStepId.equals("courseBefore"))
            setTypeDataAdapter("courseBefore");
        }else if (creOrStartActBean.msg.displayOrder.equals("1")){
            // Same update-or-insert as the before stage, applied to the in-progress list.
            for (int i = 0; i < stepActivitysBeing.size(); i++) {
                if (creOrStartActBean.qIds.activityId.equals(stepActivitysBeing.get(i).id)) {
                    isNowActBeing = true;
                    switch (creOrStartActBean.msg.status) {
                        case 0:
                            stepActivitysBeing.get(i).activityStatus = 0;
                            break;
                        case 1:
                            stepActivitysBeing.get(i).activityStatus = 1;
                            break;
                        case 2:
                            stepActivitysBeing.get(i).activityStatus = 2;
                            break;
                    }
                }
            }
            if (!isNowActBeing) {
                CourseReadyEntity.CourseStepsBean.StepActivitys stepActivitys = new CourseReadyEntity.CourseStepsBean.StepActivitys();
                stepActivitys.activityStatus = creOrStartActBean.msg.status;
                stepActivitys.activityType = creOrStartActBean.msg.activityType;
                stepActivitys.activityName = creOrStartActBean.msg.activityName;
                stepActivitys.classroomId = creOrStartActBean.qIds.classroomId;
                stepActivitys.beginTime = creOrStartActBean.msg.beginTime;
                stepActivitys.id = creOrStartActBean.qIds.activityId;
                stepActivitys.stepId = creOrStartActBean.qIds.stepId;
                stepActivitysBeing.add(0, stepActivitys);
            }
            isNowActBeing=false;
            if (ActStepId.equals("courseBeing"))
            setTypeDataAdapter("courseBeing");
        }else if (creOrStartActBean.msg.displayOrder.equals("2")){
            // Same update-or-insert as the before stage, applied to the after list.
            for (int i = 0; i < stepActivitysAfter.size(); i++) {
                if (creOrStartActBean.qIds.activityId.equals(stepActivitysAfter.get(i).id)) {
                    isNowActAfter = true;
                    switch (creOrStartActBean.msg.status) {
                        case 0:
                            stepActivitysAfter.get(i).activityStatus = 0;
                            break;
                        case 1:
                            stepActivitysAfter.get(i).activityStatus = 1;
                            break;
                        case 2:
                            stepActivitysAfter.get(i).activityStatus = 2;
                            break;
                    }
                }
            }
            if (!isNowActAfter) {
                CourseReadyEntity.CourseStepsBean.StepActivitys stepActivitys = new CourseReadyEntity.CourseStepsBean.StepActivitys();
                stepActivitys.activityStatus = creOrStartActBean.msg.status;
                stepActivitys.activityType = creOrStartActBean.msg.activityType;
                stepActivitys.activityName = creOrStartActBean.msg.activityName;
                stepActivitys.classroomId = creOrStartActBean.qIds.classroomId;
                stepActivitys.beginTime = creOrStartActBean.msg.beginTime;
                stepActivitys.id = creOrStartActBean.qIds.activityId;
                stepActivitys.stepId = creOrStartActBean.qIds.stepId;
                stepActivitysAfter.add(0, stepActivitys);
            }
            isNowActAfter=false;
            if (ActStepId.equals("courseAfter"))
            setTypeDataAdapter("courseAfter");
        }
    }

    /**
     * Records the stage in ActStepId even when its list is empty, so later events redraw the right
     * stage. An empty list shows the EMPTY layout; otherwise that stage's list is given to the
     * adapter.
     */
    private void setTypeDataAdapter(String courseType) {
        switch (courseType) {
            case "courseBefore":
                ActStepId = "courseBefore";
                if (stepActivitysBefore.size() == 0) {
                    errorHandlingManage.loadFail(new ErrorHandlingInfo(), ErrorLayoutType.EMPTY);
                } else {
                    errorHandlingManage.loadSuccess();
                    getAdapter().setNewData(stepActivitysBefore);
                }
                break;
            case "courseBeing":
                ActStepId = "courseBeing";
                if ( stepActivitysBeing.size() == 0) {
                    errorHandlingManage.loadFail(new ErrorHandlingInfo(), ErrorLayoutType.EMPTY);
                } else {
                    errorHandlingManage.loadSuccess();
                    getAdapter().setNewData(stepActivitysBeing);
                }
                break;
            case "courseAfter":
                ActStepId = "courseAfter";
                if (stepActivitysAfter.size() == 0) {
                    errorHandlingManage.loadFail(new ErrorHandlingInfo(), ErrorLayoutType.EMPTY);
                } else {
                    errorHandlingManage.loadSuccess();
                    getAdapter().setNewData(stepActivitysAfter);
                }
                break;
        }
    }

    private void setListener() {

    }

    private void initData() {
        // The list scrolls vertically with nested scrolling off, and the divider spacing comes
        // from the dp_10 dimension.
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setNestedScrollingEnabled(false);
        DividerSpacingItemDecoration divider = new DividerSpacingItemDecoration((int) getResources().getDimension(R.dimen.dp_10), 1, (int) getResources().getDimension(R.dimen.dp_10), true, false, true);
        list.addItemDecoration(divider);
        list.setAdapter(getAdapter());
        // Built on the host activity around contentRoot; its callback runs each time a fail layout
        // is shown and fills in that layout's views.
        errorHandlingManage = new ErrorHandlingManage<>(getActivity());
        errorHandlingManage.setContainerView(contentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
            @Override
            public void onFail(View errorView, int layoutType, ErrorHandlingInfo errorHandlingInfo) {
                ImageView ivImg = errorView.findViewById(R.id.iv_img);
                TextView ivMsg = errorView.findViewById(R.id.iv_msg);
                if (layoutType == ErrorLayoutType.EMPTY) {
                    // Only layoutType 1 replaces the message; codes 0 and 2 keep the layout's
                    // default text.
                    ivMsg.setText("暂未发起活动\n快去开启教学活动吧~");
                }
                // Every fail layout, whether empty, error or fail, retries the load from its
                // image, asking the presenter for the same classroom as the first load.
                ivImg.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        getPresenter().initDataReady(((CourseActActivity) getOwnContext()).getClassInfo().id);
                    }
                });

            }
        });
    }

    @Override
    protected ICourseReadyContract.IPresenter createPresenter() {
        return new CourseReadyPresenter();
    }

    /**
     * Created lazily, so initData, setTypeDataAdapter and the click handlers share one adapter;
     * the child click listener is attached once, at creation.
     */
    protected BaseQuickAdapter getAdapter() {
        if (null == courseReadyAdapter) {
            courseReadyAdapter = new CourseReadyAdapter(R.layout.item_course_ready, new ArrayList<CourseReadyEntity.CourseStepsBean.StepActivitys>());
            courseReadyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The start button only acts on status 0; rows that are already started or
                    // finished ignore it.
                    if (view.getId() == R.id.CourseReadyBtn1) {
                        if (((CourseReadyEntity.CourseStepsBean.StepActivitys) (adapter.getData().get(position))).activityStatus == 0) {
                            // startCourseAct looks the row up again by id when the request
                            // succeeds, since socket events may have moved it meanwhile.
                            Position=position;
                            startCourseAct(((CourseReadyEntity.CourseStepsBean.StepActivitys) (adapter.getData().get(position))).id);
                        }
                    }else if (view.getId()==R.id.child) {
                        // A row opens only while its status is 1; any other status shows a toast
                        // saying that only in-progress activities can be viewed.
                        if (((CourseReadyEntity.CourseStepsBean.StepActivitys) (adapter.getData().get(position))).activityStatus == 1) {
                            // With remote screen tag 2, a re-entry request is also sent, typed "1"
                            // and carrying the step id from StepIdSave; the navigation below does
                            // not wait for its result.
                            if (RemoteScreenStatus.getInstance().getRemoteScreenTag() == 2) {
                                ReEntryActRq reEntryActRq = new ReEntryActRq();
                                reEntryActRq.type="1";
                                reEntryActRq.courseId = ((CourseReadyEntity.CourseStepsBean.StepActivitys) (adapter.getData().get(position))).courseId;
                                reEntryActRq.catalogId = ((CourseReadyEntity.CourseStepsBean.StepActivitys) (adapter.getData().get(position))).catalogId;
                                reEntryActRq.classroomId = ((CourseReadyEntity.CourseStepsBean.StepActivitys) (adapter.getData().get(position))).classroomId;
                                reEntryActRq.activityId = ((CourseReadyEntity.CourseStepsBean.StepActivitys) (adapter.getData().get(position))).id;
                                reEntryActRq.activityType = ((CourseReadyEntity.CourseStepsBean.StepActivitys) (adapter.getData().get(position))).activityType;
                                reEntryActRq.stepId = StepIdSave.getInstance().getStepId();

                                getPresenter().reEntryAct(reEntryActRq);
                            }
                            // activityType 2 opens the random-select detail, 5 opens the group
                            // result, and any other type opens the answer statistics with that
                            // type; each path then finishes the host activity.
                            if (((CourseReadyEntity.CourseStepsBean.StepActivitys) (adapter.getData().get(position))).activityType == 2) {
                                RandomSelectDetailActivity.start(getActivity(), ((CourseActActivity) getOwnContext()).getCourseInfo(), ((CourseActActivity) getOwnContext()).getClassInfo(), ((CourseReadyEntity.CourseStepsBean.StepActivitys) (adapter.getData().get(position))).id, true);
                                getActivity().finish();
                            } else if (((CourseReadyEntity.CourseStepsBean.StepActivitys) (adapter.getData().get(position))).activityType == 5) {
                                SettingGroupResultActivity.start(getActivity(), ((CourseActActivity) getOwnContext()).getCourseInfo(), ((CourseActActivity) getOwnContext()).getClassInfo(), ((CourseReadyEntity.CourseStepsBean.StepActivitys) (adapter.getData().get(position))).id, true);
                                getActivity().finish();
                            } else {
                                AnswerStatisticsActivity.start(getActivity(), ((CourseActActivity) getOwnContext()).getCourseInfo(), ((CourseActActivity) getOwnContext()).getClassInfo(), ((CourseReadyEntity.CourseStepsBean.StepActivitys) (adapter.getData().get(position))).id, ((CourseReadyEntity.CourseStepsBean.StepActivitys) (adapter.getData().get(position))).activityType, true);
                                getActivity().finish();
                            }
                        }else {
                            ToastManage.show("只能查看进行中的活动");
                        }
                    }
                }
            });
        }
        return courseReadyAdapter;
    }
/**
 * Sets the clicked item's status from 0 to 1 and redraws the whole list. Position must have been
 * set to that item's index beforehand.
 */
public void updateItemStatus(){//发送请求成功之后调用，
        ((CourseReadyEntity.CourseStepsBean.StepActivitys) getAdapter().getData().get(Position)).activityStatus=1;
        getAdapter().notifyDataSetChanged();//刷新列表，0的Item状态变成1
}
    private void startCourseAct(final String activityId) {
        // The start request carries the activity id as its only field.
        Map<String, Object> map = new HashMap<>();
        map.put("activityId", activityId);
        startCourseActApi(getActivity(), getLoadingDialog(), map, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                // The row is looked up by id in whichever stage the adapter shows when the
                // response arrives, and it is left unchanged if no longer there. For example, a
                // start from row 3 followed by an insert at the top of the shown list finds the id
                // at index 4, which becomes Position.
                for (int i = 0; i < getAdapter().getData().size(); i++) {
                    if (TextUtils.equals(((CourseReadyEntity.CourseStepsBean.StepActivitys) getAdapter().getData().get(i)).id, activityId)) {
                        Position = i;
                        updateItemStatus();
                    }
                }
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMessage) {
                // A failed start only shows the server's message; the row keeps status 0.
                ToastManage.show(errorMessage);
            }
        });
    }

    public void startCourseActApi(LifecycleOwner lifecycleOwner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<Object> onNetWorkResponse) {
        // Passes the activity as lifecycle owner and the loading dialog on to Api.g, together with
        // the startCourseActA call built from the map.
        Api.g(ApiManage.getSystemApi().startCourseActA(map), lifecycleOwner, dialog, onNetWorkResponse);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreateViewLazy, so stage events stop reaching this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
