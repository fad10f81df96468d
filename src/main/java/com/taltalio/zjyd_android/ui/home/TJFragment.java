/*
 * Shows a paged list of recommended courses inside a parent HomeFragment and tells that parent
 * whether the page may scroll. On lazy view creation, onInit sets the layout, binds the views and
 * sets up the list, and then unawareRefresh starts a load through the shared
 * RefreshLoadMoreManage. The fragment is handed to that manager as its presenter, and requestNR
 * fetches one page from the course API and passes the result to loadSuccess or loadFail. One
 * adapter, one error-cover manager and one refresh manager are created lazily and shared by every
 * caller. These getters read bound views and cast the parent to HomeFragment, so they need
 * ButterKnife.bind to have run and the fragment to be a child of HomeFragment.
 */
package com.taltalio.zjyd_android.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.adapters.CourseListAdapterNew;
import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.base.BaseLoadDialogFragment;
import com.taltalio.zjyd_android.base.IRefreshLoadMorePresenter;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android.beans.requestVo.HomeCourseRq;
import com.taltalio.zjyd_android.ui.courseInfo.CourseInfoActivity;
import com.taltalio.zjyd_android.utils.ErrorLayoutType;
import com.taltalio.zjyd_android.utils.IdsManage;
import com.taltalio.zjyd_android.utils.RefreshLoadMoreManage;
import com.taltalio.zjyd_android.utils.rv.DividerSpacingItemDecoration;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class TJFragment extends BaseLoadDialogFragment implements IRefreshLoadMorePresenter, OnHomeCallback {

    /**
     * The four bound views are set by ButterKnife.bind in onInit and are null again after unbind.
     */
    @BindView(R.id.iv_list)
    RecyclerView ivList;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;
    @BindView(R.id.iv_scroll)
    NestedScrollView ivScroll;

    /**
     * Built on first use with an empty list; the refresh manager fills it with loaded pages.
     */
    private CourseListAdapterNew courseListAdapter;

    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;

    private RefreshLoadMoreManage<CourseInfo> refreshLoadMoreManage;

    /**
     * Becomes true only at the end of onInit, so it tells callers whether the views and list are
     * ready.
     */
    private boolean isInit = false;
    /**
     * Set true when a first-page load leaves nothing to scroll: an empty page, an error, or a list
     * no taller than the parent's minimum pager height.
     */
    private boolean isScrollTop = false;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // onInit has to run first because the refresh manager used by unawareRefresh is built from
        // the bound ivRefresh and ivContentRoot.
        onInit();
        unawareRefresh();
    }

    /**
     * Public so the parent can trigger a reload; it goes through the same refresh manager as the
     * first load.
     */
    public void unawareRefresh() {
        getRefreshLoadMoreManage().unawareRefresh();
    }

    private void onInit() {
        setContentView(R.layout.fragment_tj);
        // Binding has to come before setupList and getRefreshView, because both read the bound
        // fields.
        ButterKnife.bind(this, getContentView());

        setupList();

        // This first call to getRefreshView also creates the refresh manager and the error covers.
        // Pull-to-refresh stays off, so only load-more and programmatic refreshes fetch data.
        getRefreshView().setEnableRefresh(false);

        isInit = true;
    }

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ivList.setLayoutManager(layoutManager);
        // Spacing values come from dimension resources in pixels, and the int cast drops any
        // fraction.
        DividerSpacingItemDecoration dividerSpacingItemDecoration = new DividerSpacingItemDecoration((int) getResources().getDimension(R.dimen.dp_5),
                1, (int) getResources().getDimension(R.dimen.dp_10),
                true);
        ivList.addItemDecoration(dividerSpacingItemDecoration);
        // With nested scrolling off, scrolling is left to the enclosing ivScroll, which is why
        // rvScrollTop scrolls that view and not the list.
        ivList.setNestedScrollingEnabled(false);
        ivList.setAdapter(getCourseListAdapter());
    }

    private CourseListAdapterNew getCourseListAdapter() {
        if (courseListAdapter == null) {
            courseListAdapter = new CourseListAdapterNew(R.layout.item_courses_list4, new ArrayList<>());
            courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the tapped item back from the shared adapter; a null item returns
                    // early, so nothing is opened.
                    CourseInfo courseInfo = getCourseListAdapter().getItem(position);
                    if (courseInfo == null) {
                        return;
                    }
                    // The shared IdsManage is cleared, then filled with the tapped course's
                    // subject id, name and category, before the course screen opens.
                    IdsManage.getInstance().clear();
                    IdsManage.getInstance().setCourseInfo(courseInfo.subjectId, courseInfo.subjectName, courseInfo.category);
                    CourseInfoActivity.start(getActivity(), courseInfo);
                }
            });
        }
        return courseListAdapter;
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        // Covers attach to ivContentRoot, so this must not run before binding.
        if (errorHandlingManage == null) {
            errorHandlingManage = new ErrorHandlingManage<>(getActivity());
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
                @Override
                public void onFail(View errorView, int layoutType, ErrorHandlingInfo errorHandlingInfo) {
                    TextView ivMsg = errorView.findViewById(R.id.iv_msg);
                    ImageView ivImg = errorView.findViewById(R.id.iv_img);
                    // Only the EMPTY cover gets its image and text replaced here; the ERROR and
                    // FAIL covers keep their layout's content.
                    if (layoutType == ErrorLayoutType.EMPTY) {

                        ivImg.setImageResource(R.drawable.ic_fail_common);
                        ivMsg.setText("暂无推荐课程");
                    }
                    // Every cover, whatever its type, gets the same retry: show the loading state
                    // and reload through the refresh manager.
                    ivImg.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            showLoading();
                            getRefreshLoadMoreManage().unawareRefresh();
                        }
                    });
                }
            });
            // Each cover goes through onViewJG, so its height matches the parent's minimum pager
            // height.
            View emptyView = onViewJG(R.layout.error_handling_empty);
            View errorView = onViewJG(R.layout.error_handling_error);
            View failView = onViewJG(R.layout.error_handling_fail);

            errorHandlingManage.registerCover(ErrorLayoutType.EMPTY, emptyView);
            errorHandlingManage.registerCover(ErrorLayoutType.ERROR, errorView);
            errorHandlingManage.registerCover(ErrorLayoutType.FAIL, failView);
        }
        return errorHandlingManage;
    }

    /**
     * 空视图高度
     */
    private View onViewJG(int viewId) {
        // Each cover layout must contain an iv_root view whose parent is a ConstraintLayout;
        // otherwise the layout-params cast below fails.
        View view = LayoutInflater.from(getActivity()).inflate(viewId, null);
        ConstraintLayout ivRoot = view.findViewById(R.id.iv_root);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivRoot.getLayoutParams();
        // Throws if the parent fragment is missing or is not a HomeFragment.
        layoutParams.height = ((HomeFragment) getParentFragment()).getMinViewPagerHeight();
        ivRoot.setLayoutParams(layoutParams);
        return view;
    }

    public RefreshLoadMoreManage<CourseInfo> getRefreshLoadMoreManage() {
        // Built once from the bound refresh view, the error covers, the shared adapter and this
        // fragment as presenter; creating it also creates the error manager.
        if (refreshLoadMoreManage == null) {
            refreshLoadMoreManage = new RefreshLoadMoreManage<>(ivRefresh, getErrorHandlingManage(),
                    getCourseListAdapter(), this);
        }
        return refreshLoadMoreManage;
    }

    private SmartRefreshLayout getRefreshView() {
        return getRefreshLoadMoreManage().getRefreshView();
    }

    public boolean isInit() {
        return isInit;
    }

    public boolean isScrollTop() {
        return isScrollTop;
    }

    private void setScrollTop(boolean scrollTop) {
        isScrollTop = scrollTop;
    }

    @Override
    public void requestNR(final int type) {
        HomeCourseRq homeCourseRq = new HomeCourseRq();
        homeCourseRq.pageNum = getRefreshLoadMoreManage().getPage();
        homeCourseRq.pageSize = 20;
        homeCourseRq.tabValue = 0;
        Api.g(ApiManage.getCourseApi().indexRecommend2(HttpRequestUtil.body(homeCourseRq)), getActivity(), null, new OnNetWorkResponse<List<CourseInfo>>() {
            @Override
            public void onSuccess(List<CourseInfo> dataList) {
                dismissLoading();
                // An empty first page turns off load-more, stops the parent page from scrolling
                // and marks the list as at the top.
                if (type == 0 && dataList != null && dataList.size() == 0) {
                    getRefreshView().setEnableLoadMore(false);
                    ((HomeFragment) getParentFragment()).setPageIsCanScroll(false);
                    setScrollTop(true);
                }
                getRefreshLoadMoreManage().loadSuccess(dataList, type);
                // A page shorter than the page size ends load-more in the no-more-data state.
                if (dataList == null || dataList.size() < homeCourseRq.pageSize) {
                    // For example, 20 items leave load-more open, while 7 items or a null list end
                    // it.
                    getRefreshView().finishLoadMoreWithNoMoreData();
                }

                // For a non-empty first page, load-more is turned back on and the list's measured
                // height decides scrolling. A list of 600 px against a minimum of 800 px keeps the
                // parent still and sets isScrollTop; at 1200 px the parent may scroll.
                if (type == 0 && dataList != null && dataList.size() > 0) {
                    getRefreshView().setEnableLoadMore(true);
                    if (SizeUtils.getMeasuredHeight(ivList) <= ((HomeFragment) getParentFragment()).getMinViewPagerHeight()) {
                        ((HomeFragment) getParentFragment()).setPageIsCanScroll(false);
                        setScrollTop(true);
                    } else {
                        ((HomeFragment) getParentFragment()).setPageIsCanScroll(true);
                        setScrollTop(false);
                    }
                }
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                dismissLoading();
                // A failed first load is handled like an empty one, so the parent stays
                // unscrollable while a cover is shown.
                if (type == 0) {
                    getRefreshView().setEnableLoadMore(false);
                    ((HomeFragment) getParentFragment()).setPageIsCanScroll(false);
                    setScrollTop(true);
                }
                // The code, message and type go to the refresh manager, which receives every
                // failure after the first-page handling above.
                getRefreshLoadMoreManage().loadFail(code, msg, type);
            }
        });
    }

    @Override
    public void rvScrollTop() {
        // The outer scroll view is reset, because the list itself does not scroll.
        ivScroll.scrollTo(0, 0);
    }

}
