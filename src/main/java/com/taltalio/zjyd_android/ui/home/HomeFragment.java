/*
 * Runs the home tab: a title bar with a live-schedule button, a "class in progress" shortcut, an
 * auto-looping banner, a pull-to-refresh container and a tab pager of course pages, with all data
 * loading handed to an IHomeContract presenter that calls back into the IView methods here.
 * onCreateViewLazy runs onInit (layout, view binding, height measurements, refresh, banner and
 * pager setup), then onListener, then starts the presenter. Each time the fragment becomes visible
 * it asks the presenter for the current class, live and unread state and resumes the banner loop;
 * it stops the loop when hidden. The pager and the collapsing app bar are coordinated so that a
 * tab whose list sits at its top pins the header. Updates are offered in a dialog, downloaded into
 * a folder under the external cache, checked against the installed app's signatures and then
 * handed to the installer.
 */
package com.taltalio.zjyd_android.ui.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.viewpager.SViewPager;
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
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.dialogs.DialogHint;
import com.taltalio.zjyd_android.dialogs.DialogManage;
import com.taltalio.zjyd_android.ui.courseCatalog.CourseCatalogActivity;
import com.taltalio.zjyd_android.ui.live.GenerateTestUserSig;
import com.taltalio.zjyd_android.ui.live.calendarList.LiveCalendarListActivity;
import com.taltalio.zjyd_android.utils.NotificationUtils;
import com.taltalio.zjyd_android.utils.ScreenUtil;
import com.taltalio.zjyd_android.utils.UserManage;
import com.taltalio.zjyd_android.utils.baseListener.OnTransitionTextListenerCopy2;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StatusBarUtil;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;
import com.zhpan.bannerview.holder.HolderCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HomeFragment extends BaseLoadDialogFragment<IHomeContract.IPresenter> implements IHomeContract.IView {

    /**
     * Built once, when the class loads, from the application's external cache directory; both
     * update paths download the package into this folder.
     */
    private static final String APK_DIR = MyApp.getApp().getExternalCacheDir() + "/apk_dir/";

    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_right_btn)
    TextView ivTitleRightBtn;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    /**
     * Shortcut made visible by setHavingVis when the presenter reports a class under way; tapping
     * it offers to continue that class.
     */
    @BindView(R.id.iv_having_root)
    LinearLayout ivHavingRoot;
    @BindView(R.id.iv_having_img)
    ImageView ivHavingImg;
    @BindView(R.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R.id.iv_viewpager)
    SViewPager ivViewpager;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R.id.iv_banner)
    BannerViewPager<BannerInfo, BannerViewHolder> ivBanner;
    @BindView(R.id.iv_coordinator)
    CoordinatorLayout ivCoordinator;
    @BindView(R.id.iv_appbar)
    AppBarLayout ivAppbar;
    /**
     * Dot on the live button; haveLiveThreeDays changes it only while the live button is enabled
     * for the user.
     */
    @BindView(R.id.red)
    TextView red;

    private CourseListAdapter courseListAdapter;

    private JGFragment jgFragment;
    /**
     * 推荐Fragment
     */
    private TJFragment tjFragment;
    /**
     * Filled by TabAdapter.getFragmentForPage in the order pages are created and read by index in
     * the page-change listener, so an entry's index has to match its tab position; onInit clears
     * it before the pager is built.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    @BindView(R.id.right_root)
    RelativeLayout rightRoot;
    /**
     * 滑动控制
     */
    private IndicatorViewPager indicatorViewPager;
    private TabAdapter tabAdapter;
    /**
     * Banner的高度
     */
    private int bannerHeight;

    /**
     * Computed once in onInit from measured view heights and handed to child pages through
     * getMinViewPagerHeight.
     */
    private int minViewPagerHeight;//viewpager最小高度

    @Override
    public void setPageTitle(String str) {
        ivTitle.setText(str);
    }

    @Override
    protected IHomeContract.IPresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // onInit binds the views that onListener attaches click handlers to, so it must run first;
        // the presenter starts last so its callbacks find every view bound.
        onInit();
        onListener();
        getPresenter().start();
    }

    public void scrollToTop(boolean isScrollTop) {
        // Setting the app bar behaviour's offset to 0 moves the app bar back to its fully expanded
        // position; nothing happens if the behaviour is not an AppBarLayout.Behavior.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ivAppbar.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(0);
        }
    }

    public void setPageIsCanScroll(boolean isCanScroll) {
        // Only the app bar's first child is changed. With SCROLL plus ENTER_ALWAYS_COLLAPSED it
        // scrolls away with the content, and with flags 0 it stays pinned; the params are set
        // again so the app bar picks up the new flags.
        View appBarChildAt = ivAppbar.getChildAt(0);
        AppBarLayout.LayoutParams appBarLayoutParams = (AppBarLayout.LayoutParams) appBarChildAt.getLayoutParams();
        if (isCanScroll) {
            appBarLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED);
            appBarChildAt.setLayoutParams(appBarLayoutParams);
        } else {
            appBarLayoutParams.setScrollFlags(0);
            appBarChildAt.setLayoutParams(appBarLayoutParams);
        }
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // The presenter refreshes the in-progress class, live availability and unread count on
        // every start. The banner loop is resumed here and paused in onFragmentStopLazy, so it
        // only auto-scrolls while the fragment is shown; the null check covers calls made before
        // onInit has bound the views.
        getPresenter().havingClassNR();
        getPresenter().havingLiveNR();
        getPresenter().updateUnReadMsg();
        if (ivBanner != null) {
            ivBanner.startLoop();
        }
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        if (ivBanner != null) {
            ivBanner.stopLoop();
        }
    }

    private void onInit() {
        setContentView(R.layout.fragment_home);
        // Views are bound only after the content view is set, so every @BindView field is still
        // null before this line.
        ButterKnife.bind(this, getContentView());
        StatusBarUtil.setTitleHeight(ivTitleRoot, getActivity());

        ivTitleBackBtn.setVisibility(View.INVISIBLE);
        ivTitleRightBtn.setText("直播");
        ivTitleRightBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.tcBlack));
        ivTitleRightBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_video, 0, 0, 0);
        // The live entry is shown only when the UserManage singleton reports live as visible for
        // the current user.
        if (UserManage.getInstance().isVisLive()) {
            ivTitleRightBtn.setVisibility(View.VISIBLE);
        } else {
            ivTitleRightBtn.setVisibility(View.GONE);
        }
        fragmentList.clear();

        // Despite its name, ivIndicatorHeight holds the title bar's measured height, and
        // ivIndicator2Height holds the tab indicator's height.
        int ivIndicatorHeight = SizeUtils.getMeasuredHeight(ivTitleRoot);
        int ivIndicator2Height = SizeUtils.getMeasuredHeight(ivIndicator);
        int bannerHeight = SizeUtils.getMeasuredHeight(ivBanner);
        int totalHeight = ScreenUtils.getAppScreenHeight();
        Log.d("HomeFra", "ivTitleRoot getMeasuredHeight()：" + ivIndicatorHeight);
        Log.d("HomeFra", "ivIndicator getMeasuredHeight()：" + ivIndicator2Height);
        Log.d("HomeFra", "ivBanner getMeasuredHeight()：" + bannerHeight);
        Log.d("HomeFra", "totalHeight getMeasuredHeight()：" + totalHeight);
        // Space left for the pager: screen height minus the title bar, twice the indicator, and
        // the banner, plus the status bar, minus 10dp. For example, a 2000 px screen, 150 px
        // title, 100 px indicator, 400 px banner, 60 px status bar and 30 px for 10dp gives 2000 -
        // 150 - 200 - 400 + 60 - 30 = 1280.
        minViewPagerHeight = totalHeight - ivIndicatorHeight - 2 * ivIndicator2Height - bannerHeight + BarUtils.getStatusBarHeight() - ConvertUtils.dp2px(10);
        Log.d("HomeFra", "viewPagerHeight getMeasuredHeight()：" + minViewPagerHeight);

        // All three setups use bound views, so they have to follow the binding above.
        setupRefreshLoadMore();
        setupBanner();
        setupPage();
    }

    public int getMinViewPagerHeight() {
        return minViewPagerHeight;
    }

    private void setupPage() {
        // Returns early when the fragment is detached, because the indicator colours and the tab
        // adapter need an Activity context.
        if (getActivity() == null) {
            return;
        }
        DrawableBar indicatorView = new DrawableBar(getActivity(), R.drawable.ic_tab_find);
        //tab宽度分配方式
        ivIndicator.setSplitMethod(2);
        //tabNavigator文字放大效果
        ivIndicator.setOnTransitionListener(new OnTransitionTextListenerCopy2().setSize(17f, 15f).setColor(
                ContextCompat.getColor(getActivity(),R.color.tcBlack),ContextCompat.getColor(getActivity(),R.color.tcBlack)));

        // Swiping is turned off, so pages change only through the indicator tabs; up to two pages
        // on each side of the current one are kept alive off screen.
        ivViewpager.setOffscreenPageLimit(2);
        ivViewpager.setCanScroll(false);
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        tabAdapter = new TabAdapter(getActivity(), getChildFragmentManager());
        indicatorViewPager.setAdapter(tabAdapter);
        // When the newly selected TJ or JG page is initialised and its list is at the top, the app
        // bar is expanded and pinned, and the previous page's list is reset if that page
        // implements OnHomeCallback. Otherwise collapsing is enabled again. A page that is not yet
        // initialised leaves the app bar unchanged.
        indicatorViewPager.setOnIndicatorPageChangeListener((preItem, currentItem) -> {
            Log.d("HomeFra", "什么时候掉");
            // currentItem and preItem index fragmentList directly, which relies on pages having
            // been added in tab order.
            if (fragmentList.get(currentItem) instanceof TJFragment) {
                TJFragment tjFragment = (TJFragment) fragmentList.get(currentItem);
                if (tjFragment.isInit()) {
                    if (tjFragment.isScrollTop()) {
                        scrollToTop(true);
                        setPageIsCanScroll(false);
                        if (fragmentList.get(preItem) instanceof OnHomeCallback) {
                            ((OnHomeCallback) fragmentList.get(preItem)).rvScrollTop();
                        }
                    } else {
                        setPageIsCanScroll(true);
                    }
                }
            } else if (fragmentList.get(currentItem) instanceof JGFragment) {
                JGFragment jgFragment = (JGFragment) fragmentList.get(currentItem);
                if (jgFragment.isInit()) {
                    if (jgFragment.isScrollTop()) {
                        scrollToTop(true);
                        setPageIsCanScroll(false);
                        if (fragmentList.get(preItem) instanceof OnHomeCallback) {
                            ((OnHomeCallback) fragmentList.get(preItem)).rvScrollTop();
                        }
                    } else {
                        setPageIsCanScroll(true);
                    }
                }
            }
        });
    }

    private void onListener() {
        // OnNoDoubleClickListener filters repeated taps. The LvItem is built from the presenter's
        // stored in-progress class info with status fixed at 2, so showHint asks whether to
        // continue the class.
        ivHavingRoot.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                LvItem classInfo = new LvItem();
                classInfo.courseId = getPresenter().getHavingInfo().courseId;
                classInfo.catalogId = getPresenter().getHavingInfo().catalogId;
                classInfo.id = getPresenter().getHavingInfo().classroomId;
                classInfo.classStatus = 2;
                showHint(classInfo);
            }
        });

        ivTitleRightBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opening the live list needs both a user signature and a non-zero SDK app id in
                // GenerateTestUserSig; when either is missing, this tap only asks the presenter
                // for the SDK app id and does not open the list.
                if (EmptyUtils.isEmpty(GenerateTestUserSig.userSign) || GenerateTestUserSig.SDKAPPID == 0) {
                    getPresenter().getSdkAppId();
                    return;
                }
                LiveCalendarListActivity.start(getActivity());
            }
        });


    }

    private void showHint(LvItem classInfo) {
        String msg = "";
        // Status 0 or 1 asks to start, 2 to continue and 3 to return to the class; any other
        // status leaves the message empty, but the dialog is still shown.
        if (classInfo.classStatus == 0 || classInfo.classStatus == 1) {
            msg = "确定开始上课吗?";
        } else if (classInfo.classStatus == 2) {
            msg = "是否继续上课?";
        } else if (classInfo.classStatus == 3) {
            msg = "是否回到课堂?";
        }
        DialogManage.createHintDialog().setMsg(msg).setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onConfirm(DialogHint dialog) {
                // Confirming passes the classroom id, the status and the whole item to the
                // presenter; cancelling only closes the dialog.
                getPresenter().getStepId(classInfo.id, classInfo.classStatus, classInfo);
            }

            @Override
            public void onCancel(DialogHint dialog) {
            }
        }).show(getActivity().getSupportFragmentManager(), "上课提示框");
    }

    private void setupRefreshLoadMore() {
        // The null check covers a refresh layout that has no header set; the header is recoloured
        // with the app's blue.
        MaterialHeader refreshHeader = (MaterialHeader) ivRefresh.getRefreshHeader();
        if (refreshHeader != null) {
            refreshHeader.setColorSchemeResources(R.color.bcBlue);
        }
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the presenter's page by one and refresh resets it to 1 before
                // requesting, so the page counter always matches the load type that is sent.
                getPresenter().setPage(getPresenter().getPage() + 1);
                getPresenter().requestNR(Constant.LOAD_TYPE_MORE);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPresenter().setPage(1);
                getPresenter().requestNR(Constant.LOAD_TYPE_REFRESH);
            }
        });
        // Load-more is switched off here, so while this setting holds only the refresh callback
        // triggers requests.
        ivRefresh.setEnableLoadMoreWhenContentNotFull(false);
        ivRefresh.setEnableScrollContentWhenLoaded(false);
        ivRefresh.setEnableLoadMore(false);
    }

    private CourseListAdapter getCourseListAdapter() {
        if (courseListAdapter == null) {
            courseListAdapter = new CourseListAdapter(R.layout.item_courses_list, new ArrayList<CourseInfo>());
            courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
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

    /**
     * Tab titles come from versions, and getCount returns its length, so the number of titles sets
     * the number of pages.
     */
    private class TabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private String[] versions = {"推荐课程"};
        private LayoutInflater mInflater;

        public TabAdapter(Context context, FragmentManager fragmentManager) {
            super(fragmentManager);
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return versions.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // convertView is inflated only when the indicator has none to reuse; the 10dp left and
            // 6dp bottom margins are applied again on every call.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_tab_find2, container, false);
            }
            setMargins(convertView, (int) ScreenUtil.dp2px(10), 0, 0, (int) ScreenUtil.dp2px(6));
            TextView textView = (TextView) convertView;
            textView.setText(versions[position]);
            return textView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            switch (position) {
                case 0:
                    // Each page fragment is created once, cached in its field and added to
                    // fragmentList at creation, so later calls return the same instance; positions
                    // without a case return null.
                    if (tjFragment == null) {
                        tjFragment = new TJFragment();
                        fragmentList.add(tjFragment);
                    }
                    return tjFragment;
                case 1:
                    if (jgFragment == null) {
                        jgFragment = new JGFragment();
                        fragmentList.add(jgFragment);
                    }
                    return jgFragment;
                default:
                    return null;
            }
        }

        private void setMargins(View v, int l, int t, int r, int b) {
            // Margins change only when the tab's layout params support margins; requestLayout
            // makes the new margins take effect.
            if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                p.setMargins(l, t, r, b);
                v.requestLayout();
            }
        }

    }

    private void setupBanner() {
        // Configures autoplay with looping, corners rounded by the dp_10 dimension and a 1300 ms
        // page scroll, with the indicator 20dp above the bottom, 5dp gaps, 3dp radius, translucent
        // white for unselected and opaque white for the selected dot.
        ivBanner.setAutoPlay(true)
                .setCanLoop(true)
                .setRoundCorner((int) getResources().getDimension(R.dimen.dp_10))
                .setPageTransformerStyle(0)
                .setScrollDuration(1300)
                .setIndicatorMargin(0, 0, 0, (int) getResources().getDimension(R.dimen.dp_20))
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
                        BannerViewHolder bannerViewHolder = new BannerViewHolder(getActivity());
                        bannerViewHolder.setOnSubViewClickListener(new BannerViewHolder.OnSubViewClickListener() {
                            @Override
                            public void onViewClick(View view, int position) {
                                // 什么也不做
                            }
                        });
                        return bannerViewHolder;
                    }
                });

    }

    private float getAlphaFloat(int positionOffsetPixels) {
        int myBannerHeight = bannerHeight;
        float alphaFloat;
        if (positionOffsetPixels == 0)
            alphaFloat = 0;
        else if (positionOffsetPixels < myBannerHeight) {
            alphaFloat = (float) (positionOffsetPixels * (1.00 / myBannerHeight));
        } else {
            alphaFloat = 1;
        }
        return alphaFloat;
    }

    @Override
    public SmartRefreshLayout getRefreshView() {
        return ivRefresh;
    }

    @Override
    public void setTeacherCourseListData(List<CourseInfo> courseInfoList) {

    }

    @Override
    public void addTeacherCourseListData(List<CourseInfo> courseInfoList) {

    }

    @Override
    public void setBannerListData(List<BannerInfo> bannerListData) {
        // An empty list gets one blank BannerInfo so the banner still has a page to show; this
        // changes the caller's list, so it must be modifiable.
        if (bannerListData.size() == 0) {
            bannerListData.add(new BannerInfo());
        }
        ivBanner.create(bannerListData);
    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void loadError() {

    }

    @Override
    public void setHavingVis(boolean vis, String headImgUrl) {
        // The image is loaded even when the shortcut is hidden.
        ivHavingRoot.setVisibility(vis ? View.VISIBLE : View.GONE);
        ImageManage.getInstance().displayImageDefault(getActivity(), headImgUrl, ivHavingImg);

    }

    /**
     * Progress dialog shared by the update callbacks: onStart creates it and onProgress, onFinish
     * and onError use it, so they depend on onStart having run first in the same download.
     */
    private ProgressDialog pd;

    @Override
    public void showUpdateDialog(final AppUpdateInfo appUpdateInfo) {
        // Returns without a dialog when the fragment is detached, since the builder needs an
        // Activity.
        if (getActivity() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("新版本");
        builder.setMessage("有新版本发布，是否现在更新?");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // isLastForce equal to 1 marks a forced update: cancelling closes the host
                // activity, and the dialog cannot be dismissed with back or an outside tap.
                if (appUpdateInfo.isLastForce == 1) {
                    getActivity().finish();
                }
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

                // A non-forced update without notification permission takes the path that always
                // shows an in-app progress dialog; forced updates, and any update while permission
                // is granted, take the path that shows progress only when isShow is true.
                if (appUpdateInfo.isLastForce == 0 && !NotificationUtils.isPermissionOpen(getActivity())) {
                    noNotificationPerUpdate(appUpdateInfo);
                } else {
                    havNotificationPerUpdate(appUpdateInfo);
                }
            }
        });
        builder.setCancelable(appUpdateInfo.isLastForce != 1);
        builder.create().show();
    }

    @Override
    public void refreshCourse() {
        // Only the visible tab is refreshed: position 0 expects a TJFragment and position 1 a
        // JGFragment, and the type checks skip the call when the current fragment is of another
        // type.
        if (indicatorViewPager != null) {
            int currentItem = indicatorViewPager.getCurrentItem();
            switch (currentItem) {
                case 0:
                    if (tabAdapter.getCurrentFragment() != null && tabAdapter.getCurrentFragment() instanceof TJFragment) {
                        TJFragment tjFragment = (TJFragment) tabAdapter.getCurrentFragment();
                        tjFragment.unawareRefresh();
                    }
                    break;
                case 1:
                    if (tabAdapter.getCurrentFragment() != null && tabAdapter.getCurrentFragment() instanceof JGFragment) {
                        JGFragment jgFragment = (JGFragment) tabAdapter.getCurrentFragment();
                        jgFragment.unawareRefresh();
                    }
                    break;
            }
        }
    }

    @Override
    public void haveLiveThreeDays(boolean isHave) {
        if (UserManage.getInstance().isVisLive()){
            red.setVisibility(isHave ? View.VISIBLE : View.GONE);
        }
    }

    private static String apkFileName(String versionName) {
        // File.getName drops any directory part, so a version name of "x/2.1" becomes "2.1.apk"
        // and the file stays directly inside APK_DIR.
        return new File(versionName + ".apk").getName();
    }

    private boolean isSignedLikeApp(File apk) {
        // Reads the signing certificates of the downloaded archive and of the installed app. The
        // result is true only if the archive parses, carries at least one signature, and its array
        // equals the installed one element by element in the same order. If the installed package
        // cannot be found, the result is false.
        Context context = MyApp.getApp();
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void noNotificationPerUpdate(AppUpdateInfo appUpdateInfo) {
        // The library's own notification is turned off, so every callback here drives the progress
        // dialog without checking isShow.
        AppUpdate appUpdate = new AppUpdate.Builder()
                .setApkFileName(apkFileName(appUpdateInfo.versionName))
                .setApkFilePath(APK_DIR)
                .setDownloadUrl(appUpdateInfo.updateUrl)
                .setShowDefaultNotification(false)
                .setOnUpdateLisenter(new OnUpdateListener() {
                    @Override
                    public void onStart(boolean isShow) {
                        pd = new ProgressDialog(getActivity());
                        //设置进度条样式
                        pd.setCancelable(false);
                        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        //设置ProgressDialog 内容
                        pd.setMessage("正在下载安装包，请稍后");
                        //设置ProgressDialog 标题
                        pd.setTitle("版本升级");
                        pd.show();
                    }

                    @Override
                    public void onProgress(boolean isShow, long download, long total) {
                        pd.setMax((int) total);
                        pd.setProgress((int) download);
                    }

                    @Override
                    public void onFinish(boolean isShow, File apk) {
                        // A single-thread executor waits one second, dismisses the progress
                        // dialog, then checks the signature: on a mismatch the file is deleted and
                        // a failure toast is shown; on a match the installer is started. shutdown
                        // lets the submitted task finish and then ends the thread.
                        ExecutorService fixedPool = Executors.newSingleThreadExecutor();
                        fixedPool.submit(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                    pd.dismiss();
                                    if (!isSignedLikeApp(apk)) {
                                        apk.delete();
                                        ToastUtils.showLong("安装包校验失败");
                                        return;
                                    }
                                    ToastUtils.showLong("下载完成,准备安装");
                                    AppUtils.installApp(apk);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        fixedPool.shutdown();
                    }

                    @Override
                    public void onError(boolean isShow) {
                        pd.dismiss();
                    }
                }).build();
        appUpdate.start();
    }

    private void havNotificationPerUpdate(AppUpdateInfo appUpdateInfo) {
        // The forced flag is passed to the library, and unlike the other path its notification
        // setting is left as the builder's default.
        AppUpdate appUpdate = new AppUpdate.Builder()
                .setApkFileName(apkFileName(appUpdateInfo.versionName))
                .setApkFilePath(APK_DIR)
                .setDownloadUrl(appUpdateInfo.updateUrl)
                .setForcedUpdate(appUpdateInfo.isLastForce == 1)
                .setOnUpdateLisenter(new OnUpdateListener() {
                    @Override
                    public void onStart(boolean isShow) {
                        // Each callback here checks isShow, so the dialog is created, updated and
                        // dismissed only for downloads that report isShow as true.
                        if (isShow) {
                            pd = new ProgressDialog(getActivity());
                            //设置进度条样式
                            pd.setCancelable(false);
                            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            //设置ProgressDialog 内容
                            pd.setMessage("正在下载安装包，请稍后");
                            //设置ProgressDialog 标题
                            pd.setTitle("版本升级");
                            pd.show();
                        }
                    }

                    @Override
                    public void onProgress(boolean isShow, long download, long total) {
                        if (isShow) {
                            pd.setMax((int) total);
                            pd.setProgress((int) download);
                        }
                    }

                    @Override
                    public void onFinish(boolean isShow, File apk) {
                        if (isShow) {
                            // Same delayed check-then-install sequence as the other path, run only
                            // when isShow is true.
                            ExecutorService fixedPool = Executors.newSingleThreadExecutor();
                            fixedPool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                        pd.dismiss();
                                        if (!isSignedLikeApp(apk)) {
                                            apk.delete();
                                            ToastUtils.showLong("安装包校验失败");
                                            return;
                                        }
                                        ToastUtils.showLong("下载完成,准备安装");
                                        AppUtils.installApp(apk);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            fixedPool.shutdown();
                        }
                    }

                    @Override
                    public void onError(boolean isShow) {
                        if (isShow) {
                            pd.dismiss();
                        }
                    }
                }).build();
        appUpdate.start();
    }
}
