package com.taltalio.zjyd_base.base;

import android.content.Context;
import android.os.Bundle;

import com.shizhefei.fragment.LazyFragment;

/**
 * Lazy fragment with a presenter: it is created (it may be null) and attached before the
 * subclass body of onCreateViewLazy runs, and detached on destroy.
 */
public abstract class BaseFragment<P extends IBasePresenter> extends LazyFragment implements IBaseView {
    private P presenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        if (presenter == null) {
            presenter = createPresenter();
            if (presenter != null) {
                presenter.attachView(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    protected abstract P createPresenter();

    protected P getPresenter() {
        return presenter;
    }

    protected Context getOwnContext() {
        return getActivity();
    }
}
