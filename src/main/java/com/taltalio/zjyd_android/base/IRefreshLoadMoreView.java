/*
 * Every default method forwards to the manager from getRefreshLoadMoreManage. An implementer
 * supplies only that manager, and the page number, refresh view and load results all live in it.
 */
package com.taltalio.zjyd_android.base;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android.utils.RefreshLoadMoreManage;

import java.util.List;

/**
 * 刷新加载更多组件统一接口
 * @param <T>   刷新组件装载的数据
 */
public interface IRefreshLoadMoreView<T> {
    //获取刷新控件
    default SmartRefreshLayout getRefreshView() {
        return getRefreshLoadMoreManage().getRefreshView();
    }
    //设置当前请求页码
    default void setPage(int page) {
        getRefreshLoadMoreManage().setPage(page);
    }
    //获取当前请求页码
    default int getPage() {
        return getRefreshLoadMoreManage().getPage();
    }
    /**
     * 加载成功后调用
     * @param t         接口返回的数据列表
     * @param pageSize  单页请求个数，全局统一的
     */
    default void loadSuccess(List<T> t, int pageSize) {
        // pageSize goes to the manager unchanged along with the returned list.
        getRefreshLoadMoreManage().loadSuccess(t, pageSize);
    }
    /**
     * 加载失败后调用
     * @param message   语义
     * @param code      错误码
     */
    @Deprecated
    default void loadFail(String message, int code) {
        getRefreshLoadMoreManage().loadFail(message, code);
    }

    /**
     * Use this overload; the deprecated two-argument one forwards without the result value.
     */
    default void loadFail(int result, String message, int code) {
        getRefreshLoadMoreManage().loadFail(result, message, code);
    }
    //获取刷新加载管理器
    RefreshLoadMoreManage<T> getRefreshLoadMoreManage();
}
