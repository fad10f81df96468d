/*
 * Runs a camera QR scanner under a black title bar and returns the first decoded text to the
 * calling activity as a result. Camera use follows the lifecycle: started and scanning in onStart,
 * stopped in onStop, released in onDestroy. The presenter sets the page title, and the optional
 * QRCodeRq passed to start is exposed to it through getQRCodeRq.
 */
package com.taltalio.zjyd_android.ui.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android.beans.requestVo.QRCodeRq;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;

public class QRCodeActivity extends BaseLoadDialogActivity<IQRCodeContract.IPresenter>
        implements IQRCodeContract.IView, QRCodeView.Delegate {

    @BindView(R.id.iv_zxing)
    ZXingView ivZxing;
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_p1)
    View ivP1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    public void setPageTitle(String pageTitle) {
        ivTitle.setText(pageTitle);
    }

    @Override
    protected IQRCodeContract.IPresenter createPresenter() {
        return new QRCodePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit();
        onListener();

        getPresenter().start();
    }

    /**
     * Stores the request under key qrCodeRq, the same key getQRCodeRq reads back.
     */
    public static void start(Activity activity, QRCodeRq rq) {
        Bundle args = new Bundle();
        args.putSerializable("qrCodeRq", rq);
        StartUtil.start(activity, QRCodeActivity.class, args);
    }

    /**
     * The caller gets the scanned text back with this requestCode, under the extra key 扫描结果.
     */
    public static void start(Activity activity, int requestCode) {
        StartUtil.startForResult(activity, QRCodeActivity.class, requestCode);
    }

    @Override
    public QRCodeRq getQRCodeRq() {
        // Returns null when the launching intent has no qrCodeRq extra.
        return (QRCodeRq) getIntent().getSerializableExtra("qrCodeRq");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Scanning restarts here each time the screen comes back to the foreground after onStop
        // released the camera.
        ivZxing.startCamera();
        ivZxing.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // Stops the camera so it is not held while the screen is not visible.
        ivZxing.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ivZxing.onDestroy();
        super.onDestroy();
    }

    private void onListener() {
        ivTitleBackBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
               finish();
            }
        });
    }

    private void onInit() {
        ButterKnife.bind(this);
        // The status bar is transparent, and titleBar pads the title root below it. ivP1 is made
        // invisible while keeping its space. The back icon and title turn white on a black bar.
        ImmersionBar.with(this).transparentStatusBar().titleBar(ivTitleRoot).init();

        ivP1.setVisibility(View.INVISIBLE);
        ivTitleBackBtn.setImageResource(R.drawable.ic_back_white);
        ivTitle.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));

        ivTitleRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.tcBlack));

        // Without this delegate, no scan, brightness or camera-error callback would reach this
        // activity.
        ivZxing.setDelegate(this);
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds when a scan succeeds.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        // Puts the decoded string under key 扫描结果 with RESULT_OK, then closes, so the screen ends
        // after its first successful scan.
        ivZxing.startSpot();
        Intent intent = new Intent();
        intent.putExtra("扫描结果", result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // Adds the low-light hint once and removes it when light returns. For example, tip "T"
        // becomes "T" plus the hint when dark. A second dark callback finds the hint and leaves it
        // alone. A bright callback cuts the text back to "T" with substring up to the hint's
        // index.
        String tipText = ivZxing.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                ivZxing.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                ivZxing.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera open failure is only logged; the screen is not closed.
        Log.e("QRCodeActivity", "打开相机出错");
    }
}
