/*
 * Shows live statistics for one classroom activity (sign-in, quick answer, discussion or vote) as
 * two tabs: students who took part and students who have not. The launch arguments stay in the
 * intent extras and the getters read them back on every call. Setup runs in a fixed order:
 * register with EventBus, bind views, build the tabs, post sticky refresh events for both
 * fragments, then start the presenter. Websocket events arriving through EventBus update the tab
 * counts and are passed on to the fragments. Button handlers build request objects from the class
 * info and step id and hand them to the presenter, which calls back finishAct, updateScreenStatus
 * and endClassSuccess.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.zjyd_android.MyApp;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.WSsocket.bean.AbordMission;
import com.taltalio.zjyd_android.WSsocket.receiver.entity.WSStatus;
import com.taltalio.zjyd_android.adapters.IndicatorPagerComAdapter;
import com.taltalio.zjyd_android.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.IndicatorComBean;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.beans.RemoteScreenStatus;
import com.taltalio.zjyd_android.beans.requestVo.QRCodeRq;
import com.taltalio.zjyd_android.dialogs.DialogHint;
import com.taltalio.zjyd_android.dialogs.DialogManage;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.CourseActActivity;
import com.taltalio.zjyd_android.ui.courseCatalog.StepIdUtil.StepIdSave;
import com.taltalio.zjyd_android.ui.courseCurrentAct.CourseCurActActivity;
import com.taltalio.zjyd_android.ui.main.MainActivity;
import com.taltalio.zjyd_android.ui.mobileTeaching.MobileTeachingActivity;
import com.taltalio.zjyd_android.ui.mobileTeaching.MobileTeachingContentActivity;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.AnswerStatisticsListFragmentA;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.AnswerStatisticsListFragmentB;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.Event.RefreshFAEv;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.Event.RefreshFBEv;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.Event.TotalStudentInEv;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.Event.TotalStudentOutEv;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.Event.WSAnswerStatisticsAbord;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.Event.WSAnswerStatisticsEv;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.Event.WSAnswersNewStuJoinClassEv;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.requestVo.FinishActRq;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.requestVo.SwitchStaticRq;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.IsActivityDestory.AnswerStatisticsActivityIsDestroy;
import com.taltalio.zjyd_android.utils.ImgReroteAni;
import com.taltalio.zjyd_android.utils.ScreenUtil;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活动统计（签到、抢答、讨论、投票）
 */
public class AnswerStatisticsActivity extends BaseLoadDialogActivity<IAnswerStatisticsContract.IPresenter> implements IAnswerStatisticsContract.IView {


