/*
 * Shows the group-score screen for one classroom activity: a list of groups with their scores, a
 * title button that ends the grouping, and three banner buttons for remote screen, teaching
 * content and dismissing class. Launch arguments travel in the intent bundle and are read back
 * through the getters whenever they are needed. onCreate binds views, registers with EventBus,
 * installs the adapter and then asks the presenter for group data. Results come back through the
 * IView methods, which write into the adapter's list. Socket events delivered on the main thread
 * update scores and the shared remote-screen status.
 */
package com.taltalio.zjyd_android.ui.courseAct.settingGroupResult;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android.MyApp;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.WSsocket.bean.AbordMission;
import com.taltalio.zjyd_android.WSsocket.receiver.entity.WSStatus;
import com.taltalio.zjyd_android.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.beans.RemoteScreenStatus;
import com.taltalio.zjyd_android.beans.requestVo.QRCodeRq;
import com.taltalio.zjyd_android.dialogs.DialogHint;
import com.taltalio.zjyd_android.dialogs.DialogManage;
import com.taltalio.zjyd_android.dialogs.DoScoreDialog;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.CourseActActivity;
import com.taltalio.zjyd_android.ui.courseAct.settingGroupResult.Entity.GroupEntity;
import com.taltalio.zjyd_android.ui.courseAct.settingGroupResult.IsActivityDestory.SettingGroupResultActivityIsDestroy;
import com.taltalio.zjyd_android.ui.courseAct.settingGroupResult.adapter.SettingGroupResultAdapter;
import com.taltalio.zjyd_android.ui.courseAct.settingGroupResult.event.WSScoreGroupEv;
import com.taltalio.zjyd_android.ui.courseAct.settingGroupResult.event.WSSettingGroupResultAbord;
import com.taltalio.zjyd_android.ui.courseAct.settingGroupResult.requestVo.GetGroupDataVo;
import com.taltalio.zjyd_android.ui.courseCatalog.StepIdUtil.StepIdSave;
import com.taltalio.zjyd_android.ui.courseCurrentAct.CourseCurActActivity;
import com.taltalio.zjyd_android.ui.main.MainActivity;
import com.taltalio.zjyd_android.ui.mobileTeaching.MobileTeachingActivity;
import com.taltalio.zjyd_android.ui.mobileTeaching.MobileTeachingContentActivity;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.requestVo.FinishActRq;
import com.taltalio.zjyd_android.utils.ImgReroteAni;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The base class is parameterized by the contract's presenter, which createPresenter supplies and
 * getPresenter returns.
 */
