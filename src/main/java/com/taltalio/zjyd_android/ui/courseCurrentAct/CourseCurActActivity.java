/*
 * Shows the activities currently running in one class and lets the teacher open, close or leave
 * them. The course and class come from intent extras, the presenter loads rows through
 * RefreshLoadMoreManage into CourseCurrentAdapter, and EventBus socket events either reload the
 * list or remove one row. A popup switches to CourseActActivity after posting selection events,
 * and the banner buttons open mobile teaching, stop the remote screen or end the class. The
 * RemoteScreenStatus singleton tag decides what the first banner button and a row tap do, and it
 * is written here and read elsewhere.
 */
package com.taltalio.zjyd_android.ui.courseCurrentAct;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android.MyApp;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.WSsocket.bean.AbordMission;
import com.taltalio.zjyd_android.WSsocket.bean.FinishAct;
import com.taltalio.zjyd_android.WSsocket.receiver.entity.WSStatus;
import com.taltalio.zjyd_android.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.beans.RemoteScreenStatus;
import com.taltalio.zjyd_android.beans.requestVo.QRCodeRq;
import com.taltalio.zjyd_android.dialogs.DialogHint;
import com.taltalio.zjyd_android.dialogs.DialogManage;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.CourseActActivity;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Event.CourseReadyType;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Event.CourseResType;
import com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.RandomSelectDetailActivity;
import com.taltalio.zjyd_android.ui.courseAct.settingGroupResult.SettingGroupResultActivity;
import com.taltalio.zjyd_android.ui.courseCatalog.StepIdUtil.StepIdSave;
import com.taltalio.zjyd_android.ui.courseCurrentAct.Entity.CourseCurActEntity;
import com.taltalio.zjyd_android.ui.courseCurrentAct.Event.PopSelectedCurNum;
import com.taltalio.zjyd_android.ui.courseCurrentAct.Event.WSAnswersNewStuJoinCurClassEv;
import com.taltalio.zjyd_android.ui.courseCurrentAct.Event.WSCourseCurActAbord;
import com.taltalio.zjyd_android.ui.courseCurrentAct.Event.WSCourseCurActEv;
import com.taltalio.zjyd_android.ui.courseCurrentAct.Event.WSCourseCurDelActEv;
import com.taltalio.zjyd_android.ui.courseCurrentAct.Event.WSCourseCurFinshActEv;
import com.taltalio.zjyd_android.ui.courseCurrentAct.IsActivityDestory.CourseCurActActivityIsDestroy;
import com.taltalio.zjyd_android.ui.courseCurrentAct.adapter.CourseCurrentAdapter;
import com.taltalio.zjyd_android.ui.courseCurrentAct.requestVo.ReEntryActRq;
import com.taltalio.zjyd_android.ui.main.MainActivity;
import com.taltalio.zjyd_android.ui.mobileTeaching.MobileTeachingActivity;
import com.taltalio.zjyd_android.ui.mobileTeaching.MobileTeachingContentActivity;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.AnswerStatisticsActivity;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.requestVo.FinishActRq;
import com.taltalio.zjyd_android.utils.ErrorLayoutType;
import com.taltalio.zjyd_android.utils.ImgReroteAni;
import com.taltalio.zjyd_android.utils.RefreshLoadMoreManage;
import com.taltalio.zjyd_android.utils.ScreenUtil;
import com.taltalio.zjyd_android.utils.rv.DividerSpacingItemDecoration;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen bound to a presenter through the contract; the presenter calls back through the IView
 * methods such as showQrCodeDialog, updateScreenStatus, endClassSuccess and updateView.
 */
public class CourseCurActActivity extends BaseLoadDialogActivity<ICourseCurActContract.IPresenter> implements ICourseCurActContract.IView {


