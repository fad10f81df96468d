/*
 * Shows the bundled user agreement page by placing a WebInfo with its title and local asset URL
 * into the launching intent, then handing over to WebActivity.
 */
package com.taltalio.zjyd_android.ui.userAgreement;

import android.os.Bundle;

import com.taltalio.zjyd_android.beans.WebInfo;
import com.taltalio.zjyd_android.ui.classRes.web.WebActivity;

/**
 * 用户协议，本地页面由WebActivity显示
 */
public class UserAgreementActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WebInfo webInfo = new WebInfo();
        webInfo.title = "用户协议";
        webInfo.url = "file:///android_asset/user_agreement.html";
        // Put into the intent before super.onCreate so the "webInfo" extra is already present when
        // the parent's setup runs.
        getIntent().putExtra("webInfo", webInfo);
        super.onCreate(savedInstanceState);
    }
}
