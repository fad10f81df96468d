/*
 * Declares the view and presenter contract for a screen that shows a web page: the presenter holds
 * a WebInfo, and the view receives a title and a URL to load.
 */
package com.taltalio.zjyd_android.ui.classRes.web;

import com.taltalio.zjyd_android.base.ITitleView;
import com.taltalio.zjyd_android.beans.WebInfo;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface IWebContract {

    public interface IView extends IBaseView, ITitleView {

        void loadUrl(String url);

    }

    public interface IPresenter extends IBasePresenter<IView> {

        void setWebInfo(WebInfo webInfo);

        WebInfo getWebInfo();

    }

}
