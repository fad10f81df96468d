/*
 * Fills the mobile-teaching content page with a title, a hidden back button and the activity list
 * from the model.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching;

import com.taltalio.zjyd_base.base.BasePresenter;

public class MobileTeachingContentPresenter extends BasePresenter<IMobileTeachingContentContract.IView>
        implements IMobileTeachingContentContract.IPresenter {
    private IMobileTeachingContentContract.IModel model;

    @Override
    protected void onInitModel() {
        model=new MobileTeachingContentModel();

    }

    @Override
    public void start() {
        getView().setPageTitle("移动授课");
        getView().setPageTitleBackButtonVis(false);
        // The model builds a new list on every call, so each start hands the view a fresh list.
        getView().setActListData(model.getActListData());
    }
}
