/*
 * Shows a fixed placeholder layout. The layout is set when the base fragment lazily creates its
 * view, and createPresenter returns null, so this page has no presenter and loads no data.
 */
package com.taltalio.zjyd_android.ui.myClass;

import android.os.Bundle;

import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_base.base.BaseFragment;
import com.taltalio.zjyd_base.base.IBasePresenter;

public class StayTunedFragment extends BaseFragment {
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        onInit();
    }

    private void onInit() {
        setContentView(R.layout.fragment_stay_tuned);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }
}