    /**
     * Filled by ButterKnife.bind in onCreate; every use of these fields must come after that call.
     */
    @BindView(R.id.iv_banner_common)
    RelativeLayout ivBannerCommon;
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;
    @BindView(R.id.img)
    ImageView Img;
    @BindView(R.id.QrCodeImg)
    ImageView QrCodeImg;
    @BindView(R.id.classStatus)
    TextView classStatus;
    @BindView(R.id.bannerTb1)
    LinearLayout bannerTb1;
    @BindView(R.id.bannerTb2)
    ImageView bannerTb2;
    @BindView(R.id.bannerTb3)
    LinearLayout bannerTb3;
    /**
     * Built lazily by getAdapter; the same instance backs the RecyclerView and the
     * RefreshLoadMoreManage, so rows loaded by the manager and rows removed by socket events act
     * on one list.
     */
    private CourseCurrentAdapter courseCurrentAdapter;
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;
    /**
     * Built lazily on first request and reused, so the refresh layout is wired to the presenter
     * only once.
     */
    private RefreshLoadMoreManage<CourseCurActEntity.DataBean> refreshLoadMoreManage;
    /**
     * Created once in initPop and shown from the title image click; it holds the four entry
     * switcher.
     */
    private PopupWindow courseActPop;
    @BindView(R.id.RemoteStatusTx)
    TextView RemoteStatusTx;
    @BindView(R.id.centerRoot)
    LinearLayout centerRoot;
    private boolean isNowAct = false;

    /**
     * Reads the extra again on every call, so it returns null if the screen was started without
     * "classInfo"; initData dereferences it at once, so callers must go through start.
     */
    public LvItem getClassInfo() {
        return (LvItem) getIntent().getSerializableExtra("classInfo");
    }

    public CourseInfo getCourseInfo() {
        return (CourseInfo) getIntent().getSerializableExtra("courseInfo");
    }

