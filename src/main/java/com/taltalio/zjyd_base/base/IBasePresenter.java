package com.taltalio.zjyd_base.base;

/**
 * A screen's presenter. The base screens attach and detach the view; the screen itself calls
 * start() once its views are ready.
 */
public interface IBasePresenter<V extends IBaseView> {
    void start();

    void attachView(V view);

    void detachView();
}
