/*
 * Runs the teacher's random-pick screen for one classroom activity: it shows the students picked
 * so far, lets the teacher score each one, and plays a looping ripple animation around the pick
 * button. Picked students arrive either as a whole list in upDataStuInfo or one at a time as
 * EventBus socket events. Both paths fill randomSelectStuIns and then call initOneTwoMoreView,
 * which shows a single card, two cards or a three-column grid depending on the list's size. Scores
 * go out through the presenter's doScore and come back through ScoreUpdateView or a socket score
 * event. The activity id lives in the launching intent: while it is empty nothing is fetched, and
 * updateActivityId writes the new id back into the intent so every later request reads it.
 */
package com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android.MyApp;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.WSsocket.bean.AbordMission;
import com.taltalio.zjyd_android.WSsocket.bean.RandomSelectStuIn;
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
import com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.Event.WSRandomSelectDetailAbord;
import com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.Event.WSRandomSelectStuIn;
import com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.Event.WSRandomStuIn;
import com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.Event.WSScoreRandomEv;
import com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.IsActivityDestroy.RandomSelectDetailActivityIsDestroy;
import com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.adapter.RandomSelectDetailAdapter;
import com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.entity.StuInfoEntity;
import com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.entity.StuScore;
import com.taltalio.zjyd_android.ui.courseAct.signIn.entity.startActEntity;
import com.taltalio.zjyd_android.ui.courseAct.signIn.requestVo.StartActRq;
import com.taltalio.zjyd_android.ui.courseCatalog.StepIdUtil.StepIdSave;
import com.taltalio.zjyd_android.ui.courseCurrentAct.CourseCurActActivity;
import com.taltalio.zjyd_android.ui.main.MainActivity;
import com.taltalio.zjyd_android.ui.mobileTeaching.MobileTeachingActivity;
import com.taltalio.zjyd_android.ui.mobileTeaching.MobileTeachingContentActivity;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.requestVo.FinishActRq;
import com.taltalio.zjyd_android.utils.ImgReroteAni;
import com.taltalio.zjyd_android.utils.rv.GridSpacingItemDecorationCus;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.ToastManage;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bound to a RandomSelectDetailPresenter through createPresenter. Every network request in this
 * class goes out through getPresenter(), built from the intent's class info and the step id in the
 * StepIdSave singleton.
 */
public class RandomSelectDetailActivity extends BaseLoadDialogActivity<IRandomSelectDetailContract.IPresenter> implements IRandomSelectDetailContract.IView {

    /**
     * Three banner buttons. What bannerTb1 does depends on the remote-screen tag, bannerTb2 opens
     * the teaching content screen, and bannerTb3 ends the class after a confirmation.
     */
    @BindView(R.id.bannerTb1)
    LinearLayout bannerTb1;
    @BindView(R.id.bannerTb2)
    ImageView bannerTb2;
    @BindView(R.id.bannerTb3)
    LinearLayout bannerTb3;
    @BindView(R.id.iv_banner_common)
    RelativeLayout ivBannerCommon;

    /**
     * Shown only when exactly one student has been picked. Its picture, name, score badge and
     * button always stand for randomSelectStuIns index 0.
     */
    @BindView(R.id.randomTypeOnlyOne)
    LinearLayout randomTypeOnlyOne;

    @BindView(R.id.randomTypeOnlyOnePic)
    RoundedImageView randomTypeOnlyOnePic;
    @BindView(R.id.randomTypeOnlyOneName)
    TextView randomTypeOnlyOneName;
    @BindView(R.id.randomTypeOnlyOneBtn1)
    TextView randomTypeOnlyOneBtn1;

    /**
     * Shown only when exactly two students have been picked. The TowA views stand for index 0 and
     * the TowB views for index 1.
     */
    @BindView(R.id.randomTypeOnlyTwo)
    LinearLayout randomTypeOnlyTwo;

    @BindView(R.id.randomTypeOnlyTowAPic)
    RoundedImageView randomTypeOnlyTowAPic;
    @BindView(R.id.randomTypeOnlyTowAName)
    TextView randomTypeOnlyTowAName;
    @BindView(R.id.randomTypeOnlyTowABtn1)
    TextView randomTypeOnlyTowABtn1;

    @BindView(R.id.randomTypeOnlyTowBPic)
    RoundedImageView randomTypeOnlyTowBPic;
    @BindView(R.id.randomTypeOnlyTowBName)
    TextView randomTypeOnlyTowBName;
    @BindView(R.id.randomTypeOnlyTowBBtn1)
    TextView randomTypeOnlyTowBBtn1;

