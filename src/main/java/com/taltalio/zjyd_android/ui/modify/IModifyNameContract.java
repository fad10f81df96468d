/*
 * Marker contract for the name-editing screen; neither side adds methods beyond the base
 * interfaces and title setters.
 */
package com.taltalio.zjyd_android.ui.modify;

import com.taltalio.zjyd_android.base.ITitleView;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface IModifyNameContract {
  interface IPresenter extends IBasePresenter<IView> {
  }

  interface IView extends IBaseView, ITitleView {
  }
}
