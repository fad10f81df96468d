/*
 * Sets the class-code page title when started and does nothing else.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act;

import com.taltalio.zjyd_base.base.BasePresenter;

public class ClassCodePresenter extends BasePresenter<IClassCodeContract.IView> implements IClassCodeContract.IPresenter{


    @Override
    public void start() {

        getView().setPageTitle("班级码");

    }
}
