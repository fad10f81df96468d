package com.taltalio.zjyd_base.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Holds the attached view and its activity (the host activity for a fragment's view).
 * onInitModel() runs once on attach, before the screen calls start().
 */
public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter<V> {
    private V view;
    private AppCompatActivity ownActivity;

    @Override
    public void attachView(V view) {
        this.view = view;
        ownActivity = (AppCompatActivity) (view instanceof Fragment ? ((Fragment) view).getActivity() : view);
        onInitModel();
    }

    @Override
    public void detachView() {
        view = null;
        ownActivity = null;
    }

    protected V getView() {
        return view;
    }

    protected AppCompatActivity getOwnActivity() {
        return ownActivity;
    }

    protected void onInitModel() {
    }
}
