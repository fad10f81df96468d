// Stand-in for BGAQRCode's ScanBoxView: the framed scan box with its tip text.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taltalio.zjyd_android.R;

public class ScanBoxView extends TextView {
    public ScanBoxView(Context context) {
        super(context);
        int side = (int) (240 * getResources().getDisplayMetrics().density);
        setLayoutParams(new FrameLayout.LayoutParams(side, side, Gravity.CENTER));
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        setTextColor(Color.WHITE);
        // Here the box is a plain green outline; BGAQRCode's box also draws corners, a mask and a
        // moving scan line.
        GradientDrawable box = new GradientDrawable();
        box.setStroke(side / 80, Color.GREEN);
        setBackground(box);
        setText(R.string.qrcv_tip_text);
    }

    public String getTipText() {
        return getText().toString();
    }

    public void setTipText(String tipText) {
        setText(tipText);
    }
}
