package com.taltalio.zjyd_android.ui.home;

import android.os.Bundle;
import android.util.Log;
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
import com.taltalio.zjyd_android.beans.ListPage;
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

public class JGFragment extends BaseLoadDialogFragment implements IRefreshLoadMorePresenter, OnHomeCallback {

    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;
    @BindView(R.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R.id.iv_list)
    RecyclerView ivList;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;

    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;
    private RefreshLoadMoreManage<CourseInfo> refreshLoadMoreManage;
    private CourseListAdapterNew courseListAdapter;

    private boolean isInit = false;
    private boolean isScrollTop = false;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        Log.d("HomeFra", "onCreateViewLazy");
        onInit();
        unawareRefresh();
    }

    public void unawareRefresh() {
        getRefreshLoadMoreManage().unawareRefresh();
    }
    private void onInit() {
        setContentView(R.layout.fragment_tj);
        ButterKnife.bind(this, getContentView());
        setupList();
        getRefreshView().setEnableRefresh(false); //下拉刷新禁止
        isInit = true;
    }

    private void setupList() {
        ivList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerSpacingItemDecoration itemDecoration = new DividerSpacingItemDecoration(
                (int) getResources().getDimension(R.dimen.dp_5), 1, (int) getResources().getDimension(R.dimen.dp_10), true);
        ivList.addItemDecoration(itemDecoration);
        ivList.setNestedScrollingEnabled(false);
        ivList.setAdapter(getCourseListAdapter());
    }

    private CourseListAdapterNew getCourseListAdapter() {
        if (courseListAdapter == null) {
            courseListAdapter = new CourseListAdapterNew(R.layout.item_courses_list4, new ArrayList<>());
            courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CourseInfo data = getCourseListAdapter().getItem(position);
                    if (data == null) {
                        return;
                    }
                    IdsManage.getInstance().clear();

                    // 缓存所点课程信息
                    IdsManage.getInstance().setCourseInfo(data.subjectId, data.subjectName, data.category);

                    CourseInfoActivity.start(getActivity(), data);
                }
            });

        }
        return courseListAdapter;
    }

    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        if (errorHandlingManage == null) {
            errorHandlingManage = new ErrorHandlingManage<>(getActivity());
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
                @Override
                public void onFail(View view, int type, ErrorHandlingInfo data) {
                    TextView textView = view.findViewById(R.id.iv_msg);
                    ImageView imageView = view.findViewById(R.id.iv_img);
                    if (type == ErrorLayoutType.EMPTY) {
                        imageView.setImageResource(R.drawable.ic_fail_common);
                        textView.setText("暂无机构课程");
                    }
                    imageView.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            showLoading();
                            getRefreshLoadMoreManage().unawareRefresh();
                        }
                    });
                }
            });
            //暂无数据
            View emptyView = onViewJG(R.layout.error_handling_empty);
            //判断异常
            View errorView = onViewJG(R.layout.error_handling_error);
            //请求异常
            View failView = onViewJG(R.layout.error_handling_fail);

            //empty:1  error:0  fail:2
            errorHandlingManage.registerCover(ErrorLayoutType.EMPTY, emptyView);
            errorHandlingManage.registerCover(ErrorLayoutType.ERROR, errorView);
            errorHandlingManage.registerCover(ErrorLayoutType.FAIL, failView);
        }
        return errorHandlingManage;
    }

    private View onViewJG(int layoutId) {
        View view = LayoutInflater.from(getActivity()).inflate(layoutId, null);

        ConstraintLayout ivRoot = view.findViewById(R.id.iv_root);
        //ConstraintLayout.LayoutParams参数中获取原来的宽和高
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) ivRoot.getLayoutParams();
        lp.height = ((HomeFragment)getParentFragment()).getMinViewPagerHeight();
        ivRoot.setLayoutParams(lp);

        return view;
    }

    public RefreshLoadMoreManage<CourseInfo> getRefreshLoadMoreManage() {
        if (refreshLoadMoreManage == null) {
            refreshLoadMoreManage = new RefreshLoadMoreManage<>(ivRefresh, getErrorHandlingManage(), getCourseListAdapter(), this);
        }
        return refreshLoadMoreManage;
    }

    private SmartRefreshLayout getRefreshView() {
        return getRefreshLoadMoreManage().getRefreshView();
    }

    public boolean isInit() {
        return isInit;
    }
    public boolean isScrollTop() { return isScrollTop; }
    private void setScrollTop(boolean scrollTop) { isScrollTop = scrollTop; }

    @Override
    public void requestNR(int pageIndex) {
        HomeCourseRq request = new HomeCourseRq();
        request.pageNum =  getRefreshLoadMoreManage().getPage();
        request.pageSize = 20;
        request.tabValue = 1;
        Api.g(ApiManage.getCourseApi().indexRecommend(HttpRequestUtil.body(request)), getActivity(), null, new OnNetWorkResponse<ListPage<CourseInfo>>() {
            @Override
            public void onSuccess(ListPage<CourseInfo> data) {
                dismissLoading();

                if (pageIndex == 0 && data.data != null && data.data.size() == 0) { // 第一次加载且没数据
                    getRefreshView().setEnableLoadMore(false);
                    ((HomeFragment)getParentFragment()).setPageIsCanScroll(false);
                    setScrollTop(true);
                }
                getRefreshLoadMoreManage().loadSuccess(data.data, pageIndex);

                if (pageIndex == 0 && data.data != null && data.data.size() > 0) {
                    getRefreshView().setEnableLoadMore(true);
                    if (SizeUtils.getMeasuredHeight(ivList) <= ((HomeFragment)getParentFragment()).getMinViewPagerHeight()) {
                        //可见区域直接包含 recycleView ，无法接触屏幕 处理滚动事件
                        ((HomeFragment)getParentFragment()).setPageIsCanScroll(false);
                        setScrollTop(true);
                    }
                    else {
                        ((HomeFragment)getParentFragment()).setPageIsCanScroll(true);
                        setScrollTop(false);
                    }
                }
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                dismissLoading();

                if (pageIndex == 0) {
                    getRefreshView().setEnableLoadMore(false);
                    ((HomeFragment)getParentFragment()).setPageIsCanScroll(false);
                    setScrollTop(true);
                }
                getRefreshLoadMoreManage().loadFail(code, message, pageIndex);
            }
        });
    }

    @Override
    public void rvScrollTop() { ivScroll.scrollTo(0, 0); }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }
}
