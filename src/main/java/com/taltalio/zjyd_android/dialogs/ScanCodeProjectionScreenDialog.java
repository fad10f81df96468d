/*
 * Shows a bottom-anchored dialog with a bottom animation style that only inflates the scan-to-cast
 * layout. onInitView sets nothing, so its whole content comes from that layout.
 */
package com.taltalio.zjyd_android.dialogs;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_base.dialogs.BaseDialog;

/**
 * 扫一扫投屏
 */
public class ScanCodeProjectionScreenDialog extends BaseDialog {
    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_scan_code_projection_screen;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.DialogStyle_BottomAnim;
    }

    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }
}
