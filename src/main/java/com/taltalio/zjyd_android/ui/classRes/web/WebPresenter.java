/*
 * Holds the WebInfo set by the activity. On start() it sends its title and URL to the view, so
 * setWebInfo must be called before start().
 */
package com.taltalio.zjyd_android.ui.classRes.web;

import com.taltalio.zjyd_android.beans.WebInfo;
import com.taltalio.zjyd_base.base.BasePresenter;

public class WebPresenter extends BasePresenter<IWebContract.IView> implements IWebContract.IPresenter {

    private WebInfo webInfo;

    @Override
    public void start() {
        getView().setPageTitle(getWebInfo().title);
        getView().loadUrl(getWebInfo().url);
    }

    @Override
    public void setWebInfo(WebInfo webInfo) {
        this.webInfo = webInfo;
    }

    @Override
    public WebInfo getWebInfo() {
        return webInfo;
    }
}
