/*
 * Shows the mobile-teaching screen for a QR request passed in at launch and opens the QR scanner
 * from the cast-screen button. On a successful scan it reads an ercode field from the returned
 * JSON text, writes it into the launch request and hands that request to the presenter's qrcodeNR.
 * The back button closes the screen. onCreate binds views before attaching listeners and only then
 * starts the presenter.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android.beans.requestVo.QRCodeRq;
import com.taltalio.zjyd_android.ui.qrcode.QRCodeActivity;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileTeachingActivity extends BaseLoadDialogActivity<IMobileTeachingContract.IPresenter> implements IMobileTeachingContract.IView {
    /**
     * Pairs the scanner launched from the cast-screen button with its result in onActivityResult.
     */
    private static int REQUEST_CODE_QR = 112;
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_right_btn)
    TextView ivTitleRightBtn;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_course_remind_name)
    TextView ivCourseRemindName;
    @BindView(R.id.iv_course_remind_btn)
    LinearLayout ivCourseRemindBtn;
    @BindView(R.id.iv_cast_screen_btn)
    ImageView ivCastScreenBtn;
    @BindView(R.id.iv_description)
    TextView ivDescription;

    /**
     * One debounced listener serves all three buttons and dispatches on view id; the right title
     * button has no case, so clicking it does nothing.
     */
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_title_back_btn:
                    finish();
                    break;
                case R.id.iv_cast_screen_btn:
                    // 打开扫描
                    QRCodeActivity.start(MobileTeachingActivity.this, REQUEST_CODE_QR);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 打开页面
     */
    public static void start(Activity activity, QRCodeRq qrCodeRq) {
        Bundle bundle = new Bundle();
        // The key "qrCodeRq" must match the one read in getQRCodeRq.
        bundle.putSerializable("qrCodeRq", qrCodeRq);
        StartUtil.start(activity, MobileTeachingActivity.class, bundle);
    }

    /**
     * Returns null when the screen was started without this extra.
     */
    public QRCodeRq getQRCodeRq() {
        return (QRCodeRq) getIntent().getSerializableExtra("qrCodeRq");
    }

    @Override
    protected IMobileTeachingContract.IPresenter createPresenter() {
        return new MobileTeachingPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onInit binds the views that onListener attaches handlers to, so the two calls must keep
        // this order.
        onInit();
        onListener();
        getPresenter().start();
    }

    private void onListener() {
        ivCastScreenBtn.setOnClickListener(onNoDoubleClickListener);
        ivTitleBackBtn.setOnClickListener(onNoDoubleClickListener);
        ivTitleRightBtn.setOnClickListener(onNoDoubleClickListener);
    }

    private void onInit() {
        // Must run before any bound field is used; ImmersionBar below already reads ivTitleRoot.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();
        ivCourseRemindName.setSelected(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_teaching;
    }

    @Override
    public void setPageTitle(String title) {
        ivTitle.setText(title);
    }

    @Override
    public void setPageTitleRight(String text) {
        ivTitleRightBtn.setText(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results for other request codes, cancelled scans and results that carry no data.
        if (requestCode == REQUEST_CODE_QR && resultCode == RESULT_OK && data != null) {
            //识别结果
            String result = data.getStringExtra("\u626b\u63cf\u7ed3\u679c");
            String ercode = null;
            JSONObject obj;
            try {
                // The scanner text must be a JSON object with a string field named ercode. For
                // example, {"ercode":"A1"} sets rq.ercode to "A1" and sends the request; text that
                // is not JSON or lacks the field raises JSONException, which is only logged, so no
                // request is sent.
                obj = new JSONObject(result);
                ercode = obj.getString("ercode");
                QRCodeRq rq = getQRCodeRq();
                // The code is stored on the request rebuilt from the launch extras, so the
                // presenter gets the original request fields plus the scanned code.
                rq.ercode = ercode;
                getPresenter().qrcodeNR(rq);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
