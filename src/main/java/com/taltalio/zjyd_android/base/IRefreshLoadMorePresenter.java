package com.taltalio.zjyd_android.base;

/**
 * 刷新，加载更多接口
 */
public interface IRefreshLoadMorePresenter {

    /**
     * 统一网络请求接口
     * @param page  当前请求页
     */
    void requestNR(int page);
}
