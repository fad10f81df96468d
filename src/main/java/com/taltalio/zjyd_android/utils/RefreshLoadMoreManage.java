/*
 * Connects a SmartRefreshLayout, a list adapter, an error-page manager and a presenter for paged
 * lists. Pull-to-refresh and unawareRefresh reset the page to 1 and ask for a refresh; load-more
 * asks for the next page. The presenter reads getPage for its request and reports back through
 * loadSuccess or loadFail with the same load type, which end the matching animation and fill the
 * adapter or error page.
 */
package com.taltalio.zjyd_android.utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.zjyd_android.Constant;
import com.taltalio.zjyd_android.base.IRefreshLoadMorePresenter;
import com.taltalio.zjyd_android.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;

import java.util.List;

/**
 * Describe: 刷新加载更多管理。下拉刷新从第1页请求，加载更多请求下一页；结果写入adapter和错误页面
 */
public class RefreshLoadMoreManage<T> {

    private final SmartRefreshLayout refreshView;
    private final ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;
    private final BaseQuickAdapter<T, ? extends BaseViewHolder> adapter;
    private final IRefreshLoadMorePresenter presenter;
    /**
     * Page for the next request; starts at 1 and rises by one after each non-empty result.
     */
    private int page = 1;

    public RefreshLoadMoreManage(SmartRefreshLayout refreshView, ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage,
                                 BaseQuickAdapter<T, ? extends BaseViewHolder> adapter, IRefreshLoadMorePresenter presenter) {
        this.refreshView = refreshView;
        this.errorHandlingManage = errorHandlingManage;
        this.adapter = adapter;
        this.presenter = presenter;
        refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                unawareRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more leaves page alone because loadSuccess has already moved it past the
                // last page received.
                presenter.requestNR(Constant.LOAD_TYPE_MORE);
            }
        });
    }

    public SmartRefreshLayout getRefreshView() {
        return refreshView;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    /**
     * 不显示下拉动画的刷新
     */
    public void unawareRefresh() {
        page = 1;
        presenter.requestNR(Constant.LOAD_TYPE_REFRESH);
    }

    public void loadSuccess(List<T> data, int type) {
        // A refresh returning null or no items clears the adapter and shows the empty layout; an
        // empty load-more marks the list as having no more data and leaves the adapter and page
        // unchanged.
        boolean empty = data == null || data.isEmpty();
        if (type == Constant.LOAD_TYPE_REFRESH) {
            refreshView.finishRefresh();
            adapter.setNewData(data);
            if (empty) {
                errorHandlingManage.loadFail(new ErrorHandlingInfo(), ErrorLayoutType.EMPTY);
            } else {
                errorHandlingManage.loadSuccess();
            }
        } else if (empty) {
            refreshView.finishLoadMoreWithNoMoreData();
        } else {
            refreshView.finishLoadMore();
            adapter.addData(data);
        }
        // Example: unawareRefresh sets page 1, a non-empty refresh makes it 2, and a following
        // non-empty load-more makes it 3.
        if (!empty) page++;
    }

    @Deprecated
    public void loadFail(String message, int code) {
        // Old argument order; always handled as a refresh failure, so it shows the fail layout.
        loadFail(code, message, Constant.LOAD_TYPE_REFRESH);
    }

    public void loadFail(int code, String message, int type) {
        if (type == Constant.LOAD_TYPE_REFRESH) {
            refreshView.finishRefresh();
            errorHandlingManage.loadFail(new ErrorHandlingInfo(code, message), ErrorLayoutType.FAIL);
        } else {
            refreshView.finishLoadMore();
        }
    }
}
