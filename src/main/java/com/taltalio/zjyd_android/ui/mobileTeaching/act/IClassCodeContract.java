/*
 * Declares the class-code contract, which adds no members beyond the title-setting view and base
 * presenter types.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act;

import com.taltalio.zjyd_android.base.ITitleView;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface IClassCodeContract {

    interface IView extends IBaseView, ITitleView {

    }

    interface IPresenter extends IBasePresenter<IView> {

    }
}
