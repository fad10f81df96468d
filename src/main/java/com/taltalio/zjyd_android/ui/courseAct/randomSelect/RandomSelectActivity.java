/*
 * Screen that shows a looping ripple of four images and, when its button is tapped, asks the
 * presenter to start a random-selection course activity. Course and class info arrive as
 * serializable intent extras set by start, and are read back on demand. onCreate binds the views,
 * styles the bars, prebuilds eight animation sets and starts a Handler loop that alternates
 * expanding and shrinking phases by posting messages to itself. On success the presenter calls
 * turnNext, which opens the detail screen, and onDestroy stops the loop.
 */
package com.taltalio.zjyd_android.ui.courseAct.randomSelect;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.ui.courseAct.randomSelect.IsActivityDestroy.RandomSelectActivityIsDestroy;
import com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.RandomSelectDetailActivity;
import com.taltalio.zjyd_android.ui.courseAct.signIn.requestVo.StartActRq;
import com.taltalio.zjyd_android.ui.courseCatalog.StepIdUtil.StepIdSave;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;

public class RandomSelectActivity extends BaseLoadDialogActivity<IRandomSelectContract.IPresenter> implements IRandomSelectContract.IView {

    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.ani1)
    ImageView ani1;
    @BindView(R.id.ani2)
    ImageView ani2;
    @BindView(R.id.ani3)
    ImageView ani3;
    @BindView(R.id.ani4)
    ImageView ani4;
    @BindView(R.id.RandomSelectBtn1)
    RelativeLayout RandomSelectBtn1;
    @BindView(R.id.iv_p1)
    View ivP1;


    /**
     * Base time unit in ms: the shrink phase lasts OFFSET, and the expand phase is cut off after
     * OFFSET * 2.
     */
    private static final int OFFSET = 300;

    // 动画
    private AnimationSet mAnimationSet1;
    /**
     * Sets 1 to 4 expand ani1 to ani4 in that order, and sets 5 to 8 shrink them back in the same
     * order.
     */
    private AnimationSet mAnimationSet2;
    private AnimationSet mAnimationSet3;
    private AnimationSet mAnimationSet4;
    private AnimationSet mAnimationSet5;
    private AnimationSet mAnimationSet6;
    private AnimationSet mAnimationSet7;
    private AnimationSet mAnimationSet8;

    private static final int MSG_WAVE_ANIMATION_GO = 0X00000001;
    private static final int MSG_WAVE_ANIMATION_RETURN = 0X00000002;

    // 设置动画状态
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Two-state loop in which each message starts one phase and schedules the other, so a
            // single GO message keeps the wave running until onDestroy removes the pending
            // messages.
            switch (msg.what) {
                case MSG_WAVE_ANIMATION_GO: {

                    ani1.clearAnimation();
                    ani2.clearAnimation();
                    ani3.clearAnimation();
                    ani4.clearAnimation();


                    ani1.startAnimation(mAnimationSet1);
                    ani2.startAnimation(mAnimationSet2);
                    ani3.startAnimation(mAnimationSet3);
                    ani4.startAnimation(mAnimationSet4);
                    // The expand sets last 800 to 1500 ms, but RETURN arrives after 600 ms, so
                    // every expansion is replaced mid-way; for example, ani1's 1500 ms growth
                    // toward 1.1x has run only 600 ms.
                    mHandler.sendEmptyMessageDelayed(MSG_WAVE_ANIMATION_RETURN, OFFSET * 2);
                }
                break;
                case MSG_WAVE_ANIMATION_RETURN: {
                    ani1.clearAnimation();
                    ani2.clearAnimation();
                    ani3.clearAnimation();
                    ani4.clearAnimation();

                    ani1.startAnimation(mAnimationSet5);
                    ani2.startAnimation(mAnimationSet6);
                    ani3.startAnimation(mAnimationSet7);
                    ani4.startAnimation(mAnimationSet8);
                    // The shrink sets last exactly OFFSET, so GO follows as each shrink ends,
                    // giving a 900 ms cycle (600 + 300).
                    mHandler.sendEmptyMessageDelayed(MSG_WAVE_ANIMATION_GO, OFFSET);
                }

                break;
            }
        }
    };

    /**
     * Launches this screen with both objects under the keys that getCourseInfo and getClassInfo
     * read; the caller must supply classInfo, because the button handler dereferences it.
     */
    public static void start(Activity activity, CourseInfo courseInfo, LvItem classInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseInfo", courseInfo);
        bundle.putSerializable("classInfo", classInfo);
        StartUtil.start(activity, RandomSelectActivity.class, bundle);
    }

    /**
     * Reads the extra on each call and returns null if the screen was opened without it.
     */
    public LvItem getClassInfo() {
        return (LvItem) getIntent().getSerializableExtra("classInfo");
    }

    public CourseInfo getCourseInfo() {
        return (CourseInfo) getIntent().getSerializableExtra("courseInfo");
    }


    @Override
    protected IRandomSelectContract.IPresenter createPresenter() {
        return new RandomSelectPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_random_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // This must follow ButterKnife.bind, because titleBar needs the bound ivTitleRoot to
        // offset it for the transparent status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();


        // initAni posts the first GO message, which is handled only after onCreate returns, by
        // which point the views are bound.
        initAni();
        init();

        setListener();
    }

    private void init() {
        ivTitle.setText("随机选人");
    }

    private void setListener() {
        ivTitleBackBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        RandomSelectBtn1.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Builds the start request from the launch classInfo: its id is sent as
                // classroomId, and the step comes from the shared StepIdSave. The name,
                // activityType 2 and ruleType 0 are fixed for this screen.
                StartActRq startActRq = new StartActRq();
                startActRq.courseId = getClassInfo().courseId;
                startActRq.catalogId = getClassInfo().catalogId;
                startActRq.classroomId = getClassInfo().id;
                startActRq.activityName = "随机选人";
                startActRq.activityType = 2;
                startActRq.ruleType = 0;
                startActRq.stepId = StepIdSave.getInstance().getStepId();
                getPresenter().startRandom(startActRq);
            }
        });

    }


    private void initAni() {


        // The expand sets grow further and faster from ani1 to ani4, ranging from 1.1x over 1500
        // ms up to 1.45x over 800 ms.
        mAnimationSet1 = initAnimationSet(1.1f, 1.1f, 1500);
        mAnimationSet2 = initAnimationSet(1.23f, 1.23f, 1200);
        mAnimationSet3 = initAnimationSet(1.36f, 1.36f, 1000);
        mAnimationSet4 = initAnimationSet(1.45f, 1.45f, 800);


        // The shrink sets start at the same scales as their expand partners, and all run OFFSET ms
        // back to 1x.
        mAnimationSet5 = initReturnAnimationSet(1.1f, 1.1f, OFFSET);
        mAnimationSet6 = initReturnAnimationSet(1.23f, 1.23f, OFFSET);
        mAnimationSet7 = initReturnAnimationSet(1.36f, 1.36f, OFFSET);
        mAnimationSet8 = initReturnAnimationSet(1.45f, 1.45f, OFFSET);

        showWaveAnimation();

    }


    /**
     * Builds one expand set: a scale from 1 to X/Y about the view's centre plus a fade from 1 to
     * 0.2, both over time ms and held at their end state by fillAfter. Passing true shares one
     * interpolator, so both curves move in step.
     */
    private AnimationSet initAnimationSet(float X, float Y, int time) {
        AnimationSet mAnimationSet;

        mAnimationSet = new AnimationSet(true);
        ScaleAnimation mScaleAnimation;
        mScaleAnimation = new ScaleAnimation(1f, X, 1f, Y, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mScaleAnimation.setDuration(time);
        mScaleAnimation.setRepeatCount(0);
        mScaleAnimation.setFillAfter(true);

        // 透明度
        AlphaAnimation mAlphaAnimation = new AlphaAnimation(1f, 0.2f);
        mAlphaAnimation.setDuration(time);
        mAlphaAnimation.setRepeatCount(0);
        mAlphaAnimation.setFillAfter(true);

        mAnimationSet.addAnimation(mScaleAnimation);
        mAnimationSet.addAnimation(mAlphaAnimation);
        return mAnimationSet;
    }

    /**
     * Mirror of initAnimationSet: scales from X/Y back to 1 while alpha rises from 0.1 to 1, so
     * each cycle ends fully opaque at normal size.
     */
    private AnimationSet initReturnAnimationSet(float X, float Y, int time) {
        AnimationSet mAnimationSet;

        mAnimationSet = new AnimationSet(true);
        ScaleAnimation mScaleAnimation;
        mScaleAnimation = new ScaleAnimation(X, 1f, Y, 1f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mScaleAnimation.setDuration(time);
        mScaleAnimation.setRepeatCount(0);
        mScaleAnimation.setFillAfter(true);

        // 透明度
        AlphaAnimation mAlphaAnimation = new AlphaAnimation(0.1f, 1f);
        mAlphaAnimation.setDuration(time);
        mAlphaAnimation.setRepeatCount(0);
        mAlphaAnimation.setFillAfter(true);

        mAnimationSet.addAnimation(mScaleAnimation);
        mAnimationSet.addAnimation(mAlphaAnimation);
        return mAnimationSet;
    }


    //调用波动的动画
    private void showWaveAnimation() {

        mHandler.sendEmptyMessage(MSG_WAVE_ANIMATION_GO);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Records the visible state as a string in the shared RandomSelectActivityIsDestroy
        // singleton; onStop overwrites it with stop.
        RandomSelectActivityIsDestroy.getInstance().setShifouyunxing("start");
    }

    @Override
    protected void onStop() {
        super.onStop();
        RandomSelectActivityIsDestroy.getInstance().setShifouyunxing("stop");
    }

    @Override
    protected void onDestroy() {
        // Removing all pending messages before super breaks the self-posting loop, which would
        // otherwise keep firing and animating views of a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void turnNext(String activityId) {
        // Called by the presenter on success; forwards the same course and class info together
        // with the new activity id.
        RandomSelectDetailActivity.start(this, getCourseInfo(), getClassInfo(),activityId);

    }
}
