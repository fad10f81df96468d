/*
 * Presenter for the name screen: start only sets the page title, with no model or state.
 */
package com.taltalio.zjyd_android.ui.modify;

import com.taltalio.zjyd_base.base.BasePresenter;

public class ModifyNamePresenter extends BasePresenter<IModifyNameContract.IView> implements IModifyNameContract.IPresenter {

  @Override
  public void start() {
    getView().setPageTitle("修改姓名");
  }
}
