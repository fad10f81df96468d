/*
 * Teacher home screen fragment that shows the course list, a banner, an ongoing-class entry and a
 * title bar that fades in as the page scrolls. The lazy create hook binds views, wires listeners
 * and starts the presenter. The presenter then pushes data back through the IView methods at the
 * end of the class. Pull-to-refresh and load-more both go through the presenter's page counter and
 * requestNR. The start and stop hooks re-query the ongoing class and resume or pause banner
 * auto-play.
 */
package com.taltalio.zjyd_android.ui.myCourses;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.zjyd_android.Constant;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.adapters.BannerViewHolder;
import com.taltalio.zjyd_android.adapters.CourseListAdapter;
import com.taltalio.zjyd_android.base.BaseLoadDialogFragment;
import com.taltalio.zjyd_android.beans.AppUpdateInfo;
import com.taltalio.zjyd_android.beans.BannerInfo;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.dialogs.DialogHint;
import com.taltalio.zjyd_android.dialogs.DialogManage;
import com.taltalio.zjyd_android.ui.courseCatalog.CourseCatalogActivity;
import com.taltalio.zjyd_android.utils.ErrorLayoutType;
import com.taltalio.zjyd_android.utils.rv.DividerItemDecorationCopy;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StatusBarUtil;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;
import com.zhpan.bannerview.holder.HolderCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * <pre>
 *     desc   : 我的课程（主页教师端）
 * </pre>
 */