    /**
     * The bundle keys must match the ones read by getCourseInfo and getClassInfo, or both return
     * null.
     */
    public static void start(Activity context, CourseInfo courseInfo, LvItem classInfo) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("courseInfo", courseInfo);
        bundle.putSerializable("classInfo", classInfo);
        StartUtil.start(context, CourseCurActActivity.class, bundle);
    }

    @Override
    protected ICourseCurActContract.IPresenter createPresenter() {
        return new CourseCurActPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_current;
    }

    /**
     * ButterKnife.bind has to run before setListener and initData because both touch bound views,
     * and the presenter starts last so its first result finds the adapter already attached to the
     * list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();
        setListener();
        initData();
        setListener();
        getPresenter().start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Reuses the running screen and reloads the list through the refresh layout instead of
        // rebuilding it.
        getRefreshView().autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so socket events stop reaching this instance once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void setListener() {
        ivTitleBackBtn.setOnClickListener(onNoDoubleClickListener);
        Img.setOnClickListener(onNoDoubleClickListener);
        QrCodeImg.setOnClickListener(onNoDoubleClickListener);
        bannerTb1.setOnClickListener(onNoDoubleClickListener);
        bannerTb2.setOnClickListener(onNoDoubleClickListener);
        bannerTb3.setOnClickListener(onNoDoubleClickListener);
    }

    private void initData() {
        ivTitle.setText("当前活动");
        // Only classStatus 3 changes the status label; any other value keeps the layout's text.
        if(getClassInfo().classStatus == 3){
            classStatus.setText("已下课");
        }
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setNestedScrollingEnabled(false);
        DividerSpacingItemDecoration dividerSpacingItemDecoration = new DividerSpacingItemDecoration((int) getResources().getDimension(R.dimen.dp_10), 1, (int) getResources().getDimension(R.dimen.dp_10), true, false, true);

        list.addItemDecoration(dividerSpacingItemDecoration);
        // Attaching the adapter here also creates it, before the presenter's first load.
        list.setAdapter(getAdapter());
        initPop();
    }

    /**
     * Lazy single adapter with one child click listener that handles three child ids: the delay
     * button (only a toast), the shut down button and the row root.
     */
    protected CourseCurrentAdapter getAdapter() {
        if (courseCurrentAdapter == null) {
            courseCurrentAdapter = new CourseCurrentAdapter(R.layout.item_course_current, new ArrayList<CourseCurActEntity.DataBean>());
            courseCurrentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.CourseCurActDelay) {
                        ToastManage.show("该功能正在奋力开发中");
                    } else if (view.getId() == R.id.CourseCurActShutDown) {
                        // Every field of the close request comes from the tapped row except
                        // courseId, which comes from the class extra.
                        FinishActRq finishActRq = new FinishActRq();
                        finishActRq.activityId = courseCurrentAdapter.getData().get(position).id;
                        finishActRq.catalogId = courseCurrentAdapter.getData().get(position).catalogId;
                        finishActRq.classroomId = courseCurrentAdapter.getData().get(position).classroomId;
                        finishActRq.courseId = getClassInfo().courseId;
                        finishActRq.stepId = courseCurrentAdapter.getData().get(position).stepId;
                        getPresenter().finishAct(finishActRq);
                    } else if (view.getId() == R.id.root) {
                        // With remote screen tag 2 a reEntryAct request is sent as well; the
                        // detail screen below opens in every case, tag or not.
                        if (RemoteScreenStatus.getInstance().getRemoteScreenTag() == 2) {
                            ReEntryActRq reEntryActRq = new ReEntryActRq();
                            reEntryActRq.type = "1";
                            reEntryActRq.courseId = ((CourseCurActEntity.DataBean) adapter.getData().get(position)).courseId;
                            reEntryActRq.catalogId = ((CourseCurActEntity.DataBean) adapter.getData().get(position)).catalogId;
                            reEntryActRq.classroomId = ((CourseCurActEntity.DataBean) adapter.getData().get(position)).classroomId;
                            reEntryActRq.activityId = ((CourseCurActEntity.DataBean) adapter.getData().get(position)).id;
                            reEntryActRq.activityType = ((CourseCurActEntity.DataBean) adapter.getData().get(position)).activityType;
                            // Unlike the close request, stepId comes from the StepIdSave singleton
                            // rather than from the tapped row.
                            reEntryActRq.stepId = StepIdSave.getInstance().getStepId();
                            getPresenter().reEntryAct(reEntryActRq);
                        }
                        // activityType picks the detail screen: 2 opens
                        // RandomSelectDetailActivity, 5 opens SettingGroupResultActivity, and any
                        // other value opens AnswerStatisticsActivity with the type passed on.
                        if (((CourseCurActEntity.DataBean) adapter.getData().get(position)).activityType == 2) {
                            RandomSelectDetailActivity.start(CourseCurActActivity.this, getCourseInfo(), getClassInfo(), ((CourseCurActEntity.DataBean) adapter.getData().get(position)).id);
                        } else if (((CourseCurActEntity.DataBean) adapter.getData().get(position)).activityType == 5) {
                            SettingGroupResultActivity.start(CourseCurActActivity.this, getCourseInfo(), getClassInfo(), ((CourseCurActEntity.DataBean) adapter.getData().get(position)).id);
                        } else {
                            AnswerStatisticsActivity.start(CourseCurActActivity.this, getCourseInfo(), getClassInfo(), ((CourseCurActEntity.DataBean) adapter.getData().get(position)).id, ((CourseCurActEntity.DataBean) adapter.getData().get(position)).activityType);
                        }
                    }
                }
            });
        }
        return courseCurrentAdapter;
    }

    /**
     * Lazily joins the refresh layout, the error manager, the shared adapter and the presenter, so
     * a pull to refresh, a load and an empty or failed result all go through one object.
     */
    @Override
    public RefreshLoadMoreManage<CourseCurActEntity.DataBean> getRefreshLoadMoreManage() {
        if (refreshLoadMoreManage == null) {
            refreshLoadMoreManage = new RefreshLoadMoreManage<>(ivRefresh, getErrorHandlingManage(), getAdapter(), getPresenter());
        }
        return refreshLoadMoreManage;
    }

    /**
     * The error views are placed in ivContentRoot; every failure layout gets a tap on its image
     * that starts the same auto refresh as a pull.
     */
    @Override
    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        if (errorHandlingManage == null) {
            errorHandlingManage = new ErrorHandlingManage<>(this);
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
                @Override
                public void onFail(View errorView, int layoutType, ErrorHandlingInfo content) {
                    ImageView ivImg = errorView.findViewById(R.id.iv_img);
                    TextView ivMsg = errorView.findViewById(R.id.iv_msg);
                    // Only layoutType 1 replaces the message text. Other types keep the layout's
                    // default text.
                    if (layoutType == 1) {
                        ivMsg.setText("暂无课堂活动");
                    }
                    ivImg.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            getRefreshView().autoRefresh();
                        }
                    });
                }
            });
        }
        return errorHandlingManage;
    }

    /**
     * The class extra's id serves as the classroom id; the same value goes into the QR request and
     * the end course call.
     */
    @Override
    public String getClassRoomId() {
        return getClassInfo().id;
    }

    /**
     * Builds the entry switcher popup and wires its entries through setListener(View).
     */
    private void initPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_coures_act, null, false);
        setListener(view);
        if (courseActPop == null) {
            courseActPop = new PopupWindow(this);
            courseActPop.setContentView(view);
            courseActPop.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            courseActPop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            // Focusable lets the back key and outside taps reach the popup rather than the screen
            // beneath it.
            courseActPop.setFocusable(true);
        }
        // A non-null background is what lets a PopupWindow close on an outside touch.
        courseActPop.setBackgroundDrawable(new BitmapDrawable());
        courseActPop.setAnimationStyle(R.style.animTranslate);
        // Undoes the dimming applied when the popup is opened from the title image: alpha goes
        // back to 1.0 and FLAG_DIM_BEHIND is cleared, on every kind of dismissal.
        courseActPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);

            }
        });
    }

    /**
     * Guarded so an entry tap after the popup has closed does not call dismiss again.
     */
    private void hidePop() {
        if (courseActPop.isShowing()) {
            courseActPop.dismiss();
        }
    }

    /**
     * Set to 1 through 4 by the popup entries; being static, it outlives this instance and any
     * class can read the last choice.
     */
    public static int index = 1;

    /**
     * Wires the four popup entries. Each one marks its own icon, clears the other three and closes
     * the popup; entry one starts out marked.
     */
    private void setListener(View view) {
        final LinearLayout typeOne = view.findViewById(R.id.typeOne);
        final LinearLayout typeTwo = view.findViewById(R.id.typeTwo);
        final LinearLayout typeThree = view.findViewById(R.id.typeThree);
        final LinearLayout typeFour = view.findViewById(R.id.typeFour);
        final ImageView Img1 = view.findViewById(R.id.type1);
        final ImageView Img2 = view.findViewById(R.id.type2);
        final ImageView Img3 = view.findViewById(R.id.type3);
        final ImageView Img4 = view.findViewById(R.id.type4);
        Img1.setImageResource(R.drawable.ic_pop_sel);
        // Entry one stays on this screen, marks itself and reloads.
        typeOne.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Img1.setImageResource(R.drawable.ic_pop_sel);
                Img2.setImageResource(R.drawable.ic_pop_unsel);
                Img3.setImageResource(R.drawable.ic_pop_unsel);
                Img4.setImageResource(R.drawable.ic_pop_unsel);
                hidePop();
                index = 1;
                getPresenter().start();
            }
        });
        typeTwo.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Img1.setImageResource(R.drawable.ic_pop_unsel);
                Img2.setImageResource(R.drawable.ic_pop_sel);
                Img3.setImageResource(R.drawable.ic_pop_unsel);
                Img4.setImageResource(R.drawable.ic_pop_unsel);
                hidePop();
                index = 2;
                // The three events are plain, non-sticky posts made before CourseActActivity
                // starts, so only subscribers already registered at that moment receive them.
                EventBus.getDefault().post(new PopSelectedCurNum(2));
                EventBus.getDefault().post(new CourseReadyType("courseBefore"));
                EventBus.getDefault().post(new CourseResType("courseBefore"));
                CourseActActivity.start(CourseCurActActivity.this, getCourseInfo(), getClassInfo());
            }
        });
        typeThree.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Img1.setImageResource(R.drawable.ic_pop_unsel);
                Img2.setImageResource(R.drawable.ic_pop_unsel);
                Img3.setImageResource(R.drawable.ic_pop_sel);
                Img4.setImageResource(R.drawable.ic_pop_unsel);
                hidePop();
                index = 3;
                EventBus.getDefault().post(new PopSelectedCurNum(3));
                EventBus.getDefault().post(new CourseReadyType("courseBeing"));
                EventBus.getDefault().post(new CourseResType("courseBeing"));
                CourseActActivity.start(CourseCurActActivity.this, getCourseInfo(), getClassInfo());
            }
        });
        typeFour.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Img1.setImageResource(R.drawable.ic_pop_unsel);
                Img2.setImageResource(R.drawable.ic_pop_unsel);
                Img3.setImageResource(R.drawable.ic_pop_unsel);
                Img4.setImageResource(R.drawable.ic_pop_sel);
                hidePop();
                index = 4;
                EventBus.getDefault().post(new PopSelectedCurNum(4));
                EventBus.getDefault().post(new CourseReadyType("courseAfter"));
                EventBus.getDefault().post(new CourseResType("courseAfter"));
                CourseActActivity.start(CourseCurActActivity.this, getCourseInfo(), getClassInfo());
            }
        });
    }

    /**
     * One listener shared by all six clickable views, dispatched on the view id; double clicks are
     * filtered by OnNoDoubleClickListener.
     */
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_title_back_btn:
                    finish();
                    break;
                case R.id.img:
                    // Dims the screen to 0.5 alpha behind the popup, which opens 13 dp to the
                    // right of the title image; the dismiss listener from initPop restores the
                    // window.
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 0.5f;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(lp);
                    courseActPop.showAsDropDown(Img, (int) ScreenUtil.dp2px(13), 0);
                    break;
                case R.id.QrCodeImg:
                    // Only the request is sent here; the code reaches the screen through
                    // showQrCodeDialog.
                    getPresenter().requestQrcode(getClassInfo().courseId);
                    break;
                case R.id.bannerTb1:
                    // Remote screen tag 1 opens MobileTeachingActivity with a request built from
                    // the class extra and the saved step id. Tag 2 asks for confirmation and then
                    // calls stopRemoteScreen. Any other tag does nothing.
                    if (RemoteScreenStatus.getInstance().getRemoteScreenTag() == 1) {
                        QRCodeRq qrCodeRq = new QRCodeRq();
                        qrCodeRq.type = "0";
                        qrCodeRq.activityType = "0";
                        qrCodeRq.courseId = getClassInfo().courseId;
                        qrCodeRq.classroomId = getClassInfo().id;
                        qrCodeRq.catalogId = getClassInfo().catalogId;
                        qrCodeRq.stepId = StepIdSave.getInstance().getStepId();
                        // The fixed type, activityType and showId strings travel in the request
                        // exactly as written.
                        qrCodeRq.showId = "1";
                        MobileTeachingActivity.start(CourseCurActActivity.this, qrCodeRq);
                    } else if (RemoteScreenStatus.getInstance().getRemoteScreenTag() == 2) {
                        DialogManage.createHintDialog()
                                .setConfirmTx("确定")
                                .setCancelTx("取消")
                                .setMsg("是否确定中断投屏?")
                                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                                    @Override
                                    public void onConfirm(DialogHint dialogHint) {
                                        getPresenter().stopRemoteScreen(getClassInfo().courseId, getClassInfo().catalogId, getClassInfo().id);
                                    }

                                    @Override
                                    public void onCancel(DialogHint dialogHint) {
                                    }
                                })
                                .show(getSupportFragmentManager(), "");
                    }
                    break;
                case R.id.bannerTb2:
                    // The rotate animation starts on the banner image just before the content
                    // screen opens.
                    ImgReroteAni.startAni(bannerTb2, CourseCurActActivity.this);
                    MobileTeachingContentActivity.start(CourseCurActActivity.this, getCourseInfo(), getClassInfo());
                    break;
                case R.id.bannerTb3:
                    // When the class status is 3 a toast appears and no end class request can be
                    // made; the return leaves the listener, with the same effect as break.
                    if(getClassInfo().classStatus == 3){
                        ToastManage.show("该课程已下课");
                        return;
                    }
                    DialogManage.createHintDialog()
                            .setConfirmTx("确定")
                            .setCancelTx("取消")
                            .setMsg("确定要进行下课操作么")
                            .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                                @Override
                                public void onConfirm(DialogHint dialogHint) {
                                    // On success the presenter side calls endClassSuccess, which
                                    // leaves this screen.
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

    //    收到socket通知，刷新页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WSCreOrStartAct(WSCourseCurActEv message) {
        getPresenter().start();
    }

    /**
     * 当前代表结束活动结束
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FinishAct(WSCourseCurFinshActEv message) {
        // Passes on the activity id taken from the socket payload; updateView does the removal.
        updateView(message.finishAct.qIds.activityId);
    }

    /**
     * 当前代表删除活动结束
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelAct(WSCourseCurDelActEv message) {
        // The same removal as updateView, keyed on the id in the delete event: at most one row is
        // removed, and an empty list switches to the EMPTY error layout.
        FinishAct finishAct = message.finishAct;
        for (int i = 0; i < courseCurrentAdapter.getData().size(); i++) {
            if (courseCurrentAdapter.getData().get(i).id.equals(finishAct.qIds.activityId)) {
                courseCurrentAdapter.getData().remove(i);
                courseCurrentAdapter.notifyDataSetChanged();
                if (courseCurrentAdapter.getData().isEmpty()) {
                    getErrorHandlingManage().loadFail(new ErrorHandlingInfo(), ErrorLayoutType.EMPTY);
                }
                break;
            }

        }
    }

    /**
     * 投屏中断
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AbordMission(WSCourseCurActAbord message) {
        // Resets the shared tag to 1 so that the next tap on the first banner button opens mobile
        // teaching instead of offering to stop the screen, then rewrites the status text to match.
        AbordMission abordMission = message.abordMission;
        RemoteScreenStatus.getInstance().setRemoteScreenTag(1);
        RemoteScreenStatus.getInstance().setRemoteScreenTxt(RemoteStatusTx);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStudentNewJoinClass(WSAnswersNewStuJoinCurClassEv message) {
        getPresenter().start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Records in the CourseCurActActivityIsDestroy singleton that this screen is in the
        // started state; onStop writes "stop" to the same field.
        CourseCurActActivityIsDestroy.getInstance().setShifouyunxing("start");
    }

    @Override
    protected void onStop() {
        super.onStop();
        CourseCurActActivityIsDestroy.getInstance().setShifouyunxing("stop");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another screen may have changed the remote screen tag while this one was hidden, so the
        // status text is refreshed each time the screen returns to the front.
        RemoteScreenStatus.getInstance().setRemoteScreenTxt(RemoteStatusTx);

    }

    @Override
    public void showQrCodeDialog(String code) {
        // Shows the class code from requestQrcode as a dialog; the empty tag lets repeated
        // requests stack dialogs.
        DialogManage.createQrCodeDialog(code, CourseCurActActivity.this).show(getSupportFragmentManager(), "");
    }

    @Override
    public void updateScreenStatus() {
        // Sets the same tag value 1 as the abort event, so after stopping, the first banner button
        // again opens mobile teaching.
        RemoteScreenStatus.getInstance().setRemoteScreenTag(1);
        RemoteScreenStatus.getInstance().setRemoteScreenTxt(RemoteStatusTx);
    }

    @Override
    public void endClassSuccess() {
        // Clears the remote screen tag and sets the socket status to 1 before disconnecting, then
        // opens MainActivity through StartUtil with the flag true.
        RemoteScreenStatus.getInstance().setRemoteScreenTag(1);
        WSStatus.getInstance().setWSConnectStatus(1);
        MyApp.getApp().getAppThenConnectFucation().disConnectSocket();
        StartUtil.start(this, MainActivity.class, true);
    }

    @Override
    public void updateView(String activityId) {
        // Removes at most the first row whose id matches the finished activity, then stops. No
        // match (the close push or the close answer came first) leaves the list unchanged. The
        // adapter field is set in initData, so this relies on onCreate having completed.
        for (int i = 0; i < courseCurrentAdapter.getData().size(); i++) {
            if (courseCurrentAdapter.getData().get(i).id.equals(activityId)) {
                courseCurrentAdapter.getData().remove(i);
                courseCurrentAdapter.notifyDataSetChanged();
                // Example: rows [A, B] with activityId B leaves [A], and the list stays visible;
                // rows [B] become empty, so the EMPTY layout replaces the list. The break after
                // the removal matters because the following rows have shifted down one place.
                if (courseCurrentAdapter.getData().isEmpty()) {
                    getErrorHandlingManage().loadFail(new ErrorHandlingInfo(), ErrorLayoutType.EMPTY);
                }
                break;
            }

        }
    }
}
