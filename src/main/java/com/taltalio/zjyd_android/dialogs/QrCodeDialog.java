/*
 * Displays a class code in a dialog 80% of the screen wide. The constructor stores the code in the
 * fragment arguments, and onInitView reads it back from there and writes it into the code
 * TextView, so it survives the dialog being recreated.
 */
package com.taltalio.zjyd_android.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_base.dialogs.BaseDialog;

public class QrCodeDialog extends BaseDialog {

    private String classCode;

    public QrCodeDialog() {
    }

    public QrCodeDialog(String classCode, Context context) {
        this.classCode = classCode;
        Bundle arguments = new Bundle();
        // The key must match the one onInitView reads.
        arguments.putString("classCode", classCode);
        setArguments(arguments);
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {

        // A dialog the system recreates comes from the no-argument constructor, so the code is
        // read back from the arguments.
        classCode = getArguments().getString("classCode");
        TextView code = (TextView) view.findViewById(R.id.code);
        code.setText(classCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_qrcode;
    }

    @Override
    protected int dialogWidth() {
        return (int) (getScreenWidth() * 0.8);
    }
}
