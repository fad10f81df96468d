/*
 * Pairs the main screen's view, which adds loading-dialog support to the base view, with a
 * presenter bound to that view.
 */
package com.taltalio.zjyd_android.ui.main;

import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface IMainContract {
    interface IView extends IBaseView, ILoadDialog {
    }

    interface IPresenter extends IBasePresenter<IView> {
    }
}
