/*
 * Template for MVP screens: a subclass gives a layout id and a presenter factory, then reaches the
 * presenter through getPresenter().
 */
package com.taltalio.zjyd_base.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets the layout, then creates the presenter (which may be null) and attaches it; detaches it
 * on destroy.
 */
public abstract class BaseActivity<P extends IBasePresenter> extends AppCompatActivity implements IBaseView {
    private P presenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before the presenter is created, so code run during attach can
        // already find the layout's views.
        setContentView(getLayoutId());
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy clears the presenter's reference to this activity, and
        // a null presenter is skipped.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    /**
     * Returns null before onCreate, or when createPresenter returned null.
     */
    protected P getPresenter() {
        return presenter;
    }
}
