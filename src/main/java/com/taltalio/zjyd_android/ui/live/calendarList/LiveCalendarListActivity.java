/*
 * Shows a teacher's live classes next to a calendar that spans the current month plus six more,
 * and lets the teacher create, edit, publish, start, enter or delete live tasks. The activity acts
 * as a passive view. onCreate binds the views, sets up the refresh layout, the two lists and the
 * calendar, and then starts the presenter. Most work is handed to presenter calls, whose results
 * come back through the IView setters. Calendar callbacks store the shown year, month and selected
 * day, and the presenter reads them back through getters. A cover image goes through a permission
 * check, an image selector started for a result, and an EventBus event that triggers the upload
 * while the create dialog is open.
 */
package com.taltalio.zjyd_android.ui.live.calendarList;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gyf.immersionbar.ImmersionBar;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.adapters.LiveClassListAdapter;
import com.taltalio.zjyd_android.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android.beans.LiveClassHeaderInfo;
import com.taltalio.zjyd_android.beans.LiveClassInfo;
import com.taltalio.zjyd_android.beans.event.CreateLiveTaskRelatedCoursesEvent;
import com.taltalio.zjyd_android.beans.event.CreateLiveTaskUpdateCoverEvent;
import com.taltalio.zjyd_android.dialogs.CreateLiveDialog;
import com.taltalio.zjyd_android.dialogs.DialogHint;
import com.taltalio.zjyd_android.floatwindow.FloatWindow;
import com.taltalio.zjyd_android.ui.imgSelect.ImagePagerActivity2;
import com.taltalio.zjyd_android.ui.imgSelect.ImagesSelectorActivityCopy2;
import com.taltalio.zjyd_android.ui.live.LiveActivity;
import com.taltalio.zjyd_android.ui.live.replayList.LiveReplayActivity;
import com.taltalio.zjyd_android.utils.CloneObjectUtils;
import com.taltalio.zjyd_android.views.SmartRefreshLayoutCopy;
import com.taltalio.zjyd_android.views.calendar.CustomLinearView;
import com.taltalio.zjyd_android.views.calendar.CustomMonthView;
import com.taltalio.zjyd_android.views.calendar.CustomWeekBar;
import com.taltalio.zjyd_android.views.calendar.CustomWeekView;
import com.taltalio.zjyd_base.permission.IXPermissionCallback;
import com.taltalio.zjyd_base.permission.XPermission;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.OnNoDoubleItemChildClickListener;
import com.taltalio.zjyd_base.utils.OnNoDoubleItemClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.ToastManage;
import com.taltalio.zjyd_base.views.SwipeItemLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity implements the calendar listener interfaces itself, so setupCalendar registers this
 * one instance for the selection, year, month, intercept and view-mode callbacks.
 */