public class MyCoursesFragment extends BaseLoadDialogFragment<IMyCourseContract.IPresenter>
        implements IMyCourseContract.IView {

    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;
    @BindView(R.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.iv_having_root)
    LinearLayout ivHavingRoot;
    @BindView(R.id.iv_having_img)
    ImageView ivHavingImg;
    @BindView(R.id.iv_banner)
    BannerViewPager<BannerInfo, BannerViewHolder> ivBanner;
    @BindView(R.id.iv_courses_list)
    RecyclerView ivCoursesList;
    @BindView(R.id.iv_course_list_zw_root)
    LinearLayout ivCourseListZwRoot;
    @BindView(R.id.iv_msg)
    TextView ivMsg;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_btn)
    TextView ivBtn;

    //banner高度，动态获取
    private int bannerHeight;
    /**
     * Wraps ivContentRoot so load failures and successes can swap error layouts in and out;
     * created in onInit.
     */
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;
    /**
     * Built lazily by getCourseListAdapter, so always reach it through that method.
     */
    private CourseListAdapter courseListAdapter;

    @Override
    protected IMyCourseContract.IPresenter createPresenter() {
        return new MyCoursePresenter();
    }

    /**
     * Order matters: onInit must bind views before onListener sets click handlers on them, and the
     * presenter starts only after the list, refresh layout and banner are set up to receive data.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        onInit();
        onListener();
        getPresenter().start();
    }

    /**
     * Runs on each lazy start, so the ongoing-class entry is refreshed whenever the fragment
     * becomes visible again. The null check guards the case where the banner view has not been
     * bound yet.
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
     * Pauses banner auto-play while the fragment is stopped; startLoop above resumes it.
     */
    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        if (ivBanner != null) {
            ivBanner.stopLoop();
        }
    }

    private void onInit() {
        setContentView(R.layout.fragment_my_courses);
        ButterKnife.bind(this,getContentView());
        StatusBarUtil.setTitleHeight(ivTitleRoot,getActivity());

        ivTitleBackBtn.setVisibility(View.INVISIBLE);

        errorHandlingManage = new ErrorHandlingManage<>(getActivity());
        // For the EMPTY layout type the image and text are replaced. For any type, tapping the
        // image triggers a pull-to-refresh, so the error view doubles as a retry control.
        errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
            @Override
            public void onFail(View errorView, int layoutType, ErrorHandlingInfo data) {
                TextView ivMsg = errorView.findViewById(R.id.iv_msg);
                ImageView ivImg = errorView.findViewById(R.id.iv_img);
                if(layoutType == ErrorLayoutType.EMPTY){
                    ivImg.setImageResource(R.drawable.ic_fail_common);
                    ivMsg.setText("您还没有课程,快去创建一门课程吧~");
                }
                ivImg.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        getRefreshView().autoRefresh();
                    }
                });
            }
        });
        // The banner's height is not known until layout. The listener removes itself on the first
        // pass so bannerHeight is measured once; until then it stays 0.
        ivBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ivBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                bannerHeight = ivBanner.getHeight();
            }
        });
        /*
         * 处理滑动变化
         */
        ivTitleRoot.setAlpha(getAlphaFloat(0));
        // Title opacity follows the scroll offset; see getAlphaFloat for the mapping.
        ivScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
                if(ivTitleRoot != null){
                    ivTitleRoot.setAlpha(getAlphaFloat(scrollY));
                }
            }
        });
        setupRefreshLoadMore();
        setupBanner();
        setupCoursesList();
    }

    private void onListener(){
        //重试按钮
        ivBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getRefreshView().autoRefresh();
            }
        });
        //「有」正在上课的课
        ivHavingRoot.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Builds a class item from the presenter's ongoing-class data. Status 2 makes
                // showHint ask whether to continue the class.
                LvItem info = new LvItem();
                info.courseId = getPresenter().getHavingInfo().courseId;
                info.catalogId = getPresenter().getHavingInfo().catalogId;
                info.id = getPresenter().getHavingInfo().classroomId;
                info.classStatus = 2;
                showHint(info); //跳出提示框
            }
        });
    }

    /**
     * Picks the prompt from the status: 0 or 1 asks to start, 2 asks to continue, 3 asks to
     * return. Any other status leaves the message empty. Only confirming hands the id, status and
     * item to the presenter's getStepId.
     */
    private void showHint(final LvItem classInfo){
        String msg = "";
        if(classInfo.classStatus == 0 || classInfo.classStatus == 1){
            msg = "确定开始上课吗?";
        } else if(classInfo.classStatus == 2){
            msg = "是否继续上课?";
        } else if(classInfo.classStatus == 3){
            msg = "是否回到课堂?";
        }
        // 提示框
        DialogHint hint = DialogManage.createHintDialog();
        hint.setMsg(msg)
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint dialogFragment) {
                        getPresenter().getStepId(classInfo.id,
                                classInfo.classStatus,classInfo);
                    }
                    @Override
                    public void onCancel(DialogHint dialogFragment) {
                    }
                });
        hint.show(getActivity().getSupportFragmentManager(),"上课提示框");
    }

    private void setupRefreshLoadMore(){
        // Tints the pull-down header only when the layout actually has one.
        MaterialHeader header = (MaterialHeader) ivRefresh.getRefreshHeader();
        if(header != null){
            header.setColorSchemeResources(R.color.bcBlue);
        }
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances the page before requesting, while refresh below resets it to
                // 1. For example, after two load-mores a refresh goes back to page 1 rather than
                // page 3.
                getPresenter().setPage(getPresenter().getPage() + 1);
                getPresenter().requestNR(Constant.LOAD_TYPE_MORE); //加载
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().setPage(1);
                getPresenter().requestNR(Constant.LOAD_TYPE_REFRESH); //刷新
            }
        });
        // Load-more is not triggered when the list does not fill the screen, and content does not
        // auto-scroll after a load finishes.
        ivRefresh.setEnableLoadMoreWhenContentNotFull(false);
        ivRefresh.setEnableScrollContentWhenLoaded(false);
    }

    private void setupCoursesList(){
        ivCoursesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        //item分割线
        DividerItemDecorationCopy divider = new DividerItemDecorationCopy(
                getActivity(),1);
        Drawable drawable = ContextCompat.getDrawable(getActivity(),R.drawable.ic_split_line_gray);
        divider.setDrawable(Objects.requireNonNull(drawable));
        ivCoursesList.addItemDecoration(divider);
        // Nested scrolling is disabled so the outer NestedScrollView drives scrolling, which also
        // keeps the title fade in sync with the list.
        ivCoursesList.setNestedScrollingEnabled(false);
        ivCoursesList.setAdapter(getCourseListAdapter());
    }

    private CourseListAdapter getCourseListAdapter(){
        if(courseListAdapter == null){
            courseListAdapter = new CourseListAdapter(R.layout.item_courses_list,new ArrayList<>());
            courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The item is looked up again by position, and a null result is ignored
                    // instead of opening the catalog screen.
                    CourseInfo info = getCourseListAdapter().getItem(position);
                    if(info == null) return;
                    CourseCatalogActivity.start(getActivity(),info);
                }
            });
        }
        return courseListAdapter;
    }

    private void setupBanner() {
        // Configures a looping, auto-playing banner with a 1300 ms page scroll and a
        // white-and-black slider indicator placed 20dp from the bottom.
        ivBanner.setAutoPlay(true)
                .setCanLoop(true)
                .setPageTransformerStyle(0)
                .setScrollDuration(1300)
                .setIndicatorMargin(0, 0, 0,
                        (int) getResources().getDimension(R.dimen.dp_20))
                .setIndicatorSliderGap((int) getResources().getDimension(R.dimen.dp_5))
                .setIndicatorSliderColor(
                        ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.colorWhite),
                        ContextCompat.getColor(getActivity(), R.color.colorBlack))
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
                        // A fresh holder is created for each banner page using the activity as
                        // context.
                        BannerViewHolder holder = new BannerViewHolder(getActivity());
                        holder.setOnSubViewClickListener(new BannerViewHolder.OnSubViewClickListener() {
                            @Override
                            public void onViewClick(View v, int position) { //点击事件
                            }
                        });
                        return holder;
                    }
                });
    }
    /*
     * 根据滑动动态变化透明度
     */
    private float getAlphaFloat(int scrollY){
        int height = bannerHeight;
        if(scrollY == 0){
            return 0f;
        } else if(scrollY < height){
            return (float) ((1f / ((double)height) * ((double)scrollY)));
        } else {
            return 1f;
        }
    }

    /*
     * IView
     */
    @Override
    public SmartRefreshLayout getRefreshView() {
        return ivRefresh;
    }

    /*
     * 教师-广告
     */
    @Override
    public void setBannerListData(List<BannerInfo> bannerList) {
        // An empty list gets one blank BannerInfo so the banner still has a page to show. This
        // adds to the caller's list in place.
        if(bannerList.size() == 0){
            bannerList.add(new BannerInfo());
        }
        ivBanner.create(bannerList);
    }

    /*
     * 教师-课程列表
     */
    @Override
    public void setTeacherCourseListData(List<CourseInfo> dataList) {
        // Three states come from the list. A null list shows the network-failure placeholder with
        // a retry button. An empty list shows the no-courses placeholder without a button. A
        // non-empty list replaces the adapter data. Load-more is enabled only in the non-empty
        // case, so paging cannot start from a placeholder.
        if(dataList == null){
            ivCoursesList.setVisibility(View.GONE);
            ivCourseListZwRoot.setVisibility(View.VISIBLE);
            ivMsg.setText("网络异常\n网络不给力，请检查网络");
            ivImg.setImageResource(R.drawable.ic_fail_net);
            ivBtn.setVisibility(View.VISIBLE);
            ivRefresh.setEnableLoadMore(false);
        } else if(dataList.size() == 0){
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
            getCourseListAdapter().setNewData(dataList);
        }
    }

    @Override
    public void addTeacherCourseListData(List<CourseInfo> dataList) {
        // Appends a further page to the existing items, unlike setTeacherCourseListData, which
        // replaces them.
        getCourseListAdapter().addData(dataList);
    }

    @Override
    public void loadFail() {
        // An empty info object is passed with the FAIL type. The onFail handler set in onInit only
        // customizes EMPTY, so failures keep the error layout's own text and image.
        ErrorHandlingInfo info = new ErrorHandlingInfo();
        errorHandlingManage.loadFail(info,ErrorLayoutType.FAIL);
    }

    @Override
    public void loadSuccess() {
        errorHandlingManage.loadSuccess();
    }

    @Override
    public void setHavingVis(boolean vis, String img) {
        ivHavingRoot.setVisibility(vis ? View.VISIBLE : View.GONE);
        // The image is loaded even when the entry is hidden.
        ImageManage.getInstance().displayImageDefault(getActivity(),img,ivHavingImg);
    }

    /*
     * 更新对话框
     */
    @Override
    public void showUpdateDialog(AppUpdateInfo info) {
    }

    /*
     * 设置页头信息
     */
    @Override
    public void setPageTitle(String title) {
        ivTitle.setText(title);
    }
}