public class SettingGroupResultActivity extends BaseLoadDialogActivity<ISettingGroupResultContract.IPresenter> implements ISettingGroupResultContract.IView {

    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_right)
    TextView ivTitleRight;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.content_root)
    LinearLayout contentRoot;
    @BindView(R.id.bannerTb1)
    LinearLayout bannerTb1;
    @BindView(R.id.bannerTb2)
    ImageView bannerTb2;
    @BindView(R.id.bannerTb3)
    LinearLayout bannerTb3;
    @BindView(R.id.iv_banner_common)
    RelativeLayout ivBannerCommon;
    @BindView(R.id.RemoteStatusTx)
    TextView RemoteStatusTx;
    @BindView(R.id.classStatus)
    TextView classStatus;
    /**
     * Created on the first getAdapter call; setGroupData, setGroupScore and onStuScore all
     * dereference it, so it must exist before any of them run.
     */
    private SettingGroupResultAdapter settingGroupResultAdapter;

    /**
     * Launch overload that also stores isCourseTurnIn, which finishAct reads to pick the page to
     * return to.
     */
    public static void start(Activity activity, CourseInfo courseInfo, LvItem classInfo, String activityId, boolean isCourseTurnIn) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseInfo", courseInfo);
        bundle.putSerializable("classInfo", classInfo);
        bundle.putString("activityId", activityId);
        bundle.putBoolean("isCourseTurnIn", isCourseTurnIn);
        StartUtil.start(activity, SettingGroupResultActivity.class, bundle);
    }

    //开始本页面
    public static void start(Activity activity, CourseInfo courseInfo, LvItem classInfo, String activityId) {
        // This overload leaves out isCourseTurnIn, so getIsCourseTurnIn falls back to false and
        // leaving the page goes to CourseCurActActivity.
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseInfo", courseInfo);
        bundle.putSerializable("classInfo", classInfo);
        bundle.putString("activityId", activityId);
        StartUtil.start(activity, SettingGroupResultActivity.class, bundle);
    }

    //是否通过课程进入
    public boolean getIsCourseTurnIn() {
        // Returns false when the extra was never put into the bundle.
        return getIntent().getBooleanExtra("isCourseTurnIn", false);
    }

    public String getActivityId() {
        // The same id goes into the group-data request, the finish request and the QR request, and
        // it filters incoming score events.
        return getIntent().getStringExtra("activityId");
    }

    //获取班级信息
    public LvItem getClassInfo() {
        // onCreate and the click handlers read id, courseId, catalogId and classStatus from this
        // object.
        return (LvItem) getIntent().getSerializableExtra("classInfo");
    }

    //获取课程信息
    public CourseInfo getCourseInfo() {
        return (CourseInfo) getIntent().getSerializableExtra("courseInfo");
    }

    @Override
    protected ISettingGroupResultContract.IPresenter createPresenter() {
        return new SettingGroupResultPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_group_result;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding looks up each @BindView field in the window's decor view, so the layout must
        // already be set when this runs.
        ButterKnife.bind(this);
        // Registering here and unregistering in onDestroy limit the window in which AbordMission
        // and onStuScore receive events.
        EventBus.getDefault().register(this);
        // Makes the status bar transparent with dark icons, uses a white navigation bar, and pads
        // the title root so it sits below the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();
        // Class status 3 switches the label to the dismissed text; bannerTb3 runs the same test to
        // refuse dismissing again.
        if (getClassInfo().classStatus == 3) {
            classStatus.setText("已下课");
        }
        // Must come before the data request, because setGroupData writes straight into the adapter
        // that initView installs.
        initView();
        GetGroupDataVo vo = new GetGroupDataVo();
        vo.activityId = getActivityId();
        vo.catalogId = getClassInfo().catalogId;
        vo.classroomId = getClassInfo().id;
        vo.courseId = getClassInfo().courseId;
        // The step id comes from the shared StepIdSave singleton, not from the intent.
        vo.stepId = StepIdSave.getInstance().getStepId();
        getPresenter().getGroupData(vo);
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * All five clickable views share one listener, which switches on the view id.
     */
    private void setListener() {
        ivTitleRight.setOnClickListener(onNoDoubleClickListener);
        bannerTb1.setOnClickListener(onNoDoubleClickListener);
        bannerTb2.setOnClickListener(onNoDoubleClickListener);
        bannerTb3.setOnClickListener(onNoDoubleClickListener);
        ivTitleBackBtn.setOnClickListener(onNoDoubleClickListener);
    }

    //初始化控件
    private void initView() {
        // INVISIBLE still keeps the title image's space in the layout.
        img.setVisibility(View.INVISIBLE);
        ivTitle.setText("小组成绩");
        ivTitleRight.setText("结束分组");
        list.setLayoutManager(new LinearLayoutManager(SettingGroupResultActivity.this));
        list.setAdapter(getAdapter());
    }

    //获取列表Adapter并设置评分点击回调
    protected BaseQuickAdapter getAdapter() {

        // Starts with an empty list; setNewData later swaps in the server's list.
        if (settingGroupResultAdapter == null) {
            settingGroupResultAdapter = new SettingGroupResultAdapter(R.layout.item_setting_group_result, new ArrayList<>(), this);
        }
        settingGroupResultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.DoScore:  //对小组进行评分
                        String SCore = "";
                        // A non-zero ifScore means the row was already scored, so the dialog gets
                        // the current score with a plus sign: score "3" gives "+3". An unscored
                        // row passes an empty string.
                        if (settingGroupResultAdapter.getData().get(position).ifScore != 0) {
                            SCore = "+" + settingGroupResultAdapter.getData().get(position).score;
                        }

                        DoScoreDialog doScoreDialog = DialogManage.createDoScoreDialog(5, null, null, SettingGroupResultActivity.this, SCore);
                        doScoreDialog.setOnHintClickListener(new DoScoreDialog.OnHintClickListener() {
                            @Override
                            public void onConfirmButton(DialogFragment dialog, int score) {
                                // Only the group id and the chosen score go to the presenter; the
                                // row changes only when setGroupScore is called back.
                                getPresenter().doGroupScore(
                                        ((GroupEntity) adapter.getData().get(position)).groupId,
                                        score
                                );
                            }
                        }).show(SettingGroupResultActivity.this.getSupportFragmentManager(), "");
                        break;
                }
            }
        });
        return settingGroupResultAdapter;
    }

    ///////////////////////////////////////////////////////////////////////////
    // function 实现IView方法
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void setGroupData(List<GroupEntity> result) {
        // Replaces the whole list and redraws it.
        settingGroupResultAdapter.setNewData(result);
    }

    @Override
    public void setGroupScore(String groupId, int score) {
        // The loop does not stop at the first match, so every row with this group id is updated.
        for (int i = 0; i < settingGroupResultAdapter.getData().size(); i++) {
            if (settingGroupResultAdapter.getData().get(i).groupId.equals(groupId)) {
                GroupEntity groupEntity = new GroupEntity();
                groupEntity = settingGroupResultAdapter.getData().get(i);
                // Setting ifScore to 1 makes the next DoScore click show the score. The int is
                // stored as text, so 4 becomes "4".
                groupEntity.ifScore = 1;
                groupEntity.score = score + "";
                settingGroupResultAdapter.getData().set(i, groupEntity);
                // Redraws only the changed row, not the whole list.
                settingGroupResultAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void finishAct() {
        // Both branches open a course page and then close this one; isCourseTurnIn only chooses
        // which page.
        if (getIsCourseTurnIn()) {
            CourseActActivity.start(SettingGroupResultActivity.this, getCourseInfo(), getClassInfo());
            finish();
        } else {
            CourseCurActActivity.start(this, getCourseInfo(), getClassInfo());
            finish();
        }
    }

    /**
     * Single click handler shared by the title and banner views, dispatching on the clicked view's
     * id.
     */
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_title_back_btn:
                    // The back button takes the same route as the hardware back key.
                    finishAct();
                    break;
                case R.id.iv_title_right: //完成活动
                    // With a non-empty activity id the server is asked to finish the activity.
                    // With an empty id the page returns directly to CourseCurActActivity, whatever
                    // isCourseTurnIn says.
                    if (!getActivityId().equals("")) {
                        FinishActRq finishActRq = new FinishActRq();
                        finishActRq.activityId = getActivityId();
                        finishActRq.catalogId = getClassInfo().catalogId;
                        finishActRq.classroomId = getClassInfo().id;
                        finishActRq.courseId = getClassInfo().courseId;
                        finishActRq.stepId = StepIdSave.getInstance().getStepId();
                        getPresenter().finishAct(
                                finishActRq
                        );
                    } else {
                        CourseCurActActivity.start(SettingGroupResultActivity.this, getCourseInfo(), getClassInfo());
                        finish();
                    }
                    break;

                case R.id.bannerTb1:
                    // Tag 1 opens the teaching page with a QR request built from the class info
                    // and this activity's id. Tag 2 asks for confirmation before interrupting
                    // remote screen. Any other tag value does nothing.
                    if (RemoteScreenStatus.getInstance().getRemoteScreenTag() == 1) {

                        QRCodeRq qrCodeRq = new QRCodeRq();
                        qrCodeRq.type = "1";
                        qrCodeRq.activityType = "5";
                        qrCodeRq.courseId = getClassInfo().courseId;
                        qrCodeRq.classroomId = getClassInfo().id;
                        qrCodeRq.catalogId = getClassInfo().catalogId;
                        qrCodeRq.stepId = StepIdSave.getInstance().getStepId();
                        qrCodeRq.showId = getActivityId();
                        MobileTeachingActivity.start(SettingGroupResultActivity.this,
                                qrCodeRq

                        );
                    } else if (RemoteScreenStatus.getInstance().getRemoteScreenTag() == 2) {
                        DialogManage.createHintDialog().
                                setConfirmTx("确定").
                                setCancelTx("取消").
                                setMsg("是否确定中断投屏?")
                                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                                    @Override
                                    public void onConfirm(DialogHint dialog) {
                                        // Stopping uses the course, catalog and classroom ids from
                                        // the class info.
                                        getPresenter().stopRemoteScreen(getClassInfo().courseId, getClassInfo().catalogId, getClassInfo().id);
                                    }

                                    @Override
                                    public void onCancel(DialogHint dialog) {

                                    }
                                }).show(getSupportFragmentManager(), "");
                    }
                    break;
                case R.id.bannerTb2:
                    // Plays the animation on the banner icon before opening the teaching-content
                    // page.
                    ImgReroteAni.startAni(bannerTb2, SettingGroupResultActivity.this);
                    MobileTeachingContentActivity.start(SettingGroupResultActivity.this, getCourseInfo(), getClassInfo());
                    break;
                case R.id.bannerTb3:
                    // Returns before the dialog, so an already dismissed class gets only a toast.
                    if (getClassInfo().classStatus == 3) {
                        ToastManage.show("该课程已下课");
                        return;
                    }
                    DialogManage.createHintDialog().
                            setConfirmTx("确定").
                            setCancelTx("取消").
                            setMsg("确定要进行下课操作么").
                            setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                                @Override
                                public void onConfirm(DialogHint dialog) {
                                    // Sends the classroom id with isfinish 2; on success the
                                    // result comes back through endClassSuccess.
                                    getPresenter().endCourse(
                                            getClassInfo().id,
                                            2
                                    );

                                }

                                @Override
                                public void onCancel(DialogHint dialog) {

                                }
                            }).show(getSupportFragmentManager(), "");
                    break;
                default:
                    break;
            }
        }
    };

    //后退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and routes it through finishAct, so the page always opens a course
        // screen before closing instead of just popping.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAct();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RemoteScreenStatus.getInstance();

        // Redraws the remote-status label from the shared status each time the page returns to the
        // foreground.
        RemoteScreenStatus.setRemoteScreenTxt(RemoteStatusTx);
    }

    ///////////////////////////////////////////////////////////////////////////
    // function 判断页面是否销毁
    ///////////////////////////////////////////////////////////////////////////
    @Override
    protected void onStart() {
        super.onStart();
        // Records "start" here and "stop" in onStop, so the shared flag shows whether this page is
        // between onStart and onStop.
        SettingGroupResultActivityIsDestroy.getInstance().setShifouyunxing("start");
    }

    @Override
    protected void onStop() {
        super.onStop();
        SettingGroupResultActivityIsDestroy.getInstance().setShifouyunxing("stop");
    }


    @Override
    public void updateScreenStatus() {
        // Resets the shared remote-screen tag to 1, then redraws the label so it matches the tag.
        RemoteScreenStatus.getInstance().setRemoteScreenTag(1);
        RemoteScreenStatus.getInstance();
        RemoteScreenStatus.setRemoteScreenTxt(RemoteStatusTx);
    }

    ///////////////////////////////////////////////////////////////////////////
    // function 本页的socket
    ///////////////////////////////////////////////////////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AbordMission(WSSettingGroupResultAbord abordMissionEvent) {
        AbordMission abordMission = abordMissionEvent.abordMission;


        // A socket abort event resets the shared remote-screen tag to 1 and redraws the label.
        RemoteScreenStatus.getInstance().setRemoteScreenTag(1);

        RemoteScreenStatus.getInstance();
        RemoteScreenStatus.setRemoteScreenTxt(RemoteStatusTx);

    }


    @Override
    public void endClassSuccess() {
        // Resets the remote-screen tag and the socket status, disconnects the app socket and then
        // opens MainActivity.
        RemoteScreenStatus.getInstance().setRemoteScreenTag(1);
        WSStatus.getInstance().setWSConnectStatus(1);
        MyApp.getApp().getAppThenConnectFucation().disConnectSocket();
        StartUtil.start(SettingGroupResultActivity.this, MainActivity.class, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStuScore(WSScoreGroupEv scoreEntity) {
        // Only events whose activity id matches this page are applied; within those, rows are
        // matched by msg.cid against groupId.
        if (getActivityId().equals(scoreEntity.scoreEntity.qIds.activityId)) { //为了避免不是本页面数据传入过来

            for (int i = 0; i < settingGroupResultAdapter.getData().size(); i++) {
                //这是评分的小组
                if (settingGroupResultAdapter.getData().get(i).groupId.equals(scoreEntity.scoreEntity.msg.cid)) {
                    // Updates the existing entry in place and stores the score text exactly as the
                    // event carries it; every matching row is redrawn.
                    settingGroupResultAdapter.getData().get(i).ifScore = 1;
                    settingGroupResultAdapter.getData().get(i).score = scoreEntity.scoreEntity.msg.score;
                    settingGroupResultAdapter.notifyItemChanged(i);
                }
            }

        }
    }

}
