/*
 * Runs one Android CountDownTimer at a time. The total time is read when start() runs. The
 * listener is read on every tick, so it can be swapped during a run. start() cancels any running
 * timer before building a new one, so only one countdown reports at a time.
 */
package com.taltalio.zjyd_base.utils;

import android.os.CountDownTimer;

/**
 * A countdown with one-second ticks that can be started again after it finished or was
 * cancelled.
 */
public class CountDownTimerUtils {
    private long time;
    private OnCountDownListener listener;
    private CountDownTimer timer;

    public void setTime(long totalMillis) {
        time = totalMillis;
    }

    public void setCountDownListener(OnCountDownListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Cancelling first stops two timers from ticking into the same listener when start is
        // called twice.
        cancel();
        // Ticks every 1000 ms, the first one right away with about the full time left. With time
        // 0, which is the default, the timer finishes at once without a tick.
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            // Clearing the field makes a second cancel a no-op.
            timer = null;
        }
    }

    public interface OnCountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
