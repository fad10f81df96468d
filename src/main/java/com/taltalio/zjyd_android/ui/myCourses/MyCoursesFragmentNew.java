/*
 * Drives a teacher's course home screen: a looping banner, a paged course list with
 * pull-to-refresh and load-more, a banner for a class already in progress, a title button that
 * opens the live calendar, and an app-update prompt that downloads and installs an APK. The
 * presenter holds the paging state and pushes results back through the IView callbacks
 * (setBannerListData, setTeacherCourseListData, addTeacherCourseListData, setHavingVis,
 * showUpdateDialog). Views must be bound and listeners attached before the presenter is started,
 * so its first callbacks find every view ready. The two update paths share one progress dialog
 * field, which their download callbacks create, update and dismiss.
 */
package com.taltalio.zjyd_android.ui.myCourses;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.zjyd_android.Constant;
import com.taltalio.zjyd_android.MyApp;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.adapters.BannerViewHolder;
import com.taltalio.zjyd_android.adapters.CourseListAdapter;
import com.taltalio.zjyd_android.appUpdate.AppUpdate;
import com.taltalio.zjyd_android.appUpdate.OnUpdateListener;
import com.taltalio.zjyd_android.base.BaseLoadDialogFragment;
import com.taltalio.zjyd_android.beans.AppUpdateInfo;
import com.taltalio.zjyd_android.beans.BannerInfo;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.dialogs.DialogHint;
import com.taltalio.zjyd_android.dialogs.DialogManage;
import com.taltalio.zjyd_android.ui.courseCatalog.CourseCatalogActivity;
import com.taltalio.zjyd_android.ui.live.GenerateTestUserSig;
import com.taltalio.zjyd_android.ui.live.calendarList.LiveCalendarListActivity;
import com.taltalio.zjyd_android.utils.ErrorLayoutType;
import com.taltalio.zjyd_android.utils.NotificationUtils;
import com.taltalio.zjyd_android.utils.UserManage;
import com.taltalio.zjyd_android.utils.rv.DividerItemDecorationCopy;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StatusBarUtil;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;
import com.zhpan.bannerview.holder.HolderCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lazily built fragment whose presenter comes from createPresenter; each IView method below is a
 * callback the presenter invokes with loaded data or load status.
 */