    /**
     * Three-column grid, backed by randomSelectDetailAdapter. It is used when the number of picked
     * students is zero or three and more.
     */
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.img)
    ImageView img;

    /**
     * The pick button. The four ani image views around it carry the ripple rings: ani1 scales
     * least (1.1x) and ani4 most (1.45x).
     */
    @BindView(R.id.RandomSelectBtn1)
    RelativeLayout RandomSelectBtn1;
    @BindView(R.id.ani1)
    ImageView ani1;
    @BindView(R.id.ani2)
    ImageView ani2;
    @BindView(R.id.ani3)
    ImageView ani3;
    @BindView(R.id.ani4)
    ImageView ani4;
    @BindView(R.id.classStatus)
    TextView classStatus;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_right)
    TextView ivTitleRight;

    /**
     * Score text for each card. It holds "+N" when the student is scored and "" when not, and the
     * card click handlers read it back as the dialog's current score.
     */
    @BindView(R.id.ic_score_tx_One)
    TextView icScoreTxOne;
    @BindView(R.id.ic_score_tx_TwoA)
    TextView icScoreTxTwoA;
    @BindView(R.id.ic_score_tx_TwoB)
    TextView icScoreTxTwoB;

    /**
     * Circular badge behind each score text. It is visible exactly when the matching text is.
     */
    @BindView(R.id.ic_score_circle_bg_One)
    ImageView icScoreCircleBgOne;
    @BindView(R.id.ic_score_circle_bg_TwoA)
    ImageView icScoreCircleBgTwoA;
    @BindView(R.id.ic_score_circle_bg_TwoB)
    ImageView icScoreCircleBgTwoB;

    /**
     * Handed to RemoteScreenStatus in onResume, updateScreenStatus and the abort handler.
     */
    @BindView(R.id.RemoteStatusTx)
    TextView RemoteStatusTx;

    /**
     * Created once in initView with an empty list. It receives randomSelectStuIns through
     * setNewData only when the grid layout is chosen.
     */
    private RandomSelectDetailAdapter randomSelectDetailAdapter;

    // Alternates the expanding and returning wave animations
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Expanding phase. Each ring is cleared first so a half-run set from the previous
                // phase does not carry over, then all four start their grow-and-fade sets
                // together.
                case MSG_WAVE_ANIMATION_GO:
                    ani1.clearAnimation();
                    ani2.clearAnimation();
                    ani3.clearAnimation();
                    ani4.clearAnimation();
                    ani1.startAnimation(mAnimationSet1);
                    ani2.startAnimation(mAnimationSet2);
                    ani3.startAnimation(mAnimationSet3);
                    ani4.startAnimation(mAnimationSet4);
                    // The return phase comes after OFFSET * 2 = 600 ms, which is before any
                    // expanding set finishes (the shortest lasts 800 ms). For example, ani1 is cut
                    // off at 600 of its 1500 ms.
                    mHandler.sendEmptyMessageDelayed(MSG_WAVE_ANIMATION_RETURN, OFFSET * 2);
                    break;
                // Return phase: each ring shrinks back to normal size and fades in over OFFSET,
                // which is 300 ms.
                case MSG_WAVE_ANIMATION_RETURN:
                    ani1.clearAnimation();
                    ani2.clearAnimation();
                    ani3.clearAnimation();
                    ani4.clearAnimation();
                    ani1.startAnimation(mAnimationSet5);
                    ani2.startAnimation(mAnimationSet6);
                    ani3.startAnimation(mAnimationSet7);
                    ani4.startAnimation(mAnimationSet8);
                    // The next expansion comes 300 ms later, so one full cycle takes 600 + 300 =
                    // 900 ms. The loop keeps reposting itself until onDestroy removes the pending
                    // messages.
                    mHandler.sendEmptyMessageDelayed(MSG_WAVE_ANIMATION_GO, OFFSET);
                    break;
            }
        }
    };
    private static final int MSG_WAVE_ANIMATION_GO = 1;
    private static final int MSG_WAVE_ANIMATION_RETURN = 2;
    /**
     * In milliseconds. It sets the length of the return sets and the pause before the next
     * expansion, and twice its value sets how long an expansion is allowed to run.
     */
    private static final int OFFSET = 300;
    /**
     * Sets 1 to 4 grow rings ani1 to ani4, and sets 5 to 8 bring the same rings back from the same
     * scales. All eight are built once in initAni and reused on every cycle.
     */
    private AnimationSet mAnimationSet1;
    private AnimationSet mAnimationSet2;
    private AnimationSet mAnimationSet3;
    private AnimationSet mAnimationSet4;
    private AnimationSet mAnimationSet5;
    private AnimationSet mAnimationSet6;
    private AnimationSet mAnimationSet7;
    private AnimationSet mAnimationSet8;

    /**
     * Launch with an explicit back-target flag. When isCourseTurnIn is true, finishAct returns to
     * CourseActActivity instead of CourseCurActActivity.
     */
    public static void start(Activity activity, CourseInfo courseInfo, LvItem classInfo, String activityId, boolean isCourseTurnIn) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseInfo", courseInfo);
        bundle.putSerializable("classInfo", classInfo);
        bundle.putString("activityId", activityId);
        bundle.putBoolean("isCourseTurnIn", isCourseTurnIn);
        StartUtil.start(activity, RandomSelectDetailActivity.class, bundle);
    }

    /**
     * Same launch without the flag, so getIsCourseTurnIn reads its default false and finishAct
     * goes to CourseCurActActivity.
     */
    public static void start(Activity activity, CourseInfo courseInfo, LvItem classInfo, String activityId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseInfo", courseInfo);
        bundle.putSerializable("classInfo", classInfo);
        bundle.putString("activityId", activityId);
        StartUtil.start(activity, RandomSelectDetailActivity.class, bundle);
    }

    public boolean getIsCourseTurnIn() {
        return getIntent().getBooleanExtra("isCourseTurnIn", false);
    }

    /**
     * Read from the intent on every call, so an id written back by updateActivityId is seen at
     * once. Both start overloads put this extra, and callers compare it with "" to tell an
     * activity not yet created from a running one.
     */
    public String getActivityId(){
        return getIntent().getStringExtra("activityId");
    }

    /**
     * Supplies courseId, catalogId, id (sent as classroomId) and classStatus for every request
     * built in this class.
     */
    public LvItem getClassInfo() {
        return (LvItem) getIntent().getSerializableExtra("classInfo");
    }

    public CourseInfo getCourseInfo() {
        return (CourseInfo) getIntent().getSerializableExtra("courseInfo");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_random_select_detail;
    }

    @Override
    protected IRandomSelectDetailContract.IPresenter createPresenter() {
        return new RandomSelectDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initAni and initView run. initAni queues the first wave
        // message, which animates ani1 to ani4, and initView configures list.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. Socket events therefore reach this screen
        // for its whole life, including while it is stopped.
        EventBus.getDefault().register(this);
        initAni();
        initView();
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColor(R.color.colorWhite).transparentStatusBar().titleBar(ivTitleRoot).init();
        // Only the label changes here. bannerTb3's click checks the same status again before
        // offering to end the class.
        if (getClassInfo().classStatus == 3) {
            classStatus.setText("已下课");
        }
        setListener();

        // With an empty id nothing is fetched here. In that case updateActivityId loads the list
        // once an id has been written back.
        if(!getActivityId().equals("")){
            StartActRq startActRq = new StartActRq();
            startActRq.activityId = getActivityId();
            startActRq.catalogId = getClassInfo().catalogId;
            startActRq.classroomId = getClassInfo().id;
            startActRq.courseId = getClassInfo().courseId;
            startActRq.stepId = StepIdSave.getInstance().getStepId();
            getPresenter().requestStuList(startActRq);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the wave loop. Without this call the handler would keep reposting messages and
        // animating views of a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        img.setVisibility(View.INVISIBLE);
        ivTitle.setText("随机选人");
        ivTitleRight.setText("结束选人");

        // Three columns. The spacing decoration is given the same span count of 3 so its gaps line
        // up with the layout.
        list.setLayoutManager(new GridLayoutManager(this, 3));
        GridSpacingItemDecorationCus dividerCus = new GridSpacingItemDecorationCus(3, (int) getResources().getDimension(R.dimen.dp_67), (int) getResources().getDimension(R.dimen.dp_15), (int) getResources().getDimension(R.dimen.dp_10), false, false, false);
        list.addItemDecoration(dividerCus);
        list.setNestedScrollingEnabled(true);
        randomSelectDetailAdapter = new RandomSelectDetailAdapter(R.layout.item_random_select_detail, new ArrayList<>());
        // Handles the score button inside a grid cell. Here position is the cell's index in the
        // adapter's data.
        randomSelectDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.randomTypeBtn1:
                        // The dialog gets the current score in the same "+N" form the cards show,
                        // or "" for an unscored student. For example, ifScore 1 with score "5"
                        // gives "+5".
                        String score = "";
                        if(randomSelectDetailAdapter.getData().get(position).msg.ifScore != 0){
                            score = "+"+randomSelectDetailAdapter.getData().get(position).msg.score;
                        }
                        DialogManage.createDoScoreDialog(2, ((RandomSelectStuIn) adapter.getData().get(position)).msg.avatarUrl, ((RandomSelectStuIn) adapter.getData().get(position)).msg.stuName, RandomSelectDetailActivity.this, score)
                                .setOnHintClickListener(new DoScoreDialog.OnHintClickListener() {
                                    @Override
                                    public void onConfirmButton(final DialogFragment dialogFragment, final int score) {
                                        StuScore stuScore = new StuScore();
                                        stuScore.activityId = getActivityId();
                                        stuScore.catalogId = getClassInfo().catalogId;
                                        stuScore.classroomId = getClassInfo().id;
                                        stuScore.courseId = getClassInfo().courseId;
                                        stuScore.stepId = StepIdSave.getInstance().getStepId();
                                        stuScore.studentId = ((RandomSelectStuIn) adapter.getData().get(position)).msg.stuId;
                                        // The dialog returns an int. It is sent as a string in
                                        // StuScore and is also passed to doScore together with the
                                        // cell position.
                                        stuScore.score = score + "";
                                        getPresenter().doScore(stuScore, position, "" + score);

                                    }

                                }).show(getSupportFragmentManager(), "");
                        break;
                }
            }
        });
        list.setAdapter(randomSelectDetailAdapter);
    }

    private void setListener() {
        // All six clickable views share one OnNoDoubleClickListener, which switches on the view
        // id.
        ivTitleBackBtn.setOnClickListener(onNoDoubleClickListener);
        ivTitleRight.setOnClickListener(onNoDoubleClickListener);
        RandomSelectBtn1.setOnClickListener(onNoDoubleClickListener);
        bannerTb1.setOnClickListener(onNoDoubleClickListener);
        bannerTb2.setOnClickListener(onNoDoubleClickListener);
        bannerTb3.setOnClickListener(onNoDoubleClickListener);
    }

    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                // The title back button takes the same route as the hardware back key.
                case R.id.iv_title_back_btn:
                    finishAct();
                    break;
                // With an activity id, the presenter is asked to end the activity. Without one
                // there is nothing to end, so the screen goes straight to CourseCurActActivity;
                // unlike finishAct, this path does not look at the isCourseTurnIn flag.
                case R.id.iv_title_right:
                    if (!getActivityId().equals("")) {
                        FinishActRq finishActRq = new FinishActRq();
                        finishActRq.activityId = getActivityId();
                        finishActRq.catalogId = getClassInfo().catalogId;
                        finishActRq.classroomId = getClassInfo().id;
                        finishActRq.courseId = getClassInfo().courseId;
                        finishActRq.stepId = StepIdSave.getInstance().getStepId();
                        getPresenter().finishAct(finishActRq);
                    } else {
                        CourseCurActActivity.start(RandomSelectDetailActivity.this, getCourseInfo(), getClassInfo());
                        finish();
                    }
                    break;
                case R.id.RandomSelectBtn1:
                    // Records that a pick was requested from this screen, which makes the grid
                    // scroll to its newest student.
                    isSocketStuIn = true;
                    StartActRq startActRq = new StartActRq();
                    startActRq.courseId = getClassInfo().courseId;
                    startActRq.catalogId = getClassInfo().catalogId;
                    startActRq.classroomId = getClassInfo().id;
                    startActRq.activityName = "随机选人";
                    startActRq.activityType = 2;
                    startActRq.ruleType = 0;
                    startActRq.stepId = StepIdSave.getInstance().getStepId();
                    // The current id is sent as it is, so it is empty on a first pick.
                    startActRq.activityId = getActivityId();
                    getPresenter().startRandom(startActRq);

                    break;
                case R.id.bannerTb1:
                    // When the tag is 1, this opens the QR-code teaching screen for this activity.
                    // When it is 2, a confirmation dialog runs first and then stopRemoteScreen is
                    // called. Any other tag value does nothing.
                    if (RemoteScreenStatus.getInstance().getRemoteScreenTag() == 1) {
                        QRCodeRq qrCodeRq = new QRCodeRq();
                        qrCodeRq.type = "1";
                        qrCodeRq.activityType = "2";
                        qrCodeRq.courseId = getClassInfo().courseId;
                        qrCodeRq.classroomId = getClassInfo().id;
                        qrCodeRq.catalogId = getClassInfo().catalogId;
                        qrCodeRq.stepId = StepIdSave.getInstance().getStepId();
                        qrCodeRq.showId = getActivityId();
                        MobileTeachingActivity.start(RandomSelectDetailActivity.this, qrCodeRq);

                    } else if (RemoteScreenStatus.getInstance().getRemoteScreenTag() == 2) {
                        DialogManage.createHintDialog()
                                .setConfirmTx("确定")
                                .setCancelTx("取消")
                                .setMsg("是否确定中断投屏?")
                                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                                    @Override
                                    public void onConfirm(DialogHint dialog) {
                                        getPresenter().stopRemoteScreen(getClassInfo().courseId, getClassInfo().catalogId, getClassInfo().id);
                                    }

                                    @Override
                                    public void onCancel(DialogHint dialog) {

                                    }

                                })
                                .show(getSupportFragmentManager(), "");
                    }
                    break;
                case R.id.bannerTb2:
                    ImgReroteAni.startAni(bannerTb2, RandomSelectDetailActivity.this);
                    MobileTeachingContentActivity.start(RandomSelectDetailActivity.this, getCourseInfo(), getClassInfo());
                    break;
                case R.id.bannerTb3:
                    // A class whose status is 3 only gets a toast. Otherwise endCourse is called
                    // only after the dialog is confirmed.
                    if (getClassInfo().classStatus == 3) {
                        ToastManage.show("该课程已下课");
                    } else {
                        DialogManage.createHintDialog()
                                .setConfirmTx("确定")
                                .setCancelTx("取消")
                                .setMsg("确定要进行下课操作么")
                                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                                    @Override
                                    public void onConfirm(DialogHint dialog) {
                                        getPresenter().endCourse(getClassInfo().id, 2);
                                    }

                                    @Override
                                    public void onCancel(DialogHint dialog) {

                                    }

                                })
                                .show(getSupportFragmentManager(), "");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * False until the pick button is tapped, and nothing in this class sets it back. Once it is
     * true, every grid redraw in initOneTwoMoreView scrolls to the last item.
     */
    private boolean isSocketStuIn = false;

    /**
     * Chooses the return screen from the launch flag. For example, a launch through the
     * four-argument start returns to CourseCurActActivity. Both the hardware back key and the
     * title back button end up here.
     */
    @Override
    public void finishAct() {
        if (getIsCourseTurnIn()) {
            CourseActActivity.start(this, getCourseInfo(), getClassInfo());
            finish();
        } else {
            CourseCurActActivity.start(this, getCourseInfo(), getClassInfo());
            finish();
        }
    }

    @Override
    public void ScoreUpdateView(int position, String score) {
        // In the single-card layout the position argument is not used; index 0 is always the
        // student updated.
        if (randomTypeOnlyOne.getVisibility() == View.VISIBLE) {
            randomSelectStuIns.get(0).msg.ifScore = 1;
            randomSelectStuIns.get(0).msg.score = score;
            icScoreCircleBgOne.setVisibility(View.VISIBLE);
            icScoreTxOne.setVisibility(View.VISIBLE);
            icScoreTxOne.setText("+" + randomSelectStuIns.get(0).msg.score);
            randomTypeOnlyOneBtn1.setText("修改");
            randomTypeOnlyOneBtn1.setBackgroundResource(R.drawable.ic_rr_l_blue_blue_13);
            randomTypeOnlyOneBtn1.setTextColor(getResources().getColor(R.color.white));
        }
        if (randomTypeOnlyTwo.getVisibility() == View.VISIBLE) {
            // In the two-card layout, position 0 updates the TowA card and position 1 the TowB
            // card. Any other position changes nothing here.
            if (position == 0) {
                randomSelectStuIns.get(0).msg.ifScore = 1;
                randomSelectStuIns.get(0).msg.score = score;
                icScoreCircleBgTwoA.setVisibility(View.VISIBLE);
                icScoreTxTwoA.setVisibility(View.VISIBLE);
                icScoreTxTwoA.setText("+" + randomSelectStuIns.get(0).msg.score);
                randomTypeOnlyTowABtn1.setText("修改");
                randomTypeOnlyTowABtn1.setBackgroundResource(R.drawable.ic_rr_l_blue_blue_13);
                randomTypeOnlyTowABtn1.setTextColor(getResources().getColor(R.color.white));
            }
            if (position == 1) {
                randomSelectStuIns.get(1).msg.ifScore = 1;
                randomSelectStuIns.get(1).msg.score = score;
                icScoreCircleBgTwoB.setVisibility(View.VISIBLE);
                icScoreTxTwoB.setVisibility(View.VISIBLE);
                icScoreTxTwoB.setText("+" + randomSelectStuIns.get(1).msg.score);
                randomTypeOnlyTowBBtn1.setText("修改");
                randomTypeOnlyTowBBtn1.setBackgroundResource(R.drawable.ic_rr_l_blue_blue_13);
                randomTypeOnlyTowBBtn1.setTextColor(getResources().getColor(R.color.white));
            }

        }
        // In the grid, both randomSelectStuIns and the adapter's data entry at position are
        // written. notifyItemChanged then redraws only that one cell.
        if (list.getVisibility() == View.VISIBLE) {
            randomSelectStuIns.get(position).msg.ifScore = 1;
            randomSelectStuIns.get(position).msg.score = score;

            randomSelectDetailAdapter.getData().get(position).msg.ifScore = 1;
            randomSelectDetailAdapter.getData().get(position).msg.score = score;
            randomSelectDetailAdapter.notifyItemChanged(position);
        }

    }

    /**
     * Picked students in pick order. Its size chooses the layout, and indexes 0 and 1 feed the
     * single-card and two-card views. upDataStuInfo refills it, socket picks append to it, and
     * scores update its entries in place.
     */
    private List<RandomSelectStuIn> randomSelectStuIns = new ArrayList<>();

    /** An unscored student, as the layout has it: no score badge, and the "评分" button. */
    private void showUnscored(ImageView badge, TextView score, TextView button) {
        badge.setVisibility(View.GONE);
        score.setVisibility(View.GONE);
        // Clearing the text matters because the card click handlers read it as the current score.
        // An unscored student therefore opens the dialog with "", the same as in the grid.
        score.setText("");
        button.setText("评分");
        button.setBackgroundResource(R.drawable.ic_rr_l_white_blue_13);
        button.setTextColor(getResources().getColor(R.color.tcBlue));
    }

    /**
     * Redraws the picked students from randomSelectStuIns. A size of 1 shows the single card, 2
     * shows the two cards, and any other size, including 0, shows the grid. The listeners are
     * rebuilt on each call and read the list when they are clicked, not when they are set.
     */
    public void initOneTwoMoreView() {
        if (randomSelectStuIns.size() == 1) {
            randomTypeOnlyOne.setVisibility(View.VISIBLE);
            randomTypeOnlyTwo.setVisibility(View.GONE);
            list.setVisibility(View.GONE);
            ImageManage.getInstance().displayImageDefaultStuHeader(this, randomSelectStuIns.get(0).msg.avatarUrl, randomTypeOnlyOnePic);
            if (randomSelectStuIns.get(0).msg.ifScore != 0) {
                icScoreCircleBgOne.setVisibility(View.VISIBLE);
                icScoreTxOne.setVisibility(View.VISIBLE);
                icScoreTxOne.setText("+" + randomSelectStuIns.get(0).msg.score);
                randomTypeOnlyOneBtn1.setText("修改");
                randomTypeOnlyOneBtn1.setBackgroundResource(R.drawable.ic_rr_l_blue_blue_13);
                randomTypeOnlyOneBtn1.setTextColor(getResources().getColor(R.color.white));
            } else {
                showUnscored(icScoreCircleBgOne, icScoreTxOne, randomTypeOnlyOneBtn1);
            }
            randomTypeOnlyOneName.setText(randomSelectStuIns.get(0).msg.stuName);
            // Replaces any earlier listener on the same button, so repeated redraws leave exactly
            // one handler.
            randomTypeOnlyOneBtn1.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    String score = "";
                    // The current score for the dialog is taken from the badge text, which is "+N"
                    // or "".
                    score = icScoreTxOne.getText().toString().trim();
                    DialogManage.createDoScoreDialog(2, randomSelectStuIns.get(0).msg.avatarUrl, randomSelectStuIns.get(0).msg.stuName, RandomSelectDetailActivity.this, score)
                            .setOnHintClickListener(new DoScoreDialog.OnHintClickListener() {
                                @Override
                                public void onConfirmButton(final DialogFragment dialogFragment, final int score) {
                                    StuScore stuScore = new StuScore();
                                    stuScore.activityId = getActivityId();
                                    stuScore.catalogId = getClassInfo().catalogId;
                                    stuScore.classroomId = getClassInfo().id;
                                    stuScore.courseId = getClassInfo().courseId;
                                    stuScore.stepId = StepIdSave.getInstance().getStepId();
                                    // The student id is read from index 0 when the dialog is
                                    // confirmed; index 0 is the only student in this layout.
                                    stuScore.studentId = randomSelectStuIns.get(0).msg.stuId;
                                    stuScore.score = score + "";
                                    getPresenter().doScore(stuScore, 0, "" + score);

                                }

                            }).show(getSupportFragmentManager(), "");
                }
            });

        } else if (randomSelectStuIns.size() == 2) {
            randomTypeOnlyOne.setVisibility(View.GONE);
            randomTypeOnlyTwo.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);

            ImageManage.getInstance().displayImageDefaultStuHeader(this, randomSelectStuIns.get(0).msg.avatarUrl, randomTypeOnlyTowAPic);
            randomTypeOnlyTowAName.setText(randomSelectStuIns.get(0).msg.stuName);
            if (randomSelectStuIns.get(0).msg.ifScore != 0) {
                icScoreCircleBgTwoA.setVisibility(View.VISIBLE);
                icScoreTxTwoA.setVisibility(View.VISIBLE);
                icScoreTxTwoA.setText("+" + randomSelectStuIns.get(0).msg.score);
                randomTypeOnlyTowABtn1.setText("修改");
                randomTypeOnlyTowABtn1.setBackgroundResource(R.drawable.ic_rr_l_blue_blue_13);
                randomTypeOnlyTowABtn1.setTextColor(getResources().getColor(R.color.white));
            } else {
                showUnscored(icScoreCircleBgTwoA, icScoreTxTwoA, randomTypeOnlyTowABtn1);
            }
            if (randomSelectStuIns.get(1).msg.ifScore != 0) {
                icScoreCircleBgTwoB.setVisibility(View.VISIBLE);
                icScoreTxTwoB.setVisibility(View.VISIBLE);
                icScoreTxTwoB.setText("+" + randomSelectStuIns.get(1).msg.score);
                randomTypeOnlyTowBBtn1.setText("修改");
                randomTypeOnlyTowBBtn1.setBackgroundResource(R.drawable.ic_rr_l_blue_blue_13);
                randomTypeOnlyTowBBtn1.setTextColor(getResources().getColor(R.color.white));
            } else {
                showUnscored(icScoreCircleBgTwoB, icScoreTxTwoB, randomTypeOnlyTowBBtn1);
            }
            randomTypeOnlyTowABtn1.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    String score = "";
                    score = icScoreTxTwoA.getText().toString().trim();
                    DialogManage.createDoScoreDialog(2, randomSelectStuIns.get(0).msg.avatarUrl, randomSelectStuIns.get(0).msg.stuName, RandomSelectDetailActivity.this, score)
                            .setOnHintClickListener(new DoScoreDialog.OnHintClickListener() {
                                @Override
                                public void onConfirmButton(final DialogFragment dialogFragment, final int score) {
                                    StuScore stuScore = new StuScore();
                                    stuScore.activityId = getActivityId();
                                    stuScore.catalogId = getClassInfo().catalogId;
                                    stuScore.classroomId = getClassInfo().id;
                                    stuScore.courseId = getClassInfo().courseId;
                                    stuScore.stepId = StepIdSave.getInstance().getStepId();
                                    stuScore.studentId = randomSelectStuIns.get(0).msg.stuId;
                                    stuScore.score = score + "";
                                    // Position 0 stands for the TowA card.
                                    getPresenter().doScore(stuScore, 0, "" + score);

                                }

                            }).show(getSupportFragmentManager(), "");
                }
            });
            ImageManage.getInstance().displayImageDefaultStuHeader(this, randomSelectStuIns.get(1).msg.avatarUrl, randomTypeOnlyTowBPic);
            randomTypeOnlyTowBName.setText(randomSelectStuIns.get(1).msg.stuName);
            randomTypeOnlyTowBBtn1.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    String score = "";
                    score = icScoreTxTwoB.getText().toString().trim();
                    DialogManage.createDoScoreDialog(2, randomSelectStuIns.get(1).msg.avatarUrl, randomSelectStuIns.get(1).msg.stuName, RandomSelectDetailActivity.this, score)
                            .setOnHintClickListener(new DoScoreDialog.OnHintClickListener() {
                                @Override
                                public void onConfirmButton(final DialogFragment dialogFragment, final int score) {
                                    StuScore stuScore = new StuScore();
                                    stuScore.activityId = getActivityId();
                                    stuScore.catalogId = getClassInfo().catalogId;
                                    stuScore.classroomId = getClassInfo().id;
                                    stuScore.courseId = getClassInfo().courseId;
                                    stuScore.stepId = StepIdSave.getInstance().getStepId();
                                    stuScore.studentId = randomSelectStuIns.get(1).msg.stuId;
                                    stuScore.score = score + "";
                                    // Position 1 stands for the TowB card.
                                    getPresenter().doScore(stuScore, 1, "" + score);

                                }

                            }).show(getSupportFragmentManager(), "");
                }
            });

        } else {
            // This branch is also reached with an empty list, which leaves an empty grid on
            // screen.
            randomTypeOnlyOne.setVisibility(View.GONE);
            randomTypeOnlyTwo.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);

            // The grid's data is set only in this branch, so the grid is not refreshed while one
            // or two cards are shown.
            randomSelectDetailAdapter.setNewData(randomSelectStuIns);

            if (isSocketStuIn) {
                // The last index is itemCount - 1. For example, with 4 students the grid scrolls
                // to position 3.
                list.scrollToPosition(randomSelectDetailAdapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public void upDataStuInfo(List<StuInfoEntity> stuInfoEntities) {
        randomSelectStuIns.clear();
        for (int i = 0; i < stuInfoEntities.size(); i++) {
            RandomSelectStuIn randomSelectStuIn = new RandomSelectStuIn();
            RandomSelectStuIn.MsgBean msgBean = new RandomSelectStuIn.MsgBean();
            msgBean.avatarUrl = stuInfoEntities.get(i).portraitId;
            msgBean.stuId = stuInfoEntities.get(i).studentId;
            msgBean.stuName = stuInfoEntities.get(i).studentName;
            msgBean.ifScore = stuInfoEntities.get(i).ifScore;
            msgBean.score = stuInfoEntities.get(i).score;
            randomSelectStuIn.msg = msgBean;
            randomSelectStuIns.add(randomSelectStuIn);
        }
        initOneTwoMoreView();
    }

    private void initAni() {
        // Outer rings scale further in less time: ani1 grows to 1.1x over 1500 ms, while ani4
        // grows to 1.45x over 800 ms.
        mAnimationSet1 = initAnimationSet(1.1f, 1.1f, 1500);
        mAnimationSet2 = initAnimationSet(1.23f, 1.23f, 1200);
        mAnimationSet3 = initAnimationSet(1.36f, 1.36f, 1000);
        mAnimationSet4 = initAnimationSet(1.45f, 1.45f, 800);

        // Each return set starts from its own ring's full target scale and lasts OFFSET, which is
        // 300 ms.
        mAnimationSet5 = initReturnAnimationSet(1.1f, 1.1f, OFFSET);
        mAnimationSet6 = initReturnAnimationSet(1.23f, 1.23f, OFFSET);
        mAnimationSet7 = initReturnAnimationSet(1.36f, 1.36f, OFFSET);
        mAnimationSet8 = initReturnAnimationSet(1.45f, 1.45f, OFFSET);
        showWaveAnimation();
    }

    /**
     * Grow-and-fade set: it scales from 1.0 to the given factors around the view's centre and
     * fades from 1.0 to 0.2, both over the same duration.
     */
    private AnimationSet initAnimationSet(float scaleXY, float scaleY, int duration) {
        // Passing true makes the scale and alpha parts share one interpolator.
        AnimationSet localAnimationSet = new AnimationSet(true);
        ScaleAnimation localScale = new ScaleAnimation(1.0f, scaleXY, 1.0f, scaleY, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        localScale.setDuration(duration);
        localScale.setRepeatCount(0);
        // fillAfter keeps the end state on screen until the handler clears the ring at the next
        // phase.
        localScale.setFillAfter(true);

        AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0f, 0.2f);
        localAlphaAnimation.setDuration(duration);
        localAlphaAnimation.setRepeatCount(0);
        localAlphaAnimation.setFillAfter(true);

        localAnimationSet.addAnimation(localScale);
        localAnimationSet.addAnimation(localAlphaAnimation);
        return localAnimationSet;
    }

    /**
     * Mirror of initAnimationSet: it scales back from the given factors to 1.0 and fades in from
     * 0.1 to 1.0.
     */
    private AnimationSet initReturnAnimationSet(float scaleXY, float scaleY, int duration) {
        AnimationSet localAnimationSet = new AnimationSet(true);
        ScaleAnimation localScale = new ScaleAnimation(scaleXY, 1.0f, scaleY, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        localScale.setDuration(duration);
        localScale.setRepeatCount(0);
        localScale.setFillAfter(true);

        AlphaAnimation localAlphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        localAlphaAnimation.setDuration(duration);
        localAlphaAnimation.setRepeatCount(0);
        localAlphaAnimation.setFillAfter(true);

        localAnimationSet.addAnimation(localScale);
        localAnimationSet.addAnimation(localAlphaAnimation);
        return localAnimationSet;
    }

    private void showWaveAnimation() {
        // Posts the first phase at once. After that, the handler keeps the loop going on its own.
        mHandler.sendEmptyMessage(MSG_WAVE_ANIMATION_GO);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRandomStudentIn(WSRandomSelectStuIn WSRandomSelectStuIn) {
        randomSelectStuIns.add(WSRandomSelectStuIn.randomSelectStuIn);
        initOneTwoMoreView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStudentIn(WSRandomStuIn wsRandomStuIn) {
        if (getActivityId().equals(wsRandomStuIn.randomSelectStuIn.qIds.activityId)) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AbordMission(WSRandomSelectDetailAbord wsRandomSelectDetailAbord) {
        AbordMission abordMission = wsRandomSelectDetailAbord.abordMission;
        RemoteScreenStatus.getInstance().setRemoteScreenTag(1);
        RemoteScreenStatus.getInstance().setRemoteScreenTxt(RemoteStatusTx);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Records the lifecycle state in the RandomSelectDetailActivityIsDestroy singleton:
        // "start" here and "stop" in onStop.
        RandomSelectDetailActivityIsDestroy.getInstance().setShifouyunxing("start");
    }

    @Override
    protected void onStop() {
        super.onStop();
        RandomSelectDetailActivityIsDestroy.getInstance().setShifouyunxing("stop");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Handed over on every resume, so the shared remote-screen status is tied to this screen's
        // text each time the screen comes back to the front.
        RemoteScreenStatus.getInstance().setRemoteScreenTxt(RemoteStatusTx);
    }

    @Override
    public void updateActivityId(startActEntity startActEntity) {
        // An activity begun from an empty id gets its id from the server; later calls read it back.
        getIntent().putExtra("activityId", startActEntity.activityId);
        // With the new id in place, the picked-student list is requested the same way onCreate
        // does for an existing id.
        StartActRq startActRq = new StartActRq();
        startActRq.activityId = getActivityId();
        startActRq.catalogId = getClassInfo().catalogId;
        startActRq.classroomId = getClassInfo().id;
        startActRq.courseId = getClassInfo().courseId;
        startActRq.stepId = StepIdSave.getInstance().getStepId();
        getPresenter().requestStuList(startActRq);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to finishAct, so it leads to the course screen
        // instead of simply closing this one. Other keys keep their default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finishAct();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void updateScreenStatus() {
        // Setting the tag to 1 makes the next bannerTb1 tap open the QR-code screen instead of the
        // stop dialog.
        RemoteScreenStatus.getInstance().setRemoteScreenTag(1);
        RemoteScreenStatus.getInstance().setRemoteScreenTxt(RemoteStatusTx);
    }

    @Override
    public void endClassSuccess() {
        // Once the class has ended, the remote-screen tag and the socket status are reset and the
        // socket is disconnected before MainActivity is started.
        RemoteScreenStatus.getInstance().setRemoteScreenTag(1);
        WSStatus.getInstance().setWSConnectStatus(1);
        MyApp.getApp().getAppThenConnectFucation().disConnectSocket();
        StartUtil.start(RandomSelectDetailActivity.this, MainActivity.class, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStuScore(WSScoreRandomEv wsScoreRandomEv) {
        if (getActivityId().equals(wsScoreRandomEv.scoreEntity.qIds.activityId)) {
            initOneTwoMoreView();
            for (int i = 0; i < randomSelectStuIns.size(); i++) {
                if (randomSelectStuIns.get(i).msg.stuId.equals(wsScoreRandomEv.scoreEntity.msg.cid)) {
                    randomSelectStuIns.get(i).msg.ifScore = 1;
                    randomSelectStuIns.get(i).msg.score = wsScoreRandomEv.scoreEntity.msg.score;
                }
            }
            initOneTwoMoreView();
        }
    }

}
