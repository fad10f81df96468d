/*
 * Shows a remote-control screen for a course resource being cast and sends volume, progress and
 * play/pause commands through the presenter. The resource descriptor arrives as a sticky EventBus
 * CourseActIds event, which onInit receives when it registers and then reads at once, so the event
 * must be posted before this activity starts. onCreate binds views, fills them from that
 * descriptor and the class extra, wires the listeners, and only then starts the presenter. The
 * presenter reports back through the view methods at the end of the class. The shared
 * RemoteScreenStatus tag decides whether leaving or pressing the first banner button goes through
 * the presenter or acts locally.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseResRemote;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android.MyApp;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.WSsocket.receiver.entity.WSStatus;
import com.taltalio.zjyd_android.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android.beans.CourseActIds;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.beans.RemoteScreenStatus;
import com.taltalio.zjyd_android.beans.requestVo.QRCodeRq;
import com.taltalio.zjyd_android.dialogs.DialogHint;
import com.taltalio.zjyd_android.dialogs.DialogManage;
import com.taltalio.zjyd_android.ui.courseCatalog.StepIdUtil.StepIdSave;
import com.taltalio.zjyd_android.ui.main.MainActivity;
import com.taltalio.zjyd_android.ui.mobileTeaching.MobileTeachingActivity;
import com.taltalio.zjyd_android.ui.mobileTeaching.MobileTeachingContentActivity;
import com.taltalio.zjyd_android.utils.ImgReroteAni;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.ToastManage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemoteResActivity extends BaseLoadDialogActivity<IRemoteResContract.IPresenter> implements IRemoteResContract.IView {

    /**
     * Page types passed to setViewStyleByPageType: documents enable up/down and hide the volume
     * panel, audio/video enables left/right and shows it.
     */
    public static final int PAGE_TYPE_DOC = 0;
    public static final int PAGE_TYPE_AV = 1;

    /**
     * Starts the activity with no extras, so getCourseInfo and getClassInfo return null; onInit
     * and the end-class button dereference getClassInfo(), so those paths expect the other
     * overload.
     */
    public static void start(Activity activity) {
        StartUtil.start(activity, RemoteResActivity.class);
    }

    public static void start(Activity activity, CourseInfo courseInfo, LvItem classInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseInfo", courseInfo);
        bundle.putSerializable("classInfo", classInfo);
        StartUtil.start(activity, RemoteResActivity.class, bundle);
    }

    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_right_btn)
    TextView ivTitleRightBtn;

    /**
     * Read from the launching intent on every call instead of being cached in a field.
     */
    public CourseInfo getCourseInfo() {
        return (CourseInfo) getIntent().getSerializableExtra("courseInfo");
    }

    public LvItem getClassInfo() {
        return (LvItem) getIntent().getSerializableExtra("classInfo");
    }

    private CourseActIds courseActIds;
    /**
     * Sticky with MAIN mode, so registering in onInit on the main thread delivers the last posted
     * descriptor before register returns.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CourseActIds courseActIds) {
        this.courseActIds = courseActIds;
        // Removing the sticky event after storing it keeps a later launch of this screen from
        // picking up this stale descriptor.
        EventBus.getDefault().removeStickyEvent(courseActIds);
    }

    @Override
    protected IRemoteResContract.IPresenter createPresenter() {
        return new RemoteResPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remote_res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit();
        onListener();

        // Started last so any view callback it makes finds the views bound and the listeners in
        // place.
        getPresenter().start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //更新投屏状态提示
        RemoteScreenStatus.getInstance();
        RemoteScreenStatus.setRemoteScreenTxt(RemoteStatusTx);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onInit; without it the bus would keep this destroyed
        // activity as a subscriber.
        EventBus.getDefault().unregister(this);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_title_back_btn:
                case R.id.iv_title_right_btn:
                    // Tag 2 hands leaving to the presenter's finshPreview instead of closing
                    // directly; the hardware back key in onKeyDown follows the same rule.
                    if (RemoteScreenStatus.getInstance().getRemoteScreenTag() == 2) {
                        getPresenter().finshPreview();
                    } else {
                        finish();
                    }
                    break;
                case R.id.remoteResVoice:
                    // Volume is kept as 0..100 in steps of 10 and sent as a fraction of
                    // maxSchedule; from 50 this button gives 40 and sends 0.4f, and from 5 it
                    // clamps to 0.
                    if (currentVolume - 10 < 0) {
                        currentVolume = 0;
                    } else {
                        currentVolume = currentVolume - 10;
                    }
                    float voice = ((float) currentVolume / maxSchedule);
                    getPresenter().remoteResControlVoice(voice);
                    break;
                // Raises volume by 10, clamped at 100; with maxSchedule at 100 the value sent is
                // at most 1.0f.
                case R.id.remoteResVoice2:
                    if (currentVolume + 10 > 100) {
                        currentVolume = 100;
                    } else {
                        currentVolume = currentVolume + 10;
                    }
                    float voice2 = ((float) currentVolume / maxSchedule);
                    getPresenter().remoteResControlVoice(voice2);
                    break;
                // Mute is the only volume button that also updates the bar and icon locally; the
                // other two wait for updateControlVoice.
                case R.id.remoteResVoice3:
                    currentVolume = 0;
                    RemoteResProgress.setProgress(0);
                    updateRemoteResVoice();
                    getPresenter().remoteResControlVoice((float) currentVolume / maxSchedule);
                    break;
                case R.id.up:
                    // Each direction button is ignored until setViewStyleByPageType enables it for
                    // the current page type.
                    if (!isClickUp) return;
                    // currentSchedule is only clamped locally to 0..maxSchedule; the presenter
                    // receives just a step of -1 or 1, not the new position.
                    if (currentSchedule + 1 > maxSchedule) {
                        currentSchedule = maxSchedule;
                    } else {
                        currentSchedule = currentSchedule + 1;
                    }
                    getPresenter().remoteResControlSchedule(-1);
                    break;
                case R.id.down:
                    if (!isClickDown) return;
                    if (currentSchedule - 1 < 0) {
                        currentSchedule = 0;
                    } else {
                        currentSchedule = currentSchedule - 1;
                    }
                    getPresenter().remoteResControlSchedule(1);
                    break;
                // Left and right move currentSchedule by 5 instead of 1; for example, 3 minus 5
                // clamps to 0.
                case R.id.left:
                    if (!isClickLeft) return;
                    if (currentSchedule - 5 < 0) {
                        currentSchedule = 0;
                    } else {
                        currentSchedule = currentSchedule - 5;
                    }
                    getPresenter().remoteResControlSchedule(-1);
                    break;
                case R.id.right:
                    if (!isClickRight) return;
                    if (currentSchedule + 5 > maxSchedule) {
                        currentSchedule = maxSchedule;
                    } else {
                        currentSchedule = currentSchedule + 5;
                    }
                    getPresenter().remoteResControlSchedule(1);
                    break;
                case R.id.iv_schedule_btn:
                    // isPlaying starts false and is flipped before sending, so the first tap sends
                    // 1 and shows the pause icon; the presenter gets 1 for play and 0 for pause.
                    isPlaying = (!isPlaying);
                    if (isPlaying) {
                        schedule.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play_pause, 0, 0, 0);
                    } else {
                        schedule.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play_start, 0, 0, 0);
                    }
                    int playState =  isPlaying ? 1 : 0;
                    getPresenter().remoteResControlPlayAndPause(playState);
                    break;
            }
        }
    };

    /**
     * Banner buttons use the no-double-click listener because each opens an activity or a dialog.
     */
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.bannerTb1:
                    // Tag 1 opens the mobile teaching screen with a request built from the
                    // descriptor; tag 2 instead asks to confirm stopping the cast, and any other
                    // tag does nothing.
                    if (RemoteScreenStatus.getInstance().getRemoteScreenTag() == 1) {
                        QRCodeRq qRCodeRq = new QRCodeRq();
                        qRCodeRq.type = "2";
                        qRCodeRq.activityType = "0";
                        qRCodeRq.courseId = courseActIds.courseId;
                        qRCodeRq.classroomId = courseActIds.classroomId;
                        qRCodeRq.catalogId = courseActIds.catalogId;

                        // nowIndex 2, 3 and 4 pick the before, current and after step ids saved in
                        // StepIdSave; any other value leaves stepId unset on the request.
                        if(courseActIds.nowIndex==2){
                            qRCodeRq.stepId = StepIdSave.getInstance().getStepBefore();
                        }
                        if(courseActIds.nowIndex==3){
                            qRCodeRq.stepId = StepIdSave.getInstance().getStepId();
                        }
                        if(courseActIds.nowIndex==4){
                            qRCodeRq.stepId = StepIdSave.getInstance().getStepAfter();
                        }
                        qRCodeRq.showId = courseActIds.id;
                        MobileTeachingActivity.start(RemoteResActivity.this, qRCodeRq);
                    } else if (RemoteScreenStatus.getInstance().getRemoteScreenTag() == 2) {
                        //确认中断投屏
                        DialogManage.createHintDialog()
                                .setConfirmTx("确定")
                                .setCancelTx("取消")
                                .setMsg("是否确定中断投屏?")
                                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                                    @Override
                                    public void onConfirm(DialogHint dialogHint) {
                                        // Reads courseActIds when confirmed, so the stop request
                                        // uses the descriptor as it is at that moment.
                                        getPresenter().stopRemoteScreen(courseActIds.courseId,courseActIds.catalogId,courseActIds.id);
                                    }

                                    @Override
                                    public void onCancel(DialogHint dialogHint) {
                                    }
                                })
                                .show(getSupportFragmentManager(), "");
                    }
                    break;
                case R.id.bannerTb2:
                    // Plays the button animation and then opens the content screen with this
                    // activity's own course and class extras.
                    ImgReroteAni.startAni(bannerTb2, RemoteResActivity.this);
                    MobileTeachingContentActivity.start(RemoteResActivity.this, getCourseInfo(), getClassInfo());
                    break;
                case R.id.bannerTb3:
                    LvItem classinfo = getClassInfo();
                    // Class status 3 means the class has already ended, so a toast is shown and no
                    // dialog opens.
                    if (classinfo.classStatus == 3) {
                        ToastManage.show("该课程已下课");
                        return;
                    }
                    //下课
                    DialogManage.createHintDialog()
                            .setConfirmTx("确定")
                            .setCancelTx("取消")
                            .setMsg("确定要进行下课操作么")
                            .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                                @Override
                                public void onConfirm(DialogHint dialogHint) {
                                    // Uses the class id from the intent extra; the presenter
                                    // answers through endClassSuccess.
                                    getPresenter().endCourse(getClassInfo().id, 2);
                                }

                                @Override
                                public void onCancel(DialogHint dialogHint) {
                                }
                            })
                            .show(getSupportFragmentManager(), "");
                    break;
            }
        }
    };

    /**
     * Plain clicks go to the control listener and the three banner buttons to the no-double-click
     * one; must run after ButterKnife.bind or the fields are still null.
     */
    private void onListener() {
        ivTitleBackBtn.setOnClickListener(onClickListener);
        ivTitleRightBtn.setOnClickListener(onClickListener);
        remoteResVoice.setOnClickListener(onClickListener);
        remoteResVoice2.setOnClickListener(onClickListener);
        remoteResVoice3.setOnClickListener(onClickListener);
        up.setOnClickListener(onClickListener);
        down.setOnClickListener(onClickListener);
        left.setOnClickListener(onClickListener);
        right.setOnClickListener(onClickListener);
        ivScheduleBtn.setOnClickListener(onClickListener);

        bannerTb1.setOnClickListener(onNoDoubleClickListener);
        bannerTb2.setOnClickListener(onNoDoubleClickListener);
        bannerTb3.setOnClickListener(onNoDoubleClickListener);
    }

    @BindView(R.id.remoteResName)
    TextView remoteResName;
    @BindView(R.id.RemoteStatusTx)
    TextView RemoteStatusTx;
    @BindView(R.id.remoteResFileName)
    TextView remoteResFileName;
    @BindView(R.id.remoteResPic)
    ImageView remoteResPic;
    @BindView(R.id.remoteResVoiceRoot)
    RelativeLayout remoteResVoiceRoot;
    @BindView(R.id.remoteResVoiceProgress)
    LinearLayout remoteResVoiceProgress;
    @BindView(R.id.RemoteResProgress)
    ProgressBar RemoteResProgress;
    @BindView(R.id.remoteResVoice)
    ImageView remoteResVoice;
    @BindView(R.id.remoteResVoice2)
    ImageView remoteResVoice2;
    @BindView(R.id.remoteResVoice3)
    ImageView remoteResVoice3;

    @BindView(R.id.classStatus)
    TextView classStatus;

    /**
     * Volume on a 0..100 scale, starting at 50; maxSchedule is also the divisor for volume
     * fractions and progress percentages.
     */
    private int currentVolume = 50;//当前音量
    private int maxSchedule = 100;//最大进度条

    private int currentSchedule = 0;//当前进度
    @BindView(R.id.one)
    RelativeLayout one;
    @BindView(R.id.up)
    ImageView up;
    @BindView(R.id.down)
    ImageView down;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.right)
    ImageView right;

    /**
     * Stay false until setViewStyleByPageType runs, so no direction button acts before the page
     * type is known.
     */
    private boolean isClickUp = false;
    private boolean isClickDown = false;
    private boolean isClickLeft = false;
    private boolean isClickRight = false;

    private boolean isPlaying = false;
    @BindView(R.id.schedule)
    TextView schedule;
    @BindView(R.id.iv_schedule_btn)
    RelativeLayout ivScheduleBtn;
    @BindView(R.id.bannerTb1)
    LinearLayout bannerTb1;
    @BindView(R.id.bannerTb2)
    ImageView bannerTb2;
    @BindView(R.id.bannerTb3)
    LinearLayout bannerTb3;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.iv_banner_common)
    RelativeLayout ivBannerCommon;

    private void onInit() {
        // Views must be bound before the statements below use them, and registering must come
        // before the first read of courseActIds because registration is what delivers it.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // Makes the status bar transparent with dark icons and pads the title view so it sits
        // below the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();
        ivTitleRightBtn.setTextColor(ContextCompat.getColor(this, R.color.tcBlue));

        // Shows the starting volume of 50 on the bar and picks the matching speaker icon.
        RemoteResProgress.setProgress(currentVolume);
        updateRemoteResVoice();
        // Media types 4 and 5 show the start icon so the button reads as paused when the screen
        // opens.
        if (getCourseActIds().mediaType == 4 || getCourseActIds().mediaType == 5) {
            isPlaying = false;
            schedule.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play_start, 0, 0, 0);
        }

        remoteResFileName.setText(courseActIds.resourceName);
        // Media types 1 and 3 to 9 each have their own icon; 2 and every other value fall back to
        // the generic one.
        if (courseActIds.mediaType == 1) {
            remoteResPic.setImageResource(R.drawable.mediatype1);
        } else if (courseActIds.mediaType == 3) {
            remoteResPic.setImageResource(R.drawable.mediatype3);
        } else if (courseActIds.mediaType == 4) {
            remoteResPic.setImageResource(R.drawable.typeimg);
        } else if (courseActIds.mediaType == 5) {
            remoteResPic.setImageResource(R.drawable.mediatype5);
        } else if (courseActIds.mediaType == 6) {
            remoteResPic.setImageResource(R.drawable.mediatype6);
        } else if (courseActIds.mediaType == 7) {
            remoteResPic.setImageResource(R.drawable.mediatype7);
        } else if (courseActIds.mediaType == 8) {
            remoteResPic.setImageResource(R.drawable.mediatype8);
        } else if (courseActIds.mediaType == 9) {
            remoteResPic.setImageResource(R.drawable.mediatype9);
        } else {
            remoteResPic.setImageResource(R.drawable.mediatype99);
        }

        // Only status 3 changes the label; other statuses keep whatever text the layout sets.
        if (getClassInfo().classStatus == 3) {
            classStatus.setText("已下课");
        }
    }

    @Override
    public void setPageTitle(String str) {
        ivTitle.setText(str);
    }

    @Override
    public void setPageTitleRight(String str) {
        ivTitleRightBtn.setText(str);
    }


    @Override
    public void setViewStyleByPageType(int pageType) {
        // The two branches set opposite arrow icons and flags; any other page type changes nothing
        // and keeps the previous state.
        if (pageType == PAGE_TYPE_DOC) {
            remoteResVoiceRoot.setVisibility(View.GONE);
            up.setImageResource(R.drawable.ic_up_click);
            down.setImageResource(R.drawable.ic_down_click);
            left.setImageResource(R.drawable.ic_left_unclick);
            right.setImageResource(R.drawable.ic_right_unclick);
            isClickUp = true;
            isClickDown = true;
            isClickLeft = false;
            isClickRight = false;
        } else if (pageType == PAGE_TYPE_AV) {
            remoteResVoiceRoot.setVisibility(View.VISIBLE);
            up.setImageResource(R.drawable.ic_up_unclick);
            down.setImageResource(R.drawable.ic_down_unclick);
            left.setImageResource(R.drawable.ic_left_click);
            right.setImageResource(R.drawable.ic_right_click);
            isClickUp = false;
            isClickDown = false;
            isClickLeft = true;
            isClickRight = true;
        }
    }

    @Override
    public CourseActIds getCourseActIds() {
        return this.courseActIds;
    }

    @Override
    public void updateControl(int type, int schedule) {
        // Type 2 carries a volume value for the bar; types 0 and 1 carry a progress value for the
        // schedule text, and other types are ignored.
        if (type == 2) {
            //更新音量
            RemoteResProgress.setProgress(schedule);
            updateRemoteResVoice();
        } else {
            //更新进度
            if (type == 0) {
                // Type 0 shows a count against maxSchedule, for example 12 gives "12/100".
                RemoteResActivity.this.schedule.setText(schedule + "/" + maxSchedule);
            } else if (type == 1) {
                //按最大进度计算百分比
                double a = schedule;
                double b = maxSchedule;
                RemoteResActivity.this.schedule.setText("已播放" + "\n" + (int) ((a / b) * 100) + "%");
            }
        }
    }

    @Override
    public void updateControlVoice(float voice) {
        // Converts the fraction back to 0..100 with truncation, for example 0.555f becomes 55.
        RemoteResProgress.setProgress((int)(voice*100));
        // The icon follows currentVolume, which this method does not change, so the icon can
        // differ from the bar here.
        updateRemoteResVoice();
    }

    @Override
    public float getCurrentVoice() {
        // Same fraction the volume buttons send, so from the starting volume of 50 this returns
        // 0.5f.
        return ((float) currentVolume / maxSchedule);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (RemoteScreenStatus.getInstance().getRemoteScreenTag() == 2) {
                getPresenter().finshPreview();
            } else {
                finish();
            }
            // Returning true consumes back in both branches, so the default handling never runs a
            // second finish.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void updateRemoteResVoice() {
        // The muted icon is used only when the volume is exactly 0; any positive step shows the
        // normal speaker.
        if (currentVolume == 0) {
            remoteResVoice.setImageResource(R.drawable.ic_voice3);
        } else {
            remoteResVoice.setImageResource(R.drawable.ic_voice);
        }
    }

    @Override
    public void updateScreenStatus() {
        //更新投屏状态提示
        RemoteScreenStatus.getInstance().setRemoteScreenTag(1);
        RemoteScreenStatus.getInstance();
        RemoteScreenStatus.setRemoteScreenTxt(RemoteStatusTx);
    }

    @Override
    public void endClassSuccess() {
        //返回首页
        RemoteScreenStatus.getInstance().setRemoteScreenTag(1);
        WSStatus.getInstance().setWSConnectStatus(1);
        MyApp.getApp().getAppThenConnectFucation().disConnectSocket();
        StartUtil.start(RemoteResActivity.this, MainActivity.class, true);
    }
}
