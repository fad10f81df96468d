/*
 * Activity that shows a web page in a YQWebView. It reads a WebInfo from the launching intent and
 * hands it to WebPresenter, whose start() pushes the title and URL back through setPageTitle and
 * loadUrl. onCreate fixes the order: bind views and store the WebInfo, then wire the back button,
 * then start the presenter. The hardware back key walks the web view's history before leaving the
 * screen.
 */
package com.taltalio.zjyd_android.ui.classRes.web;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.beans.WebInfo;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;

public class WebActivity extends BaseActivity<IWebContract.IPresenter> implements IWebContract.IView {

    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_web)
    YQWebView ivWeb;


    /**
     * Packs the WebInfo under the "webInfo" key, which onInit reads back from the intent.
     */
    public static void start(Activity activity, WebInfo webInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("webInfo", webInfo);
        StartUtil.start(activity, WebActivity.class, bundle);
    }


    @Override
    protected IWebContract.IPresenter createPresenter() {
        return new WebPresenter();
    }


    protected int getLayoutId() {
        return R.layout.activity_yq_web;
    }


    /**
     * The presenter's start() reads fields of the WebInfo stored in onInit, so onInit must run
     * first; with the order reversed, start() would find no WebInfo.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit();
        onListener();
        getPresenter().start();
    }

    private void onListener() {
        ivTitleBackBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    private void onInit() {
        // Binding comes first because ImmersionBar below is given ivTitleRoot, which is set only
        // by this bind.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();
        WebInfo webInfo = (WebInfo) getIntent().getSerializableExtra("webInfo");
        getPresenter().setWebInfo(webInfo);
    }

    public void setPageTitle(String pageTitle) {
        ivTitle.setText(EmptyUtils.isEmptyToString(pageTitle));
    }


    /**
     * Back consumes one step of web history and returns true, so the activity stays open. Only
     * when there is no history, or the view is unbound, does the default back handling run. Other
     * keys go straight to the default.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ivWeb != null && ivWeb.canGoBack()) {
                ivWeb.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases the web view before the base class tears down; the null check skips this when
        // the field was never bound or has been cleared.
        if (ivWeb != null) {
            ivWeb.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void loadUrl(String url) {
        // Does nothing if the web view field is null.
        if (ivWeb != null) {
            ivWeb.loadUrl(url);
        }
    }
}
