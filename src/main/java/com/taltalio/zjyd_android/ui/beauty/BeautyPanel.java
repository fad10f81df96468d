/*
 * A vertical panel, built in code, with two labelled SeekBars for smoothing and whitening, each
 * ranging from 0 to 9. Any progress change, from the user or from code, pushes both current levels
 * to the TRTCBeautyKit. Before setProxy is called, changes only move the bars. setProxy sends the
 * current levels at once, and clear resets both to 0.
 */
package com.taltalio.zjyd_android.ui.beauty;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltalio.zjyd_android.R;
import com.tencent.liteav.demo.trtc.sdkadapter.beauty.TRTCBeautyKit;

/**
 * 美颜面板：磨皮、美白两档（0-9），调节后交给 TRTCBeautyKit。
 */
public class BeautyPanel extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    private TRTCBeautyKit mProxy;
    private final SeekBar mBeauty;
    private final SeekBar mWhiteness;

    public BeautyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.live_panel_bg));
        // Both bars share this panel as their listener, so apply always sends both levels, not
        // only the one that moved.
        mBeauty = addLevel("磨皮");
        mWhiteness = addLevel("美白");
    }

    private SeekBar addLevel(String name) {
        LinearLayout row = new LinearLayout(getContext());
        TextView tv = new TextView(getContext());
        tv.setText(name);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.live_chat_text));
        // The padding is in raw pixels, not dp.
        tv.setPadding(32, 32, 32, 32);
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(9);
        bar.setOnSeekBarChangeListener(this);
        row.addView(tv);
        // Zero width with weight 1 makes the bar fill the row space left after the label.
        row.addView(bar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(row);
        return bar;
    }

    public void setProxy(TRTCBeautyKit proxy) {
        mProxy = proxy;
        apply();
    }

    //恢复为无美颜
    public void clear() {
        // setProgress triggers apply through onProgressChanged only when the value changes. The
        // final apply also covers bars that were already at 0.
        mBeauty.setProgress(0);
        mWhiteness.setProgress(0);
        apply();
    }

    private void apply() {
        // Null until setProxy is called; levels chosen before that are sent when setProxy runs.
        if (mProxy != null) {
            mProxy.setBeautyLevel(mBeauty.getProgress());
            mProxy.setWhitenessLevel(mWhiteness.getProgress());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        apply();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
