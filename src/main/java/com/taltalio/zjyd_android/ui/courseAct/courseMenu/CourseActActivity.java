/*
 * Runs a course's in-class screen: two tabs (activities and resources) in a view pager, and a
 * popup menu that picks one of the course phases. The current phase is kept in nowIndex (2, 3 or
 * 4). It decides the step id and showId sent to mobile teaching. When the remote screen tag is 2,
 * it also decides the displayOrder (0, 1 or 2) sent through the presenter. A phase can change from
 * a popup click or from a PopSelectedCurNum event. Presenter callbacks set the remote screen tag
 * back to 1 after casting stops or the class ends. Course and class info are read from the
 * launching intent's extras on every access.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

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
import com.taltalio.zjyd_android.ui.courseAct.ContrastImg.requestVo.TurnClassRq;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Event.CourseReadyType;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Event.CourseResType;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Event.WSCourseActAbord;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.IsActivityDestory.CourseActActivityIsDestroy;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.fragment.CourseReadyFrag;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.fragment.CourseResFrag;
import com.taltalio.zjyd_android.ui.courseCatalog.StepIdUtil.StepIdSave;
import com.taltalio.zjyd_android.ui.courseCurrentAct.CourseCurActActivity;
import com.taltalio.zjyd_android.ui.courseCurrentAct.Event.PopSelectedCurNum;
import com.taltalio.zjyd_android.ui.main.MainActivity;
import com.taltalio.zjyd_android.ui.mobileTeaching.MobileTeachingActivity;
import com.taltalio.zjyd_android.ui.mobileTeaching.MobileTeachingContentActivity;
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

public class CourseActActivity extends BaseLoadDialogActivity<CourseActContract.IPresenter> implements CourseActContract.IView {


    @BindView(R.id.iv_banner_common)
    RelativeLayout ivBannerCommon;
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBack;          //返回按钮
    @BindView(R.id.iv_title)
    TextView ivTitle;               //toolbar标题
    @BindView(R.id.indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R.id.viewPager)
    SViewPager ivViewpager;
    @BindView(R.id.iv_title_root)
    RelativeLayout iv_title_root;
    @BindView(R.id.RemoteStatusTx)
    TextView RemoteStatusTx;
    @BindView(R.id.classStatus)
    TextView classStatus;
    /**
     * Starts at 3 to match the initial popup marker (Img3) and the initial title. Popup rows set
     * it to 1 to 4. Only 2, 3 and 4 pick a stepId and showId in the bannerTb1 branch.
     */
    private int nowIndex=3;
    private IndicatorViewPager indicatorViewPager;
    private IndicatorPagerComAdapter indicatorPagerAdapter;
    /**
     * Both fragments are created again on every intInDicator call, so these fields always point to
     * the current tab pages.
     */
    private Fragment courseReadyFrag;
    private Fragment courseResFrag;
    /**
     * Holds the tab title/fragment pairs for the adapter. It is created in onInit before
     * intInDicator runs, because intInDicator clears it and refills it.
     */
    private List<IndicatorComBean> tabViewPagers;

    /**
     * The PopupWindow is created once in initPop. Its dismiss listener restores the window dimming
     * set by the img click.
     */
    private PopupWindow courseActPop;
    @BindView(R.id.img)
    ImageView Img;
    @BindView(R.id.centerRoot)
    LinearLayout centerRoot;
    @BindView(R.id.QrCodeImg)
    ImageView QrCodeImg;
    @BindView(R.id.bannerTb1)
    LinearLayout bannerTb1;
    @BindView(R.id.bannerTb2)
    ImageView bannerTb2;
    @BindView(R.id.bannerTb3)
    LinearLayout bannerTb3;
    /**
     * Selection markers inside the popup, looked up in setListener. Every phase switch sets
     * exactly one of them to ic_pop_sel and the rest to ic_pop_unsel.
     */
    private ImageView Img1,Img2,Img3,Img4;

    /**
     * Puts both objects into the bundle as Serializable extras, under the keys that getCourseInfo
     * and getClassInfo read back.
     */
    public static void start(Activity activity, CourseInfo courseInfo, LvItem classInfo){
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseInfo",courseInfo);
        bundle.putSerializable("classInfo",classInfo);
        StartUtil.start(activity,CourseActActivity.class,bundle);
    }
    /**
     * Each call reads and casts the extra again from getIntent(); nothing is cached in a field.
     */
    public CourseInfo getCourseInfo() {
        return (CourseInfo) getIntent().getSerializableExtra("courseInfo");
    }
    public LvItem getClassInfo() {
        return (LvItem) getIntent().getSerializableExtra("classInfo");
    }

    @Override
    protected CourseActContract.IPresenter createPresenter() {
        return new CourseActPresenter();
    }

    /**
     * Order matters here. onInit binds the views and builds the popup before onListener attaches
     * click handlers. EventBus registration comes last, so the subscriber methods, which touch
     * Img1 to Img4 and ivTitle, only run once those views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit();
        onListener();
        EventBus.getDefault().register(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_act;
    }

    /**
     * Pairs with the register call in onCreate. Without it EventBus would keep a reference to the
     * destroyed activity and keep delivering events to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ButterKnife.bind must run first, because every later line here uses bound fields such as
     * ivTitle and iv_title_root.
     */
    private void onInit() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(iv_title_root).init();
        tabViewPagers = new ArrayList<>();
        ivTitle.setText("课堂教学");
        // A classStatus of 3 shows the ended label. The bannerTb3 handler checks the same value
        // before offering to end the class.
        if (getClassInfo().classStatus==3){
            classStatus.setText("已下课");
        }
        initPop();
        intInDicator();
    }

    /**
     * A new intent delivered to this activity rebuilds the tab list with fresh fragment instances.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intInDicator();
    }

    /**
     * Fills the two tabs, configures the pager and the underline indicator, and only then attaches
     * the adapter through IndicatorViewPager, so the indicator is fully set up before its tabs are
     * drawn.
     */
    private void intInDicator() {
        courseReadyFrag = new CourseReadyFrag();
        courseResFrag = new CourseResFrag(getCourseInfo(),getClassInfo());
        tabViewPagers.clear();
        tabViewPagers.add(new IndicatorComBean("课堂活动",courseReadyFrag));
        tabViewPagers.add(new IndicatorComBean("课堂资源",courseResFrag));
        ivViewpager.setCanScroll(true);
        // With two pages and a limit of 2, the page that is not shown stays alive instead of being
        // destroyed when the user swipes away.
        ivViewpager.setOffscreenPageLimit(2);

        // The underline bar is 1.5dp thick, drawn in bcBlue and fixed to the dp_62 dimension in
        // width.
        ColorBar colorBar = new ColorBar(this, ContextCompat.getColor(this,R.color.bcBlue), (int) ScreenUtil.dp2px(1.5f));
        colorBar.setWidth((int) getResources().getDimension(R.dimen.dp_62));
        ivIndicator.setScrollBar(colorBar);
        indicatorPagerAdapter = new IndicatorPagerComAdapter(this, getSupportFragmentManager(), tabViewPagers);
        indicatorPagerAdapter.setEnableNumber(false);
        // Colors each tab's iv_msg text bcBlue when selected and tcBlack otherwise, blending
        // between the two during swipes.
        ivIndicator.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                return tabItemView.findViewById(R.id.iv_msg);
            }
        }.setColor(ContextCompat.getColor(this, R.color.bcBlue), ContextCompat.getColor(this, R.color.tcBlack)));

        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    /**
     * All six views share one listener, which dispatches on the clicked view's id.
     */
    private void onListener() {
        ivTitleBack.setOnClickListener(onNoDoubleClickListener);
        Img.setOnClickListener(onNoDoubleClickListener);
        QrCodeImg.setOnClickListener(onNoDoubleClickListener);
        bannerTb1.setOnClickListener(onNoDoubleClickListener);
        bannerTb2.setOnClickListener(onNoDoubleClickListener);
        bannerTb3.setOnClickListener(onNoDoubleClickListener);
    }

    /**
     * Re-applies the shared remote screen status to the label every time the activity comes back
     * to the foreground, so a change made in another screen through the RemoteScreenStatus
     * singleton shows up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        RemoteScreenStatus.getInstance().setRemoteScreenTxt(RemoteStatusTx);
    }

    /**
     * The content view is inflated and setListener is wired on every call, but the PopupWindow and
     * its size and focus settings are created only when the field is still null.
     */
    private void initPop() {
        View popupWindow_view= LayoutInflater.from(this).inflate(R.layout.pop_coures_act, null);
        setListener(popupWindow_view);
        if (courseActPop==null){
            courseActPop=new PopupWindow(this);
            courseActPop.setContentView(popupWindow_view);
            courseActPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            courseActPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            courseActPop.setFocusable(true);
        }
        courseActPop.setBackgroundDrawable(new BitmapDrawable());
        courseActPop.setAnimationStyle(R.style.animTranslate);
        // Undoes the dimming added in the img click case: alpha goes back to 1.0 and
        // FLAG_DIM_BEHIND is cleared.
        courseActPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //pop关闭后 阴影恢复
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Dismisses only when the popup is showing, so calling this with a closed popup does nothing.
     */
    private void hidePop() {
        if (courseActPop.isShowing()){
            courseActPop.dismiss();
        }
    }
    /**
     * Looks up the four popup rows and their markers and sets the initial marker state to the
     * third row, matching nowIndex = 3.
     */
    private void setListener(View popupWindow_view) {
        LinearLayout typeOne = popupWindow_view.findViewById(R.id.typeOne);
        LinearLayout typeTwo = popupWindow_view.findViewById(R.id.typeTwo);
        LinearLayout typeThree = popupWindow_view.findViewById(R.id.typeThree);
        LinearLayout typeFour = popupWindow_view.findViewById(R.id.typeFour);
        Img1 = popupWindow_view.findViewById(R.id.type1);
        Img2 = popupWindow_view.findViewById(R.id.type2);
        Img3 = popupWindow_view.findViewById(R.id.type3);
        Img4 = popupWindow_view.findViewById(R.id.type4);

        Img1.setImageResource(R.drawable.ic_pop_unsel);
        Img2.setImageResource(R.drawable.ic_pop_unsel);
        Img3.setImageResource(R.drawable.ic_pop_sel);
        Img4.setImageResource(R.drawable.ic_pop_unsel);

        // This row opens CourseCurActActivity instead of changing the markers or the title. It
        // sets nowIndex to 1, which matches none of the bannerTb1 cases, so stepId and showId stay
        // unset there.
        typeOne.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hidePop();
                CourseCurActActivity.start(CourseActActivity.this,getCourseInfo(),getClassInfo());
                nowIndex=1;
            }
        });
        // Switches to the before-class phase. It updates the markers and the title, posts
        // "courseBefore" to both fragment event types, and closes the popup. While casting (tag 2)
        // it sends displayOrder 0 through the presenter.
        typeTwo.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Img1.setImageResource(R.drawable.ic_pop_unsel);
                Img2.setImageResource(R.drawable.ic_pop_sel);
                Img3.setImageResource(R.drawable.ic_pop_unsel);
                Img4.setImageResource(R.drawable.ic_pop_unsel);
                ivTitle.setText("课前预习");
                EventBus.getDefault().post(new CourseReadyType("courseBefore"));
                EventBus.getDefault().post(new CourseResType("courseBefore"));
                hidePop();

                nowIndex=2;
                if (RemoteScreenStatus.getInstance().getRemoteScreenTag() == 2){
                    TurnClassRq turnClassRq = new TurnClassRq();
                    turnClassRq.catalogId = getClassInfo().catalogId;
                    turnClassRq.classroomId = getClassInfo().id;
                    turnClassRq.courseId = getClassInfo().courseId;
                    turnClassRq.displayOrder = 0;
                    getPresenter().setTurnClass(turnClassRq);
                }
            }
        });
        // Same steps for the in-class phase: posts "courseBeing", sets nowIndex to 3 and, while
        // casting, sends displayOrder 1.
        typeThree.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Img1.setImageResource(R.drawable.ic_pop_unsel);
                Img2.setImageResource(R.drawable.ic_pop_unsel);
                Img3.setImageResource(R.drawable.ic_pop_sel);
                Img4.setImageResource(R.drawable.ic_pop_unsel);
                ivTitle.setText("课堂教学");
                EventBus.getDefault().post(new CourseReadyType("courseBeing"));
                EventBus.getDefault().post(new CourseResType("courseBeing"));
                hidePop();
                nowIndex=3;
                if (RemoteScreenStatus.getInstance().getRemoteScreenTag() == 2){
                    TurnClassRq turnClassRq = new TurnClassRq();
                    turnClassRq.catalogId = getClassInfo().catalogId;
                    turnClassRq.classroomId = getClassInfo().id;
                    turnClassRq.courseId = getClassInfo().courseId;
                    turnClassRq.displayOrder = 1;
                    getPresenter().setTurnClass(turnClassRq);
                }
            }
        });
        // Same steps for the after-class phase: posts "courseAfter", sets nowIndex to 4 and, while
        // casting, sends displayOrder 2. In every case displayOrder equals nowIndex minus 2.
        typeFour.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Img1.setImageResource(R.drawable.ic_pop_unsel);
                Img2.setImageResource(R.drawable.ic_pop_unsel);
                Img3.setImageResource(R.drawable.ic_pop_unsel);
                Img4.setImageResource(R.drawable.ic_pop_sel);
                ivTitle.setText("课后复习");
                EventBus.getDefault().post(new CourseReadyType("courseAfter"));
                EventBus.getDefault().post(new CourseResType("courseAfter"));
                hidePop();
                nowIndex=4;
                if (RemoteScreenStatus.getInstance().getRemoteScreenTag() == 2){
                    TurnClassRq turnClassRq = new TurnClassRq();
                    turnClassRq.catalogId = getClassInfo().catalogId;
                    turnClassRq.classroomId = getClassInfo().id;
                    turnClassRq.courseId = getClassInfo().courseId;
                    turnClassRq.displayOrder = 2;
                    getPresenter().setTurnClass(turnClassRq);
                }
            }
        });
    }
    /**
     * Stores "start" in the CourseActActivityIsDestroy singleton while the activity is visible.
     * onStop replaces it with "stop", so other code can check whether this screen is showing.
     */
    @Override
    protected void onStart() {
        super.onStart();
        CourseActActivityIsDestroy.getInstance().setShifouyunxing("start");
    }
    @Override
    protected void onStop() {
        super.onStop();
        CourseActActivityIsDestroy.getInstance().setShifouyunxing("stop");
    }

    /**
     * The OnNoDoubleClickListener base class filters repeated taps before onNoDoubleClick runs, so
     * one rapid double tap does not open two dialogs or activities.
     */
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()){
                case R.id.iv_title_back_btn:
                    finish();
                    break;
                // Dims the window to alpha 0.5 with FLAG_DIM_BEHIND, then drops the popup below
                // Img, shifted 13dp to the right. The dismiss listener set in initPop restores the
                // window.
                case R.id.img:
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 0.5f;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(lp);
                    courseActPop.showAsDropDown(Img, (int) ScreenUtil.dp2px(13f),0);
                    break;
                // Asks the presenter for a QR code for this course. The presenter delivers the
                // result back through showQrCodeDialog.
                case R.id.QrCodeImg:
                    getPresenter().requestQrcode(getClassInfo().courseId);
                    break;
                // With remote screen tag 1, this builds a mobile teaching request. With tag 2, it
                // asks the user to confirm before stopping the cast. Any other tag value does
                // nothing.
                case R.id.bannerTb1:
                    if (RemoteScreenStatus.getInstance().getRemoteScreenTag() == 1){
                        QRCodeRq qrCodeRq = new QRCodeRq();
                        qrCodeRq.type = "0";
                        qrCodeRq.activityType = "0";
                        qrCodeRq.courseId = getClassInfo().courseId;
                        qrCodeRq.classroomId= getClassInfo().id;
                        qrCodeRq.catalogId = getClassInfo().catalogId;
                        // The step id source and showId follow the phase. For example, nowIndex 2
                        // uses getStepBefore with showId "0", 3 uses getStepId with "1", and 4
                        // uses getStepAfter with "2".
                        if(nowIndex == 2){
                            qrCodeRq.stepId = StepIdSave.getInstance().getStepBefore();
                            qrCodeRq.showId = "0";
                        }
                        if(nowIndex == 3){
                            qrCodeRq.stepId = StepIdSave.getInstance().getStepId();
                            qrCodeRq.showId = "1";
                        }
                        if(nowIndex == 4){
                            qrCodeRq.stepId = StepIdSave.getInstance().getStepAfter();
                            qrCodeRq.showId = "2";
                        }
                        MobileTeachingActivity.start(CourseActActivity.this,qrCodeRq);
                    } else if (RemoteScreenStatus.getInstance().getRemoteScreenTag() == 2){    //已投屏
                        DialogManage.createHintDialog().setConfirmTx("确定")
                                .setCancelTx("取消")
                                .setMsg("是否确定中断投屏?")
                                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                                    @Override
                                    public void onConfirm(DialogHint dialog) {
                                        // Sends the course, catalog and classroom ids to the
                                        // presenter, which stops the remote screen.
                                        getPresenter().stopRemoteScreen(getClassInfo().courseId,getClassInfo().catalogId,getClassInfo().id);
                                    }
                                    @Override
                                    public void onCancel(DialogHint dialog) {
                                    }
                                }).show(getSupportFragmentManager(),"");
                    }
                    break;
                case R.id.bannerTb2:    //手机授课
                    ImgReroteAni.startAni(bannerTb2,CourseActActivity.this);
                    MobileTeachingContentActivity.start(CourseActActivity.this,getCourseInfo(),getClassInfo());
                    break;
                case R.id.bannerTb3:

                    // A class already at status 3 only shows a toast and returns before the
                    // confirm dialog is built.
                    if (getClassInfo().classStatus ==3) {
                        ToastManage.show("该课程已下课");
                        return;
                    }
                    DialogManage.createHintDialog().setConfirmTx("确定")
                            .setCancelTx("取消")
                            .setMsg("确定要进行下课操作么")
                            .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                                @Override
                                public void onConfirm(DialogHint dialog) {
                                    // Calls the presenter's endCourse with the classroom id and 2.
                                    // On success the presenter calls back endClassSuccess.
                                    getPresenter().endCourse(getClassInfo().id,2);
                                }
                                @Override
                                public void onCancel(DialogHint dialog) {
                                }
                            }).show(getSupportFragmentManager(),"");
                    break;
            }
        }
    };

    /**
     * Applies a phase chosen on another screen. It updates the markers, title, nowIndex and
     * displayOrder the same way the popup rows do, but it posts no fragment events and does not
     * dismiss the popup. Case 1 leaves everything as it is, and values other than 1 to 4 are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PopCurSelected(PopSelectedCurNum popSelectedCurNum){
        switch (popSelectedCurNum.PopSelected){
            case 1:
                break;
            case 2:
                Img1.setImageResource(R.drawable.ic_pop_unsel);
                Img2.setImageResource(R.drawable.ic_pop_sel);
                Img3.setImageResource(R.drawable.ic_pop_unsel);
                Img4.setImageResource(R.drawable.ic_pop_unsel);
                ivTitle.setText("课前预习");
                nowIndex=2;
                if (RemoteScreenStatus.getInstance().getRemoteScreenTag() == 2) {
                    TurnClassRq turnClassRq = new TurnClassRq();
                    turnClassRq.catalogId = getClassInfo().catalogId;
                    turnClassRq.classroomId = getClassInfo().id;
                    turnClassRq.courseId = getClassInfo().courseId;
                    turnClassRq.displayOrder = 0;
                    getPresenter().setTurnClass(turnClassRq);
                }
                break;
            case 3:
                Img1.setImageResource(R.drawable.ic_pop_unsel);
                Img2.setImageResource(R.drawable.ic_pop_unsel);
                Img3.setImageResource(R.drawable.ic_pop_sel);
                Img4.setImageResource(R.drawable.ic_pop_unsel);
                ivTitle.setText("课堂教学");
                nowIndex=3;
                if (RemoteScreenStatus.getInstance().getRemoteScreenTag() == 2) {
                    TurnClassRq turnClassRq = new TurnClassRq();
                    turnClassRq.catalogId = getClassInfo().catalogId;
                    turnClassRq.classroomId = getClassInfo().id;
                    turnClassRq.courseId = getClassInfo().courseId;
                    turnClassRq.displayOrder = 1;
                    getPresenter().setTurnClass(turnClassRq);
                }
                break;
            case 4:
                Img1.setImageResource(R.drawable.ic_pop_unsel);
                Img2.setImageResource(R.drawable.ic_pop_unsel);
                Img3.setImageResource(R.drawable.ic_pop_unsel);
                Img4.setImageResource(R.drawable.ic_pop_sel);
                ivTitle.setText("课后复习");
                nowIndex=4;
                if (RemoteScreenStatus.getInstance().getRemoteScreenTag() == 2) {
                    TurnClassRq turnClassRq = new TurnClassRq();
                    turnClassRq.catalogId = getClassInfo().catalogId;
                    turnClassRq.classroomId = getClassInfo().id;
                    turnClassRq.courseId = getClassInfo().courseId;
                    turnClassRq.displayOrder = 2;
                    getPresenter().setTurnClass(turnClassRq);
                }
                break;
        }
    }

    /**
     * Shows the code string returned by the presenter in a QR code dialog.
     */
    @Override
    public void showQrCodeDialog(String code) {
        DialogManage.createQrCodeDialog(code,CourseActActivity.this).show(getSupportFragmentManager(),"");
    }

    /**
     * Called after the cast stops. It sets the shared tag back to 1 and refreshes the status
     * label, so bannerTb1 again leads to mobile teaching.
     */
    @Override
    public void updateScreenStatus() {
        RemoteScreenStatus.getInstance().setRemoteScreenTag(1);
        RemoteScreenStatus.getInstance().setRemoteScreenTxt(RemoteStatusTx);
    }

    /**
     * After the class ends, this resets the shared remote screen tag and the websocket status to
     * 1. It then disconnects the app's socket before opening MainActivity.
     */
    @Override
    public void endClassSuccess() {
        //下课成功
        RemoteScreenStatus.getInstance().setRemoteScreenTag(1);
        WSStatus.getInstance().setWSConnectStatus(1);
        MyApp.getApp().getAppThenConnectFucation().disConnectSocket();
        StartUtil.start(CourseActActivity.this,MainActivity.class,true);
    }

    /**
     * A cast aborted over the websocket leaves the screen in the same state as updateScreenStatus:
     * tag 1 and a refreshed label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AbordMission(WSCourseActAbord wsCourseActAbord){
        AbordMission abordMission = wsCourseActAbord.abordMission;
        RemoteScreenStatus.getInstance().setRemoteScreenTag(1);
        RemoteScreenStatus.getInstance().setRemoteScreenTxt(RemoteStatusTx);
    }

    /**
     * Exposes the current phase number (1 to 4) to other code, such as the hosted fragments.
     */
    public int getNowIndex() {
        return nowIndex;
    }
}