public class LiveCalendarListActivity extends BaseLoadDialogActivity<ILiveCalendarListContract.IPresenter>
        implements ILiveCalendarListContract.IView, CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener,
        CalendarView.OnCalendarInterceptListener, CalendarView.OnMonthChangeListener,
        CalendarView.OnViewChangeListener {

    /**
     * Tag used by the Log.d calls in the calendar callbacks and in setupCalendar.
     */
    private static final String TAG = "LiveCalendar";

    /**
     * Bounds of the scrollable calendar window. setupCalendar fills them, and
     * updateCalendarBluePoint passes them to the presenter to fetch the marked dates. They stay
     * zero until setupCalendar has run.
     */
    private int minYear;
    private int minMonth;
    private int maxYear;
    private int maxMonth;

    /**
     * Year the calendar currently shows. onYearChange writes it, and the presenter can read it
     * back through getCurShowYear.
     */
    private int curShowYear;

    /**
     * Month the calendar currently shows. onMonthChange writes it, and it feeds both the month
     * label and getCurShowMonth.
     */
    private int curShowMonth;

    /**
     * Selected day, built as year, month and day joined with hyphens and without zero padding, so
     * month 3 appears as 3. It is null until onCalendarSelect first runs. It presets the create
     * dialog and is exposed through getSelectDay.
     */
    private String selectDay;

    @BindView(R.id.iv_calendar_layout)
    CalendarLayout ivCalendarLayout;
    @BindView(R.id.iv_calendar_view)
    CalendarView ivCalendarView;
    @BindView(R.id.iv_class_list)
    RecyclerView ivClassList;
    /**
     * Second list over the same kind of items. The scroll listener in setupClassList makes it
     * visible only while the main list is scrolled away from its top.
     */
    @BindView(R.id.iv_class_list_cur)
    RecyclerView ivClassListCur;

    /**
     * Both adapters are created lazily by their getters. All access goes through
     * getClassListAdapter and getClassListCurAdapter, so each adapter gets its click listeners
     * once, on its first creation.
     */
    private LiveClassListAdapter liveClassListAdapter;
    private LiveClassListAdapter liveClassListCurAdapter;

    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title_right_btn)
    TextView ivTitleRightBtn;
    @BindView(R.id.iv_r)
    CustomLinearView ivR;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_add_live_btn)
    ImageView ivAddLiveBtn;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.iv_month)
    TextView ivMonth;
    @BindView(R.id.iv_fail_root)
    LinearLayout ivFailRoot;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayoutCopy ivRefresh;
    /**
     * Holds the create or edit dialog shown most recently. Each showAddLiveDialog call replaces
     * it, and it is null until the first call. The event handlers, updateCreateLiveTaskCover and
     * releaseLiveTaskSuccess all act on it.
     */
    private CreateLiveDialog createLiveDialog;


    /**
     * Tags the image selector request so that onActivityResult can recognise its result; results
     * with any other request code are ignored there.
     */
    private final int REQUEST_CODE = 732;

    /**
     * Opens this screen from the given activity through StartUtil.
     */
    public static void start(Activity activity) {
        StartUtil.start(activity, LiveCalendarListActivity.class);
    }


    /**
     * Runs on the main thread. When the create dialog is not hidden, the course list carried by
     * the event is handed to it through setLiveTitle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CreateLiveTaskRelatedCoursesEvent event) {
        if (!createLiveDialog.isHidden()) {
            createLiveDialog.setLiveTitle(event.courseInfos);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CreateLiveTaskUpdateCoverEvent event) {
        // The cover event posted from onActivityResult comes back here, and the file is uploaded
        // only while the dialog exists and is not hidden.
        if (createLiveDialog != null && !createLiveDialog.isHidden()) {
            getPresenter().uploadFile(new File(event.coverImg));
        }
    }


    @Override
    public void setPageTitle(String title) {
        ivTitle.setText(title);
    }

    @Override
    public void setPageTitleRight(String titleRight) {
        ivTitleRightBtn.setText(titleRight);
    }

    @Override
    protected ILiveCalendarListContract.IPresenter createPresenter() {
        return new LiveCalendarListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_calendar_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes first so that events posted while the screen is alive reach both
        // handlers; onDestroy unregisters. onInit has to run before onListener, because it binds
        // the views the listeners are attached to. The presenter starts only after the calendar
        // and the lists exist.
        EventBus.getDefault().register(this);
        onInit();
        onListener();
        getPresenter().start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the live room list every time the screen comes back to the foreground, including
        // the return from LiveActivity or LiveReplayActivity started here.
        getPresenter().getTeacherLiveRoomListNR();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void onInit() {
        // Binding must happen before any use of the @BindView fields, which are null until then.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();

        // The replay button starts out invisible; setPageTitleRight changes only its text, not its
        // visibility.
        ivTitleRightBtn.setVisibility(View.INVISIBLE);
        setupRefresh();
        setupClassList();
        setupCalendar();
    }


    public void setupRefresh() {
        // The header is cast to MaterialHeader; when no header is set, the colouring is skipped.
        MaterialHeader refreshHeader = (MaterialHeader) ivRefresh.getRefreshHeader();
        if (refreshHeader != null)
            refreshHeader.setColorSchemeResources(R.color.bcBlue);
        // A pull to refresh would reload the list. Refresh and load-more are both switched off
        // below, though, so this listener fires only if refresh is enabled again; load-more does
        // nothing.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPresenter().getTeacherLiveRoomListNR();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }
        });
        ivRefresh.setEnableRefresh(false);
        ivRefresh.setEnableLoadMore(false);
    }


    /**
     * Registers the callbacks and the custom week bar, week view and month view, then limits the
     * calendar to a window from the current month to six months ahead. For example, current month
     * 9 gives 9 + 6 = 15, which is above 12, so maxYear is the next year and maxMonth is 3.
     * Current month 6 gives 12, which is not above 12, so the window ends in month 12 of the same
     * year.
     */
    private void setupCalendar() {
        ivCalendarView.setOnCalendarSelectListener(this);
        ivCalendarView.setOnYearChangeListener(this);
        ivCalendarView.setOnMonthChangeListener(this);
        ivCalendarView.setOnCalendarInterceptListener(this);
        ivCalendarView.setOnViewChangeListener(this);

        ivCalendarView.setWeekBar(CustomWeekBar.class);
        ivCalendarView.setWeekView(CustomWeekView.class);
        ivCalendarView.setMonthView(CustomMonthView.class);

        int minYear = ivCalendarView.getCurYear();
        int minMonth = ivCalendarView.getCurMonth();
        int maxYear;
        int maxMonth;

        if (minMonth + 6 > 12) {
            maxYear = minYear + 1;
            maxMonth = minMonth + 6 - 12;
        } else {
            maxYear = minYear;
            maxMonth = minMonth + 6;
        }
        // The locals are copied into the fields before updateCalendarBluePoint runs, because that
        // method reads the fields. Calling it earlier would query a window made of zeros.
        this.minYear = minYear;
        this.minMonth = minMonth;
        this.maxYear = maxYear;
        this.maxMonth = maxMonth;

        Log.d(TAG, "minYear：" + minYear + " " + "minMonth：" + minMonth + " " + "maxYear：" + maxYear + " " + "maxMonth：" + maxMonth);

        // 设置可前后滚动的范围
        ivCalendarView.setRange(minYear, minMonth, 1, maxYear, maxMonth, -1);

        // 设置滚动到指定日期
        ivCalendarView.scrollToCalendar(ivCalendarView.getCurYear(), ivCalendarView.getCurMonth(), ivCalendarView.getCurDay());

        // Asks the presenter for the dates to mark, over the same window the calendar was just
        // limited to.
        updateCalendarBluePoint();
    }


    /**
     * Both lists get a linear layout, the swipe-item touch listener so rows can be swiped open,
     * and their own adapter.
     */
    private void setupClassList() {

        ivClassList.setLayoutManager(new LinearLayoutManager(this));
        ivClassList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        ivClassList.setAdapter(getClassListAdapter());
        ivClassList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // computeVerticalScrollOffset is 0 only at the very top. The second list therefore
                // appears as soon as the main list moves down by any amount, and hides again when
                // the main list returns to the top.
                if (ivClassList.computeVerticalScrollOffset() > 0) {
                    ivClassListCur.setVisibility(View.VISIBLE);
                } else {
                    ivClassListCur.setVisibility(View.GONE);
                }
            }
        });

        ivClassListCur.setLayoutManager(new LinearLayoutManager(this));
        ivClassListCur.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        ivClassListCur.setAdapter(getClassListCurAdapter());

    }

    /**
     * Builds the second list's adapter on the first call. Its row click looks up the clicked
     * position in the main adapter's data, not in its own. A click here therefore acts on
     * whichever item the main list holds at that position.
     */
    private LiveClassListAdapter getClassListCurAdapter() {
        if (liveClassListCurAdapter == null) {
            liveClassListCurAdapter = new LiveClassListAdapter(new ArrayList<>());
            liveClassListCurAdapter.setOnItemClickListener(new OnNoDoubleItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (getClassListAdapter().getItem(position) instanceof LiveClassHeaderInfo) {
                        LiveClassHeaderInfo item = (LiveClassHeaderInfo) getClassListAdapter().getItem(position);
                        if (item == null) {
                            return;
                        }
                        // A header of the current-day type does nothing when clicked. A header of
                        // type 1 toggles, and the same position is collapsed or expanded in both
                        // adapters so the two lists keep matching rows.
                        if (item.type == LiveClassHeaderInfo.TYPE_CURDAY) {

                        } else if (item.type == 1) {
                            if (item.isExpanded()) {
                                // 折叠, 由打开变为关闭
                                getClassListAdapter().collapse(position, false);
                                getClassListCurAdapter().collapse(position, false);
                            } else {
                                // 展开, 由关闭变为打开
                                getClassListAdapter().expand(position, false);
                                getClassListCurAdapter().expand(position, false);
                            }
                        }
                    } else if (getClassListAdapter().getItem(position) instanceof LiveClassInfo) {
                        LiveClassInfo item = (LiveClassInfo) getClassListAdapter().getItem(position);
                        if (item == null) {
                            return;
                        }
                        if (item.taskStatus == LiveClassInfo.TASK_STATUS_LIVE_STREAMING) {
                            // The row is refused with a toast if a floating window exists and its
                            // X differs from four times the screen width.
                            if (FloatWindow.get() != null && FloatWindow.get().getX() != ScreenUtils.getScreenWidth() * 4.0F) {
                                ToastManage.show("请先退出当前直播再进入");
                                return;
                            }
                            // Only items whose status is live streaming react to a row click. The
                            // presenter's verificationLive then handles entry, and
                            // onClickLiveStreaming is the view hook that opens LiveActivity.
                            getPresenter().verificationLive(item);
                        }
                    }
                }
            });
            liveClassListCurAdapter.setOnItemChildClickListener(new OnNoDoubleItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Buttons inside a row are handled by onClickLiveList, which also reads the
                    // item from the main adapter.
                    onClickLiveList(view, position);
                }
            });
        }
        return liveClassListCurAdapter;
    }

    /**
     * Wired the same way as the second list's adapter. Header rows toggle expansion in both
     * adapters, streaming items go through the floating-window check and verificationLive, and
     * child views go to onClickLiveList.
     */
    private LiveClassListAdapter getClassListAdapter() {
        if (liveClassListAdapter == null) {
            liveClassListAdapter = new LiveClassListAdapter(new ArrayList<>());
            liveClassListAdapter.setOnItemClickListener(new OnNoDoubleItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (getClassListAdapter().getItem(position) instanceof LiveClassHeaderInfo) {
                        LiveClassHeaderInfo item = (LiveClassHeaderInfo) getClassListAdapter().getItem(position);
                        if (item == null) {
                            return;
                        }
                        if (item.type == LiveClassHeaderInfo.TYPE_CURDAY) {

                        } else if (item.type == 1) {
                            if (item.isExpanded()) {
                                // 折叠, 由打开变为关闭
                                getClassListAdapter().collapse(position, false);
                                getClassListCurAdapter().collapse(position, false);
                            } else {
                                // 展开, 由关闭变为打开
                                getClassListAdapter().expand(position, false);
                                getClassListCurAdapter().expand(position, false);
                            }
                        }
                    } else if (getClassListAdapter().getItem(position) instanceof LiveClassInfo) {
                        LiveClassInfo item = (LiveClassInfo) getClassListAdapter().getItem(position);
                        if (item == null) {
                            return;
                        }
                        if (item.taskStatus == LiveClassInfo.TASK_STATUS_LIVE_STREAMING) {
                            if (FloatWindow.get() != null && FloatWindow.get().getX() != ScreenUtils.getScreenWidth() * 4.0F) {
                                ToastManage.show("请先退出当前直播再进入");
                                return;
                            }
                            getPresenter().verificationLive(item);
                        }
                    }
                }
            });
            liveClassListAdapter.setOnItemChildClickListener(new OnNoDoubleItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    onClickLiveList(view, position);
                }
            });
        }
        return liveClassListAdapter;
    }

    /**
     * View hook that opens LiveActivity for the given task.
     */
    @Override
    public void onClickLiveStreaming(LiveClassInfo liveClassInfo) {
        LiveActivity.start(LiveCalendarListActivity.this, liveClassInfo);
    }


    /**
     * Queries the marked dates again for the fixed min and max window. It is called at the end of
     * setupCalendar and after a successful release.
     */
    @Override
    public void updateCalendarBluePoint() {
        getPresenter().getAllDateListNR(minYear, minMonth, maxYear, maxMonth);
    }


    /**
     * Handles the buttons inside a task row; header rows fall through with no action. The class
     * button starts a started or not-yet-live task, after the floating-window check, or
     * republishes an unreleased task through editReleaseLiveTaskNR. The delete button removes an
     * expired task at once and asks for confirmation otherwise. The edit button reacts only for
     * unreleased tasks.
     */
    private void onClickLiveList(View view, int position) {
        if (getClassListAdapter().getItem(position) instanceof LiveClassInfo) {
            LiveClassInfo itemData = (LiveClassInfo) getClassListAdapter().getItem(position);
            if (itemData == null) {
                return;
            }
            if (view.getId() == R.id.iv_class_btn) {

                if (itemData.taskStatus == LiveClassInfo.TASK_STATUS_STARTED || itemData.taskStatus == LiveClassInfo.TASK_STATUS_UN_LIVE) {
                    if (FloatWindow.get() != null && FloatWindow.get().getX() != ScreenUtils.getScreenWidth() * 4.0F) {
                        ToastManage.show("请先退出当前直播再进入");
                        return;
                    }
                    getPresenter().startLiveNR(itemData);
                } else if (itemData.taskStatus == LiveClassInfo.TASK_STATUS_UN_RELEASE) {
                    getPresenter().editReleaseLiveTaskNR(itemData);
                }
            } else if (view.getId() == R.id.ic_del_btn) {
                if (itemData.taskStatus == LiveClassInfo.TASK_STATUS_EXPIRED) {
                    getPresenter().delLiveNR(itemData);
                } else {
                    String msg;
                    // A task that has already started gets a confirmation message about students
                    // already on their way; every other status, apart from expired, gets a plain
                    // delete question.
                    if (itemData.taskStatus == LiveClassInfo.TASK_STATUS_STARTED) {
                        msg = "学生正在赶来上课的路上，是否取消直播？";
                    } else {
                        msg = "您确定要删除直播吗?";
                    }
                    new DialogHint().setMsg(msg)
                            .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                                @Override
                                public void onConfirm(DialogHint dialog) {
                                    getPresenter().delLiveNR(itemData);
                                }

                                @Override
                                public void onCancel(DialogHint dialog) {
                                }
                            }).show(getSupportFragmentManager(), "删除直播");
                }
            } else if (view.getId() == R.id.ic_edit_btn) {
                if (itemData.taskStatus == LiveClassInfo.TASK_STATUS_UN_RELEASE) {
                    // The dialog receives the object returned by CloneObjectUtils.cloneObject, not
                    // the row's own LiveClassInfo, and opens in edit mode.
                    showAddLiveDialog(CloneObjectUtils.cloneObject(itemData), true);
                }
            }
        }

    }


    /**
     * One shared no-double-click listener serves all three title-bar buttons and picks its action
     * by view id.
     */
    private void onListener() {
        ivTitleBackBtn.setOnClickListener(onNoDoubleClickListener);
        ivTitleRightBtn.setOnClickListener(onNoDoubleClickListener);
        ivAddLiveBtn.setOnClickListener(onNoDoubleClickListener);
    }

    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.iv_title_back_btn:
                    finish();
                    break;
                case R.id.iv_title_right_btn:
                    LiveReplayActivity.start(LiveCalendarListActivity.this);
                    break;
                case R.id.iv_add_live_btn:
                    // Passing null and false opens an empty create dialog, preset only with
                    // selectDay.
                    showAddLiveDialog(null, false);
                    break;
            }
        }
    };

    /**
     * Builds a new dialog on every call and stores it in createLiveDialog, so the event handlers
     * and releaseLiveTaskSuccess refer to the latest dialog. Save and release share the same
     * validation order: related courses, then title, start time and end time. Each failed check
     * stops with a hint or a toast. Release additionally asks about a missing cover.
     */
    private void showAddLiveDialog(LiveClassInfo liveClassInfo, boolean isEdit) {
        createLiveDialog = new CreateLiveDialog().setLiveClassInfo(liveClassInfo)
                .setEdit(isEdit)
                .setSelectDay(selectDay)
                .setOnCreateLiveListener(new CreateLiveDialog.OnCreateLiveListener() {
                    @Override
                    public void onClickBack(CreateLiveDialog dialog) {
                        if (!dialog.isEdit()) {
                            // For a new task, backing out closes the dialog at once only if all
                            // five fields are still null. Any value already entered triggers a
                            // confirmation, and its confirm button closes both the hint and the
                            // create dialog.
                            if (dialog.getLiveClassInfo().livePic == null && dialog.getLiveClassInfo().taskName == null &&
                                    dialog.getLiveClassInfo().taskStartTime == null && dialog.getLiveClassInfo().taskEndTime == null &&
                                    dialog.getLiveClassInfo().subjectList == null) {
                                dialog.dismiss();
                            } else {
                                new DialogHint().setMsg("确定取消当前任务吗？")
                                        .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                                            @Override
                                            public void onConfirm(DialogHint dialog2) {
                                                dialog2.dismiss();
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onCancel(DialogHint dialog2) {
                                                dialog2.dismiss();
                                            }
                                        }).show(getSupportFragmentManager(), "操作变更提示");
                            }
                        } else {
                            // In edit mode, backing out closes the dialog without asking.
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onClickLiveCover(CreateLiveDialog dialog) {
                        // With no cover yet, the image picker opens. An existing cover is shown
                        // full screen as a single local image at index 0.
                        if (EmptyUtils.isEmpty(dialog.getLiveClassInfo().livePic)) {
                            startPhotoAlbum();
                        } else {
                            List<String> urlList = new ArrayList<>();
                            urlList.add(EmptyUtils.isEmptyToString(dialog.getLiveClassInfo().livePic));
                            ImagePagerActivity2.startImageLocalPagerActivity(LiveCalendarListActivity.this, urlList, 0, null);
                        }
                    }

                    @Override
                    public void onClickLiveCoverUpdate(CreateLiveDialog dialog) {
                        startPhotoAlbum();
                    }

                    @Override
                    public void onRelease(CreateLiveDialog dialog) {
                        if (!EmptyUtils.isEmpty(dialog.getLiveClassInfo().subjectList)) {
                            if (dialog.getLiveClassInfo().subjectList.size() == 0) {
                                showAddRelatedCoursesHint();
                            } else {
                                // The title, start-time and end-time checks run in this order, and
                                // the first missing value stops with its own toast.
                                if (EmptyUtils.isEmpty(dialog.getLiveClassInfo().taskName)) {
                                    ToastManage.show("直播标题不能为空");
                                    return;
                                }
                                if (EmptyUtils.isEmpty(dialog.getLiveClassInfo().taskStartTime)) {
                                    ToastManage.show("请选择开始时间");
                                    return;
                                }
                                if (EmptyUtils.isEmpty(dialog.getLiveClassInfo().taskEndTime)) {
                                    ToastManage.show("请选择结束时间");
                                    return;
                                }
                                // A missing cover does not block release. The hint's cancel button
                                // still releases, and its confirm button opens the image picker
                                // instead.
                                if (EmptyUtils.isEmpty(dialog.getLiveClassInfo().livePic)) {
                                    showAddLiveCoverHint(dialog);
                                } else {
                                    // Edit mode and create mode send the same data to different
                                    // presenter calls.
                                    if (dialog.isEdit()) {
                                        getPresenter().editReleaseLiveTaskNR(dialog.getLiveClassInfo());
                                    } else {
                                        getPresenter().releaseLiveTaskNR(dialog.getLiveClassInfo());
                                    }
                                }
                            }
                        } else {
                            showAddRelatedCoursesHint();
                        }
                    }

                    @Override
                    public void onClickSave(CreateLiveDialog dialog) {
                        if (!EmptyUtils.isEmpty(dialog.getLiveClassInfo().subjectList)) {
                            if (dialog.getLiveClassInfo().subjectList.size() == 0) {
                                showAddRelatedCoursesHint();
                            } else {
                                if (EmptyUtils.isEmpty(dialog.getLiveClassInfo().taskName)) {
                                    ToastManage.show("直播标题不能为空");
                                    return;
                                }
                                if (EmptyUtils.isEmpty(dialog.getLiveClassInfo().taskStartTime)) {
                                    ToastManage.show("请选择开始时间");
                                    return;
                                }
                                if (EmptyUtils.isEmpty(dialog.getLiveClassInfo().taskEndTime)) {
                                    ToastManage.show("请选择结束时间");
                                    return;
                                }
                                if (dialog.isEdit()) {
                                    getPresenter().editSaveLiveTaskNR(dialog.getLiveClassInfo());
                                } else {
                                    getPresenter().saveLiveTaskNR(dialog.getLiveClassInfo());
                                }
                            }
                        } else {
                            showAddRelatedCoursesHint();
                        }
                    }
                });
        // The string is the fragment tag the dialog is shown under.
        createLiveDialog.show(getSupportFragmentManager(), "创建直播");
    }

    /**
     * Informational hint with one button. Both button callbacks are empty, so the hint only
     * closes.
     */
    private void showAddRelatedCoursesHint() {
        new DialogHint().setTitle("课堂提示")
                .setMsg("请选择直播的课程，我们将通过您关联的课程给学生推送上课消息")
                .setEnableOneButton(true)
                .setConfirmTx("我知道了")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint dialog) {
                    }

                    @Override
                    public void onCancel(DialogHint dialog) {
                    }
                }).show(getSupportFragmentManager(), "未关联课程提示");
    }

    /**
     * The parameter shadows the createLiveDialog field, so cancelling releases the task of the
     * dialog that raised this hint.
     */
    private void showAddLiveCoverHint(CreateLiveDialog createLiveDialog) {
        new DialogHint().setTitle("课堂提示")
                .setMsg("添加封面，让您的直播课更加精彩")
                .setCancelTx("继续发布")
                .setConfirmTx("添加封面")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint dialog) {
                        startPhotoAlbum();
                    }

                    @Override
                    public void onCancel(DialogHint dialog) {
                        if (createLiveDialog.isEdit()) {
                            getPresenter().editReleaseLiveTaskNR(createLiveDialog.getLiveClassInfo());
                        } else {
                            getPresenter().releaseLiveTaskNR(createLiveDialog.getLiveClassInfo());
                        }
                    }
                }).show(getSupportFragmentManager(), "未添加直播封面提示");
    }

    @Override
    public void setMonthTxt(int month) {
        // Shows the month number with the Chinese month character appended; for example, 7 is
        // shown as 7月.
        ivMonth.setText(month + "月");
    }

    @Override
    public void setClassListData(List<MultiItemEntity> liveClassInfoList) {
        // After the data is replaced, the row at position 0 is expanded without animation.
        getClassListAdapter().setNewData(liveClassInfoList);
        getClassListAdapter().expand(0, false);
    }

    @Override
    public void setClassListCurData(List<MultiItemEntity> liveClassInfoList) {
        getClassListCurAdapter().setNewData(liveClassInfoList);
        // Mirrors setClassListData, so both lists start with position 0 expanded and later expand
        // and collapse calls at equal positions line up.
        getClassListCurAdapter().expand(0, false);
    }

    @Override
    public void loadFail() {
        // Both load outcomes end the refresh animation; only the visibility of the failure view
        // differs.
        ivRefresh.finishRefresh();
        ivFailRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadSuccess() {
        ivRefresh.finishRefresh();
        ivFailRoot.setVisibility(View.GONE);
    }

    @Override
    public int getCurShowYear() {
        // The getters and setters for the shown year and month give the presenter the calendar
        // position that the callbacks below record.
        return curShowYear;
    }

    @Override
    public int getCurShowMonth() {
        return curShowMonth;
    }

    @Override
    public void setCurShowYear(int curShowYear) {
        this.curShowYear = curShowYear;
    }

    @Override
    public void setCurShowMonth(int curShowMonth) {
        this.curShowMonth = curShowMonth;
    }

    @Override
    public void addLiveClassPoint(Map<String, Calendar> schemeMap) {
        // addSchemeDate adds the given marks to the ones already on the calendar, while
        // setLiveClassPoint replaces them through setSchemeDate.
        ivCalendarView.addSchemeDate(schemeMap);
    }

    @Override
    public void setLiveClassPoint(Map<String, Calendar> schemeMap) {
        ivCalendarView.setSchemeDate(schemeMap);
    }

    @Override
    public String getSelectDay() {
        return selectDay;
    }

    @Override
    public void releaseLiveTaskSuccess() {
        // The dialog is dismissed only if it is still visible. The list and the calendar marks are
        // then both reloaded so the new task shows in each.
        if (createLiveDialog != null && createLiveDialog.isVisible()) {
            createLiveDialog.dismiss();
        }
        getPresenter().getTeacherLiveRoomListNR();

        updateCalendarBluePoint();
    }

    @Override
    public void updateCreateLiveTaskCover(String coverImg) {
        // Pushes a cover path into the current dialog, only while that dialog is not hidden.
        if (!createLiveDialog.isHidden()) {
            createLiveDialog.updateLiveCover(coverImg);
        }
    }

    /*************************************
     * 日历
     *************************************/
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

        // Dates outside the range set in setupCalendar are only logged.
        Log.d(TAG, "onCalendarOutOfRange");
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        Log.d(TAG, "onCalendarSelect----isClick----" + isClick + "---" + calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
        // selectDay is updated on every selection callback, but the list reloads only when isClick
        // is true.
        selectDay = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();

        if (isClick) {
            getPresenter().getTeacherLiveRoomListNR();
        }
    }

    @Override
    public void onYearChange(int year) {
        Log.d(TAG, "onYearChange-----year: " + year);
        // Only the year is stored here; the month arrives separately through onMonthChange.
        setCurShowYear(year);
    }

    /**
     * 控制当天是不是可以点击
     */
    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        // Returns true for any date before today's date as the calendar reports it: an earlier
        // year, an earlier month of this year, or an earlier day of this month. Today and later
        // dates return false. For example, if today is the 10th, the 9th of this month returns
        // true and the 10th returns false.
        if (calendar.getYear() < ivCalendarView.getCurYear()) {
            return true;
        } else if (calendar.getYear() == ivCalendarView.getCurYear()
                && calendar.getMonth() < ivCalendarView.getCurMonth()) {
            return true;
        } else
            return !(calendar.getYear() > ivCalendarView.getCurYear() ||
                    calendar.getMonth() > ivCalendarView.getCurMonth() ||
                    calendar.getDay() >= ivCalendarView.getCurDay());
    }

    /**
     * Clicks on intercepted days are ignored.
     */
    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
    }

    @Override
    public void onMonthChange(int year, int month) {
        Log.d(TAG, "onMonthChange-----year: " + year + "-----month: " + month);
        // Stores the month and then refreshes the month label from the stored value.
        setCurShowMonth(month);
        setMonthTxt(getCurShowMonth());
    }

    /**
     * Asks for storage and camera permission before the image selector opens.
     */
    private void startPhotoAlbum() {
        String[] permissionArray = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        // Only the all-accepted callback is handled. It opens the selector for one image, with the
        // camera off and nothing preselected, under REQUEST_CODE so that onActivityResult picks up
        // the result.
        XPermission.getInstance().with(LiveCalendarListActivity.this).setDeniedNumberMax(2)
                .checkPermission(permissionArray, new IXPermissionCallback() {
                    @Override
                    public void onAcceptedAll() {
                        Intent intent = new Intent(LiveCalendarListActivity.this, ImagesSelectorActivityCopy2.class);
                        intent.putExtra("selector_max_image_number", 1);
                        intent.putExtra("selector_min_image_size", 50000);
                        intent.putExtra("selector_show_camera", false);
                        intent.putStringArrayListExtra("selector_initial_selected_list", new ArrayList<>());
                        startActivityForResult(intent, REQUEST_CODE);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the matching request code with RESULT_OK, non-null data and a
        // cropImageUri extra. The cropped file's absolute path is posted as an event, and
        // onMessageEvent turns that event into an upload.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            Uri cropImageUri = data.getParcelableExtra("cropImageUri");
            if (cropImageUri != null) {
                Log.d("裁剪后的图片uri", cropImageUri + "");
                Log.d("裁剪后的图片file", UriUtils.uri2File(cropImageUri) + "");
                EventBus.getDefault().post(new CreateLiveTaskUpdateCoverEvent(UriUtils.uri2File(cropImageUri).getAbsolutePath()));
            }
        }
    }

    @Override
    public void onViewChange(boolean isMonthView) {
        // Passes the calendar mode to the custom refresh layout: its intercept flag is cleared,
        // and isExpandCalendar follows whether the month view is shown.
        Logger.d("刷新滑动onViewChange：" + isMonthView);
        ivRefresh.isInterceptRefresh = false;
        ivRefresh.isExpandCalendar = isMonthView;
    }

}