public class MyCoursesFragmentNew extends BaseLoadDialogFragment<IMyCourseContract.IPresenter> implements IMyCourseContract.IView {
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_right_btn)
    TextView ivTitleRightBtn;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_msg)
    TextView ivMsg;
    @BindView(R.id.iv_btn)
    TextView ivBtn;
    @BindView(R.id.iv_course_list_zw_root)
    LinearLayout ivCourseListZwRoot;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.iv_courses_list)
    RecyclerView ivCoursesList;
    @BindView(R.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R.id.iv_banner)
    BannerViewPager<BannerInfo, BannerViewHolder> ivBanner;
    @BindView(R.id.iv_having_root)
    LinearLayout ivHavingRoot;
    @BindView(R.id.iv_having_img)
    ImageView ivHavingImg;

    /**
     * Created in onInit around ivContentRoot; loadFail and loadSuccess only delegate to it, so
     * they must not run before onInit.
     */
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;
    /**
     * Built on first use by getCourseListAdapter and then reused by the list setup, the item click
     * handler and both data setters, so all of them work on one list.
     */
    private CourseListAdapter courseListAdapter;
    private int bannerHeight;

    @Override
    public void setPageTitle(String title) {
        ivTitle.setText(title);
    }

    @Override
    protected IMyCourseContract.IPresenter createPresenter() {
        return new MyCoursePresenter();
    }

    /**
     * The order matters: onInit sets the content view and binds the fields, onListener attaches
     * click handlers to those bound views, and only then does the presenter start loading and
     * calling back into the view.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        onInit();
        onListener();
        getPresenter().start();
    }

    /**
     * Runs each time the fragment becomes visible, so the in-progress class banner is re-queried
     * on every return; the null check covers the banner field before ButterKnife has bound it.
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        getPresenter().havingClassNR();
        if (ivBanner != null) {
            ivBanner.startLoop();
        }
    }

    /**
     * Pairs with onFragmentStartLazy so the banner does not keep auto-scrolling while the fragment
     * is not visible.
     */
    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();

        if (ivBanner != null) {
            ivBanner.stopLoop();
        }
    }

    private void onInit() {
        // The layout must be set before binding, because ButterKnife resolves every @BindView id
        // inside the content view.
        setContentView(R.layout.fragment_my_courses_new);
        ButterKnife.bind(this, getContentView());

        StatusBarUtil.setTitleHeight(ivTitleRoot, getActivity());
        // INVISIBLE rather than GONE keeps the back button's space, so the centred title does not
        // shift.
        ivTitleBackBtn.setVisibility(View.INVISIBLE);
        ivTitleRightBtn.setText("直播");
        ivTitleRightBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.tcBlack));
        // Puts the live icon to the left of the "直播" text; the three zeros mean no top, right or
        // bottom drawable.
        ivTitleRightBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_video, 0, 0, 0);

        // Visibility depends on the user flag; INVISIBLE keeps the button's layout space even when
        // live is not available.
        if (UserManage.getInstance().isVisLive()) {
            ivTitleRightBtn.setVisibility(View.VISIBLE);
        } else {
            ivTitleRightBtn.setVisibility(View.INVISIBLE);
        }

        errorHandlingManage = new ErrorHandlingManage<>(getActivity());
        // The callback restyles the error view the manager inflates; only the EMPTY type gets a
        // custom image and message, and any other type keeps the layout's defaults.
        errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
            @Override
            public void onFail(View errorHandlingView, int loadType, ErrorHandlingInfo object) {
                TextView ivMsg = errorHandlingView.findViewById(R.id.iv_msg);
                ImageView ivImg = errorHandlingView.findViewById(R.id.iv_img);

                switch (loadType) {
                    case ErrorLayoutType.EMPTY:
                        ivImg.setImageResource(R.drawable.ic_fail_common);
                        ivMsg.setText("您还没有课程,快去创建一门课程吧~");
                        break;
                }

                // Tapping the error image calls autoRefresh, which fires the refresh listener
                // below and reloads from page 1.
                ivImg.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        getRefreshView().autoRefresh();
                    }
                });
            }
        });
        // The refresh listener, banner and list are set up only after the error manager exists and
        // the views are bound.
        setupRefreshLoadMore();
        setupBanner();
        setupCoursesList();
    }

    private void onListener() {
        ivHavingRoot.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Builds an item from the presenter's in-progress class info; classStatus 2 makes
                // showHint ask whether to continue the class, and the classroom id becomes the
                // item id passed to getStepId.
                LvItem lvItem = new LvItem();
                lvItem.courseId = getPresenter().getHavingInfo().courseId;
                lvItem.catalogId = getPresenter().getHavingInfo().catalogId;
                lvItem.id = getPresenter().getHavingInfo().classroomId;
                lvItem.classStatus = 2;
                showHint(lvItem);
            }
        });

        ivBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Retry button for the network-failure state set in setTeacherCourseListData; it
                // reuses the normal refresh path.
                getRefreshView().autoRefresh();
            }
        });

        ivTitleRightBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // When the user sign is empty or SDKAPPID is still 0, the presenter is asked to
                // fetch the SDK app id instead of opening the calendar; otherwise the live
                // calendar list opens directly.
                if (EmptyUtils.isEmpty(GenerateTestUserSig.userSign) || GenerateTestUserSig.SDKAPPID == 0) {
                    getPresenter().getSdkAppId();
                } else {
                    LiveCalendarListActivity.start(getActivity());
                }
            }
        });
    }

    /**
     * Maps classStatus to the prompt: 2 asks to continue, 3 asks to return to class, and 0 or 1
     * asks to start. Any other value leaves the message empty but still shows the dialog.
     */
    private void showHint(LvItem item) {
        String msg = "";
        if (item.classStatus == 2) {
            msg = "是否继续上课?";
        } else if (item.classStatus == 3) {
            msg = "是否回到课堂?";
        } else if (item.classStatus == 0 || item.classStatus == 1) {
            msg = "确定开始上课吗?";
        }


        DialogManage.createHintDialog().setMsg(msg).setOnButtonClickListener(
                new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint dialog) {
                        // Only a confirm reaches the presenter, passing the item's id, status and
                        // the item itself; cancel just closes the dialog.
                        getPresenter().getStepId(item.id, item.classStatus, item);
                    }

                    @Override
                    public void onCancel(DialogHint dialog) {
                    }
                }
        ).show(getActivity().getSupportFragmentManager(), "上课提示框");
    }

    private void setupRefreshLoadMore() {
        // The header is cast to MaterialHeader to set its colour; the null check skips colouring
        // when the layout has no header.
        MaterialHeader header = (MaterialHeader) ivRefresh.getRefreshHeader();
        if (header != null) {
            header.setColorSchemeResources(R.color.bcBlue);
        }
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The presenter owns the page number: load-more first advances it, for example
                // from 1 to 2, and then requests that page with the MORE load type.
                getPresenter().setPage(getPresenter().getPage() + 1);
                getPresenter().requestNR(Constant.LOAD_TYPE_MORE);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1 so the result replaces the list through
                // setTeacherCourseListData.
                getPresenter().setPage(1);
                getPresenter().requestNR(Constant.LOAD_TYPE_REFRESH);
            }
        });

        //当内容未满一屏不支持上拉加载  加载更多完成后不滚动列表
        ivRefresh.setEnableLoadMoreWhenContentNotFull(false);
        // Load-more is additionally switched on or off per result in setTeacherCourseListData.
        ivRefresh.setEnableScrollContentWhenLoaded(false);
    }

    private void setupCoursesList() {
        ivCoursesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecorationCopy decorationCopy = new DividerItemDecorationCopy(getActivity(), DividerItemDecoration.VERTICAL);
        // requireNonNull makes a missing divider drawable fail here with an exception instead of
        // passing null to the decoration.
        decorationCopy.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getActivity(), R.drawable.ic_split_line_gray)));
        ivCoursesList.addItemDecoration(decorationCopy);

        // The list sits inside a NestedScrollView, so its own nested scrolling is disabled and the
        // outer scroll view moves the whole page.
        ivCoursesList.setNestedScrollingEnabled(false);
        ivCoursesList.setAdapter(getCourseListAdapter());
    }

    /**
     * Lazy getter: the first call creates the adapter with an empty list and its click handler,
     * and later calls return that same instance.
     */
    private CourseListAdapter getCourseListAdapter() {
        if (courseListAdapter == null) {
            courseListAdapter = new CourseListAdapter(R.layout.item_courses_list, new ArrayList<>());
            courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // getItem can return null for a position outside the data, and the null check
                    // then ignores the click instead of opening the catalog.
                    CourseInfo courseInfo = getCourseListAdapter().getItem(position);

                    if (courseInfo == null) {
                        return;
                    }

                    CourseCatalogActivity.start(getActivity(), courseInfo);
                }
            });
        }
        return courseListAdapter;
    }

    private void setupBanner() {
        // Auto-play with looping and a 1300 ms page scroll; the indicator sits 20dp above the
        // bottom edge with 5dp gaps and 3dp radius. Unselected dots use white at alpha 0x99 (about
        // 60% opaque) and the selected dot is opaque white.
        ivBanner.setAutoPlay(true)
                .setCanLoop(true)
                .setPageTransformerStyle(0)
                .setScrollDuration(1300)
                .setIndicatorMargin(0,
                        0,
                        0,
                        (int) getResources().getDimension(R.dimen.dp_20))
                .setIndicatorSliderGap((int) getResources().getDimension(R.dimen.dp_5))
                .setIndicatorSliderColor(Color.parseColor("#99FFFFFF"), Color.parseColor("#FFFFFF"))
                .setIndicatorSlideMode(3)
                .setIndicatorSliderRadius((int) getResources().getDimension(R.dimen.dp_3))
                .setOnPageChangeListener(new OnPageChangeListenerAdapter() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                    }
                })
                .setHolderCreator(new HolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        // Each holder the banner requests is a new BannerViewHolder bound to the
                        // current activity.
                        BannerViewHolder viewHolder = new BannerViewHolder(getActivity());
                        viewHolder.setOnSubViewClickListener(new BannerViewHolder.OnSubViewClickListener() {
                            @Override
                            public void onViewClick(View view, int position) {

                            }
                        });
                        return viewHolder;
                    }
                });
    }

    private float getAlphaFloat(int scrollY) {
        if (scrollY == 0) {
            return 0;
        } else if (scrollY < bannerHeight) {
            return (float) (scrollY * (1.0 / (double) bannerHeight));
        } else {
            return 1f;
        }
    }

    @Override
    public SmartRefreshLayout getRefreshView() {
        return ivRefresh;
    }

    @Override
    public void setBannerListData(List<BannerInfo> bannerList) {
        // An empty list gets one blank BannerInfo added so the banner still has a page to show;
        // this changes the caller's list, and a null list throws at size().
        if (bannerList.size() == 0) {
            bannerList.add(new BannerInfo());
        }
        // create replaces the banner's pages with the given list.
        ivBanner.create(bannerList);
    }

    @Override
    public void setTeacherCourseListData(List<CourseInfo> teacherCourseList) {
        if (teacherCourseList == null) {
            ivCoursesList.setVisibility(View.GONE);
            ivCourseListZwRoot.setVisibility(View.VISIBLE);
            ivMsg.setText("网络异常\n网络不给力，请检查网络");
            ivImg.setImageResource(R.drawable.ic_fail_net);
            ivBtn.setVisibility(View.VISIBLE);
            ivRefresh.setEnableLoadMore(false);
        } else if (teacherCourseList.size() == 0) {
            ivCoursesList.setVisibility(View.GONE);
            ivCourseListZwRoot.setVisibility(View.VISIBLE);
            ivMsg.setText("您还没有课程，快去创建一门课程吧~");
            ivImg.setImageResource(R.drawable.ic_fail_common);
            ivBtn.setVisibility(View.GONE);
            ivRefresh.setEnableLoadMore(false);
        } else {
            ivRefresh.setEnableLoadMore(true);
            ivCoursesList.setVisibility(View.VISIBLE);
            ivCourseListZwRoot.setVisibility(View.GONE);
            // setNewData replaces the whole adapter list, which fits the page-1 result of a
            // refresh.
            getCourseListAdapter().setNewData(teacherCourseList);
        }
    }

    @Override
    public void addTeacherCourseListData(List<CourseInfo> teacherCourseList) {
        // Appends a later page to the current list without touching the placeholder or the
        // load-more switch.
        getCourseListAdapter().addData(teacherCourseList);
    }

    @Override
    public void loadFail() {
        // Shown with the FAIL type, which the error callback does not restyle, though tapping its
        // image still triggers a refresh.
        ErrorHandlingInfo errorHandlingInfo = new ErrorHandlingInfo();
        errorHandlingManage.loadFail(errorHandlingInfo, ErrorLayoutType.FAIL);
    }

    @Override
    public void loadSuccess() {
        errorHandlingManage.loadSuccess();
    }

    @Override
    public void setHavingVis(boolean isVis, String img) {
        // The image is loaded into ivHavingImg even when isVis hides the row.
        ivHavingRoot.setVisibility(isVis ? View.VISIBLE : View.GONE);
        ImageManage.getInstance().displayImageDefault(getActivity(), img, ivHavingImg);
    }

    @Override
    public void showUpdateDialog(AppUpdateInfo appUpdateInfo) {
        // Returns early when the fragment is not attached, since the dialog needs an activity
        // context.
        if (getActivity() == null) {
            return;
        }

        new AlertDialog.Builder(getActivity()).setTitle("新版本").setMessage("有新版本发布，是否现在更新?")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // isLastForce 1 marks a forced update: declining it finishes the activity,
                        // and setCancelable below stops back or outside taps from dismissing the
                        // dialog.
                        if (appUpdateInfo.isLastForce == 1) {
                            getActivity().finish();
                        }
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // A non-forced update with notifications turned off uses the in-app progress
                // dialog path. A forced update always takes the notification path, whatever the
                // permission state; for example isLastForce 1 with notifications off still goes to
                // havNotificationPerUpdate.
                if (appUpdateInfo.isLastForce == 0 && !NotificationUtils.isPermissionOpen(getActivity())) {
                    noNotificationPerUpdate(appUpdateInfo);
                } else {
                    havNotificationPerUpdate(appUpdateInfo);
                }
            }
        }).setCancelable(appUpdateInfo.isLastForce != 1).create().show();
    }

    /**
     * Static, so it is computed once when the class loads: the app's external cache directory
     * followed by the apk_dir folder.
     */
    private static final String APK_DIR = MyApp.getApp().getExternalCacheDir() + "/apk_dir/";

    private static String apkFileName(AppUpdateInfo appUpdateInfo) {
        // getName keeps only the last path segment, so versionName "1.2.0" gives "1.2.0.apk" and a
        // versionName like "a/1.2" gives "1.2.apk".
        return new File(appUpdateInfo.versionName + ".apk").getName();
    }

    /**
     * Shared by both update paths: onStart assigns it, and onProgress, onFinish and onError use
     * whichever dialog was last created.
     */
    private ProgressDialog pd;

    private void noNotificationPerUpdate(AppUpdateInfo appUpdateInfo) {
        // The library's own notification is turned off here, so download progress appears only in
        // the in-app dialog, which every callback uses without checking show.
        new AppUpdate.Builder()
                .setApkFileName(apkFileName(appUpdateInfo))
                .setApkFilePath(APK_DIR)
                .setDownloadUrl(appUpdateInfo.updateUrl)
                .setShowDefaultNotification(false)
                .setOnUpdateLisenter(new OnUpdateListener() {
                    @Override
                    public void onStart(boolean show) {
                        pd = new ProgressDialog(getActivity());
                        pd.setCancelable(false);
                        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        pd.setMessage("正在下载安装包，请稍后");
                        pd.setTitle("版本升级");
                        pd.show();
                    }

                    @Override
                    public void onProgress(boolean show, long curLength, long totalLength) {
                        // ProgressDialog takes int values, so both byte counts are narrowed from
                        // long before being set.
                        pd.setMax((int) totalLength);
                        pd.setProgress((int) curLength);
                    }

                    @Override
                    public void onFinish(boolean show, final File apkFile) {
                        // A one-off single-thread executor waits one second, then dismisses the
                        // dialog, shows a toast and starts installing the APK. Calling shutdown
                        // right after submit still lets the submitted task run, after which the
                        // thread ends.
                        ExecutorService executorService = Executors.newSingleThreadExecutor();
                        executorService.submit(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                    pd.dismiss();

                                    ToastUtils.showLong("下载完成,准备安装");
                                    AppUtils.installApp(apkFile);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        executorService.shutdown();
                    }

                    @Override
                    public void onError(boolean show) {
                        // Only closes the dialog; no error message is shown for a failed download.
                        pd.dismiss();
                    }
                })
                .build()
                .start();
    }

    private void havNotificationPerUpdate(AppUpdateInfo appUpdateInfo) {
        // Leaves the library's default notification setting and passes the forced flag through, so
        // every callback acts only when show is true.
        new AppUpdate.Builder()
                .setApkFileName(apkFileName(appUpdateInfo))
                .setApkFilePath(APK_DIR)
                .setDownloadUrl(appUpdateInfo.updateUrl)
                .setForcedUpdate(appUpdateInfo.isLastForce == 1)
                .setOnUpdateLisenter(new OnUpdateListener() {
                    @Override
                    public void onStart(boolean show) {
                        // With show false no dialog is created here, and onProgress, onFinish and
                        // onError also skip their dialog work.
                        if (show) {
                            pd = new ProgressDialog(getActivity());
                            pd.setCancelable(false);
                            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            pd.setMessage("正在下载安装包，请稍后");
                            pd.setTitle("版本升级");
                            pd.show();
                        }
                    }

                    @Override
                    public void onProgress(boolean show, long curLength, long totalLength) {
                        if (show) {
                            pd.setMax((int) totalLength);
                            pd.setProgress((int) curLength);
                        }
                    }

                    @Override
                    public void onFinish(boolean show, final File apkFile) {
                        if (show) {
                            // Same delayed dismiss-and-install sequence as the in-app path, run
                            // only when show is true.
                            ExecutorService executorService = Executors.newSingleThreadExecutor();
                            executorService.submit(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                        pd.dismiss();
                                        ToastUtils.showLong("下载完成,准备安装");
                                        AppUtils.installApp(apkFile);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                            executorService.shutdown();
                        }
                    }

                    @Override
                    public void onError(boolean show) {
                        // Dismisses the dialog only when onStart would have created one for a true
                        // show flag.
                        if (show) {
                            pd.dismiss();
                        }
                    }
                })
                .build()
                .start();
    }
}