    /**
     * Views are bound by ButterKnife in onInit and are null until then. RemoteStatusTx holds the
     * screen-casting status text, which RemoteScreenStatus rewrites.
     */
    @BindView(R.id.RemoteStatusTx)
    TextView RemoteStatusTx;
    @BindView(R.id.iv_banner_common)
    RelativeLayout ivBannerCommon;
    @BindView(R.id.bannerTb1)
    LinearLayout bannerTb1;
    @BindView(R.id.bannerTb2)
    ImageView bannerTb2;
    @BindView(R.id.bannerTb3)
    LinearLayout bannerTb3;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_right_btn)
    TextView ivTitleRightBtn;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R.id.iv_viewpager)
    SViewPager ivViewpager;

    /**
     * Changed only when the class info reports status 3, which onInit shows as class-over text.
     */
    @BindView(R.id.classStatus)
    TextView classStatus;

    private IndicatorViewPager indicatorViewPager;
    private List<IndicatorComBean> tabViewPagers;
    private IndicatorPagerComAdapter indicatorPagerAdapter;

    /**
     * Tab beans for the participated list (A) and the not-participated list (B). They are added in
     * that order, so everything that updates counts addresses A as position 0 and B as position 1.
     */
    private IndicatorComBean indicatorComBeanA;
    private IndicatorComBean IndicatorComBeanB;

    /**
     * Variant that also stores isCourseTurnIn. That flag decides which screen finishAct opens when
     * leaving.
     */
    public static void start(Activity activity, CourseInfo courseInfo, LvItem classInfo, String activityId, int activityType, boolean isCourseTurnIn) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseInfo", courseInfo);
        bundle.putSerializable("classInfo", classInfo);
        bundle.putString("activityId", activityId);
        bundle.putInt("activityType", activityType);
        bundle.putBoolean("isCourseTurnIn", isCourseTurnIn);
        StartUtil.start(activity, AnswerStatisticsActivity.class, bundle);
    }

    /**
     * 进入签到
     * 回答
     * 参与
     */
    public static void start(Activity activity, CourseInfo courseInfo, LvItem classInfo, String activityId, int activityType) {
        // No isCourseTurnIn extra is stored here, so getIsCourseTurnIn returns false and leaving
        // goes to the current-activity list.
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseInfo", courseInfo);
        bundle.putSerializable("classInfo", classInfo);
        bundle.putString("activityId", activityId);
        bundle.putInt("activityType", activityType);
        StartUtil.start(activity, AnswerStatisticsActivity.class, bundle);
    }

    /**
     * 是否由课程统计转入
     */
    public boolean getIsCourseTurnIn() {
        // Defaults to false when the extra is absent.
        return getIntent().getBooleanExtra("isCourseTurnIn", false);
    }

    /***
     * 活动类型
     */
    public int getActivityType() {
        // Defaults to 0 when absent, which makes setIndicatorViewPagerInfo pick the sign-in
        // labels.
        return getIntent().getIntExtra("activityType", 0);
    }

    /***
     * 活动id
     */
    public String getActivityId() {
        return getIntent().getStringExtra("activityId");
    }

    /**
     * 班级信息
     */
    public LvItem getClassInfo() {
        // Read from the intent on each call rather than cached. Callers must pass a non-null
        // classInfo, because onInit and every request builder dereference its fields.
        return (LvItem) getIntent().getSerializableExtra("classInfo");
    }

    /**
     * 课程信息
     */
    public CourseInfo getCourseInfo() {
        return (CourseInfo) getIntent().getSerializableExtra("courseInfo");
    }

    @Override
    protected IAnswerStatisticsContract.IPresenter createPresenter() {
        // Called by the base activity to obtain the presenter that getPresenter returns.
        return new AnswerStatisticsPresenter();
    }


    @Override
    protected void onResume() {
        super.onResume();
        //投屏状态
        RemoteScreenStatus.getInstance();
        // Runs on every resume so the casting label reflects any change in RemoteScreenStatus made
        // while another screen was in front.
        RemoteScreenStatus.setRemoteScreenTxt(RemoteStatusTx);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_statistics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy. The presenter starts last,
        // after the views are bound and the tabs and adapter exist.
        EventBus.getDefault().register(this);
        onInit();
        onListener();
        getPresenter().start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Intentionally left empty: the title is set per activity type in setIndicatorViewPagerInfo,
     * not by the presenter.
     */
    @Override
    public void setPageTitle(String title) {

    }

    private void onInit() {
        // Must run first, because every later step in onInit uses the bound views.
        ButterKnife.bind(this);
        // Makes the status bar transparent and uses ivTitleRoot as the title bar, with dark status
        // and navigation icons on a white navigation bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();

        setIndicatorViewPagerInfo(getActivityType());
        // Status 3 is treated as class ended; the same check blocks the end-class button.
        if (getClassInfo().classStatus == 3) {
            classStatus.setText("已下课");
        }
        initData();
    }

    private void initData() {
        //初始化发送广播消息
        EventBus.getDefault().postSticky(new RefreshFAEv(getActivityType(), getActivityId()));
        EventBus.getDefault().postSticky(new RefreshFBEv(getActivityType(), getActivityId()));
    }



    private void onListener() {
        // All five clickable views share one listener, which dispatches on the view id.
        ivTitleBackBtn.setOnClickListener(onNoDoubleClickListener);
        ivTitleRightBtn.setOnClickListener(onNoDoubleClickListener);
        bannerTb1.setOnClickListener(onNoDoubleClickListener);//投屏遥控
        bannerTb2.setOnClickListener(onNoDoubleClickListener);
        bannerTb3.setOnClickListener(onNoDoubleClickListener);//下课
    }


    /**
     * Maps the activity type to tab labels, title and end-button text: 0 sign-in, 1 quick answer,
     * 3 discussion, 4 vote. Any other type leaves both labels empty and the title texts as the
     * layout defines them.
     */
    private void setIndicatorViewPagerInfo(int activityType) {
        String AStr = "";
        String BStr = "";
        tabViewPagers = new ArrayList<>();
        switch (activityType) {
            case 0: //签到
                AStr = "已签到";
                BStr = "未签到";
                ivTitleRightBtn.setText("结束签到");
                ivTitle.setText("签到统计");
                break;
            case 3: //讨论
                AStr = "已参与";
                BStr = "未参与";
                ivTitleRightBtn.setText("结束讨论");
                ivTitle.setText("讨论统计");
                break;
            case 4: //投票
                AStr = "已投票";
                BStr = "未投票";
                ivTitleRightBtn.setText("结束投票");
                ivTitle.setText("投票统计");
                break;
            case 1: //抢答
                AStr = "已抢答";
                BStr = "未抢答";
                ivTitleRightBtn.setText("结束抢答");
                ivTitle.setText("抢答统计");
                break;
        }

        // Both tabs start with a count of 0 until updateTabNum or a websocket event sets it.
        indicatorComBeanA = new IndicatorComBean(AStr, 0, new AnswerStatisticsListFragmentA());
        IndicatorComBeanB = new IndicatorComBean(BStr, 0, new AnswerStatisticsListFragmentB());
        tabViewPagers.add(indicatorComBeanA);
        tabViewPagers.add(IndicatorComBeanB);

        ivViewpager.setCanScroll(true);//滑动
        // The offscreen limit equals the tab count (2), so both fragments stay alive and keep
        // receiving events while not shown.
        ivViewpager.setOffscreenPageLimit(tabViewPagers.size());
        // The selection bar is blue, 1.5dp thick and dp_62 wide.
        ColorBar colorBar = new ColorBar(this, ContextCompat.getColor(this, R.color.tcBlue), (int) ScreenUtil.dp2px(1.5F));
        colorBar.setWidth((int) this.getResources().getDimension(R.dimen.dp_62));//选中单个 tab_item 的大小
        ivIndicator.setScrollBar(colorBar);
        indicatorPagerAdapter = new IndicatorPagerComAdapter(this, getSupportFragmentManager(), tabViewPagers);
        // Tab text turns blue when selected and black otherwise, using the iv_msg view inside each
        // tab item.
        OnTransitionTextListener transitionTextListener = new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                return tabItemView.findViewById(R.id.iv_msg);
            }
        };
        transitionTextListener.setColor(ContextCompat.getColor(this, R.color.tcBlue), ContextCompat.getColor(this, R.color.tcBlack));
        ivIndicator.setOnTransitionListener(transitionTextListener);
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        // Acts only while casting (tag 2): switching tabs asks the presenter to change what the
        // cast shows. Tab 0 sends state "1", tab 1 sends state "0", and both send type "1" with
        // the same class, catalog, course and step ids.
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                if (RemoteScreenStatus.getInstance().getRemoteScreenTag() == 2) {
                    if (currentItem == 0) {
                        SwitchStaticRq switchStaticRq = new SwitchStaticRq();
                        switchStaticRq.activityId = getActivityId();
                        switchStaticRq.catalogId = getClassInfo().catalogId;
                        switchStaticRq.classroomId = getClassInfo().id;
                        switchStaticRq.courseId = getClassInfo().courseId;
                        switchStaticRq.stepId = StepIdSave.getInstance().getStepId();
                        switchStaticRq.type = "1";
                        switchStaticRq.state = "1";
                        getPresenter().switchStatic(switchStaticRq);
                    }
                    if (currentItem == 1) {
                        SwitchStaticRq switchStaticRq = new SwitchStaticRq();
                        switchStaticRq.activityId = getActivityId();
                        switchStaticRq.catalogId = getClassInfo().catalogId;
                        switchStaticRq.classroomId = getClassInfo().id;
                        switchStaticRq.courseId = getClassInfo().courseId;
                        switchStaticRq.stepId = StepIdSave.getInstance().getStepId();
                        switchStaticRq.type = "1";
                        switchStaticRq.state = "0";
                        getPresenter().switchStatic(switchStaticRq);
                    }
                }
            }
        });
        // The adapter is attached after the page-change listener has been set.
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }


    /**
     * Overwrites the counts of tab 0 and tab 1, then notifies the adapter so the tab items redraw.
     * Both tabs must already exist, so this only works after onInit.
     */
    public void updateTabNum(int total, int totalB) {
        indicatorPagerAdapter.getData().get(0).total = total;
        indicatorPagerAdapter.getData().get(1).total = totalB;
        indicatorPagerAdapter.notifyDataSetChanged();
    }



    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                // The back arrow behaves exactly like the hardware back key.
                case R.id.iv_title_back_btn:  //退出
                    finishAct();
                    break;
                case R.id.iv_title_right_btn:  //结束
                    // Ending the activity sends its id together with the class's catalog,
                    // classroom and course ids and the current step id to the presenter.
                    FinishActRq finishActRq = new FinishActRq();
                    finishActRq.activityId = getActivityId();
                    finishActRq.catalogId = getClassInfo().catalogId;
                    finishActRq.classroomId = getClassInfo().id;
                    finishActRq.courseId = getClassInfo().courseId;
                    finishActRq.stepId = StepIdSave.getInstance().getStepId();
                    getPresenter().finishAct(finishActRq);
                    break;
                // Branches on the casting tag. Tag 1 opens MobileTeachingActivity with a QR
                // request carrying this activity's type as a string and its id as showId. Tag 2
                // asks for confirmation, then stops casting. Any other tag does nothing.
                case R.id.bannerTb1: //投屏
                    //非投屏状态: 选择一个活动进行发布投屏
                    //投屏状态: 点击中断投屏
                    if (RemoteScreenStatus.getInstance().getRemoteScreenTag() == 1) {
                        //说明不是投屏状态：是否跳转活动选择
                        QRCodeRq qrCodeRq = new QRCodeRq();
                        qrCodeRq.type = "1";
                        qrCodeRq.activityType = getActivityType() + "";
                        qrCodeRq.courseId = getClassInfo().courseId;
                        qrCodeRq.classroomId = getClassInfo().id;
                        qrCodeRq.catalogId = getClassInfo().catalogId;
                        qrCodeRq.stepId = StepIdSave.getInstance().getStepId();
                        qrCodeRq.showId= getActivityId();
                        MobileTeachingActivity.start(AnswerStatisticsActivity.this, qrCodeRq);
                    } else if (RemoteScreenStatus.getInstance().getRemoteScreenTag() == 2) {
                        DialogManage.createHintDialog()
                                .setConfirmTx("确定")
                                .setCancelTx("取消")
                                .setMsg("是否确定中断投屏?")
                                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                                    @Override
                                    public void onConfirm(DialogHint dialog) {
                                        //投屏中 中断投屏
                                        getPresenter().stopRemoteScreen(getClassInfo().courseId, getClassInfo().catalogId, getClassInfo().id);
                                    }

                                    @Override
                                    public void onCancel(DialogHint dialog) {

                                    }
                                })
                                .show(getSupportFragmentManager(), "");
                    }
                    break;
                // Plays the rotate animation on the icon, then opens the mobile-teaching content
                // list for this course and class.
                case R.id.bannerTb2://移动教学内容
                    ImgReroteAni.startAni(bannerTb2, AnswerStatisticsActivity.this);
                    MobileTeachingContentActivity.start(AnswerStatisticsActivity.this, getCourseInfo(), getClassInfo());
                    break;
                case R.id.bannerTb3://课程下课
                    // An already-ended class only shows a toast and returns before any dialog
                    // appears.
                    if (getClassInfo().classStatus == 3) {
                        ToastManage.show("该课程已下课");
                        return;
                    }
                    // On confirm, the presenter ends the class for this classroom id with the
                    // argument 2. Success comes back through endClassSuccess.
                    DialogManage.createHintDialog()
                            .setConfirmTx("确定")
                            .setCancelTx("取消")
                            .setMsg("确定要进行下课操作么")
                            .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                                @Override
                                public void onConfirm(DialogHint dialog) {
                                    //课程下课
                                    getPresenter().endCourse(getClassInfo().id, 2);
                                }

                                @Override
                                public void onCancel(DialogHint dialog) {

                                }
                            })
                            .show(getSupportFragmentManager(), "");
                    break;
            }
        }
    };

    /**
     * Returns to the course activity menu when the screen was opened from course statistics,
     * otherwise to the current-activity list. In both cases this activity finishes, so it is not
     * kept underneath.
     */
    @Override
    public void finishAct() {
        //是否是课程统计转入答题统计
        if (getIsCourseTurnIn()) {
            CourseActActivity.start(this, getCourseInfo(), getClassInfo());
            finish();
        } else {
            //进入任务列表
            CourseCurActActivity.start(this, getCourseInfo(), getClassInfo());
            finish();
        }
    }

    /**
     * ------------------------ws事件总线
     * 班级学生新增及状态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStudentChanged(WSAnswerStatisticsEv wsAnswerStatisticsEv) {
        // Events for other activities are ignored. hasNum goes to tab 0 and noNum to tab 1; for
        // example, hasNum 12 and noNum 18 set the totals to 12 and 18.
        if (wsAnswerStatisticsEv.staticStuIn.qIds.activityId.equals(getActivityId())) {

            indicatorPagerAdapter.getData().get(0).total = wsAnswerStatisticsEv.staticStuIn.msg.hasNum;
            indicatorPagerAdapter.getData().get(1).total = wsAnswerStatisticsEv.staticStuIn.msg.noNum;
            indicatorPagerAdapter.notifyDataSetChanged();

            // The same student is posted both as an in event, carrying the command, and as an out
            // event, so the participated and not-participated fragments can each update their own
            // list.
            EventBus.getDefault().post(new TotalStudentInEv(wsAnswerStatisticsEv.staticStuIn.msg.stuId,
                    wsAnswerStatisticsEv.staticStuIn.msg.avatarUrl,
                    wsAnswerStatisticsEv.staticStuIn.msg.stuName,
                    wsAnswerStatisticsEv.cmd));
            EventBus.getDefault().post(new TotalStudentOutEv(wsAnswerStatisticsEv.staticStuIn.msg.stuId,
                    wsAnswerStatisticsEv.staticStuIn.msg.avatarUrl,
                    wsAnswerStatisticsEv.staticStuIn.msg.stuName));
        }
    }

    /**
     * A student joining the class updates both counts the same way, then posts a plain, non-sticky
     * RefreshFBEv so the not-participated list reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStudentNewJoinClass(WSAnswersNewStuJoinClassEv wsAnswersNewStuJoinClassEv) {
        if (wsAnswersNewStuJoinClassEv.staticStuIna.qIds.activityId.equals(getActivityId())) {
            indicatorPagerAdapter.getData().get(0).total = wsAnswersNewStuJoinClassEv.staticStuIna.msg.hasNum;
            indicatorPagerAdapter.getData().get(1).total = wsAnswersNewStuJoinClassEv.staticStuIna.msg.noNum;
            indicatorPagerAdapter.notifyDataSetChanged();

            EventBus.getDefault().post(new RefreshFBEv(getActivityType(), getActivityId()));
        }
    }

    /***
     * ws中断任务事件，中断投屏状态
     * @param wsAnswerStatisticsAbord
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AbordMission(WSAnswerStatisticsAbord wsAnswerStatisticsAbord) {
        // A websocket abort resets the casting tag to 1, meaning not casting, and rewrites the
        // status label.
        AbordMission abordMission = wsAnswerStatisticsAbord.abordMission;
        RemoteScreenStatus.getInstance().setRemoteScreenTag(1);
        RemoteScreenStatus.getInstance();
        RemoteScreenStatus.setRemoteScreenTxt(RemoteStatusTx);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed (true is returned) and routed to finishAct instead of
        // the default back behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAct();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Records "start" in the shared singleton while the screen is started; onStop records
        // "stop".
        AnswerStatisticsActivityIsDestroy.getInstance().setShifouyunxing("start");
    }

    @Override
    protected void onStop() {
        super.onStop();
        AnswerStatisticsActivityIsDestroy.getInstance().setShifouyunxing("stop");
    }

    /**
     * Called by the presenter after casting stops: the tag returns to 1 and the label is
     * refreshed.
     */
    @Override
    public void updateScreenStatus() {
        //投屏状态重置
        RemoteScreenStatus.getInstance().setRemoteScreenTag(1);
        RemoteScreenStatus.getInstance();
        RemoteScreenStatus.setRemoteScreenTxt(RemoteStatusTx);
    }

    /**
     * 下课成功后，断开连接并进入首页
     */
    @Override
    public void endClassSuccess() {
        // Before the socket disconnects, the casting tag is reset to 1 and the websocket status is
        // set to 1. Then MainActivity is started with the flag true.
        RemoteScreenStatus.getInstance().setRemoteScreenTag(1);
        WSStatus.getInstance().setWSConnectStatus(1);
        //断开socket连接
        MyApp.getApp().getAppThenConnectFucation().disConnectSocket();
        StartUtil.start(AnswerStatisticsActivity.this, MainActivity.class,true);
    }
}
