/*
 * Record button drawn as a translucent circle with a white or red centre and a blue progress ring.
 * A touch down schedules a long-press runnable after the system long-press timeout; an up before
 * it runs counts as a click. Once it runs, recording starts and a linear 60-second animation fills
 * the ring; release, cancel or the animation's end call finishRecord, which resets the ring and
 * reports a finished recording or one shorter than three seconds.
 */
package com.taltalio.zjyd_android.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

/**
 * Record button: a tap is a click; a long press starts recording and a ring fills up to the
 * maximum time. Releasing before the minimum time reports onNoMinRecord, otherwise the recording
 * is finished.
 */
public class CircleButtonView extends View {

    private static final int MIN_TIME = 3;              //秒
    private static final int MAX_TIME = 60 * 1000;      //毫秒

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private OnClickListener onClickListener;
    private OnLongClickListener onLongClickListener;
    private ValueAnimator progressAnimator;
    private float progress;
    private boolean isRecording;
    /**
     * Set when the long-press runnable fires and cleared on each new touch down, so the release
     * after a long press is not also taken as a click.
     */
    private boolean longPressed;

    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            isRecording = true;
            longPressed = true;
            if (onLongClickListener != null) onLongClickListener.onLongClick();
            progressAnimator = ValueAnimator.ofFloat(0, 1).setDuration(MAX_TIME);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            progressAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // finishRecord clears isRecording before cancelling, so the end callback from
                    // that cancel does nothing; only reaching the full 60 s finishes here, counted
                    // as long enough.
                    if (isRecording) finishRecord(true);
                }
            });
            progressAnimator.start();
        }
    };

    public CircleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                longPressed = false;
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Removing the pending runnable turns a short press into a click instead of a
                // recording; a cancelled gesture never clicks.
                removeCallbacks(longPress);
                if (isRecording) {
                    // progress is the fraction of MAX_TIME elapsed: releasing at 0.04 means 2400
                    // ms, below 3000, so onNoMinRecord(3) is reported.
                    finishRecord(progress * MAX_TIME >= MIN_TIME * 1000);
                } else if (!longPressed && event.getAction() == MotionEvent.ACTION_UP && onClickListener != null) {
                    onClickListener.onClick();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void finishRecord(boolean longEnough) {
        isRecording = false;
        progressAnimator.cancel();
        progress = 0;
        invalidate();
        // The ring is reset even without a listener; only the report is skipped.
        if (onLongClickListener == null) return;
        if (longEnough) {
            onLongClickListener.onRecordFinishedListener();
        } else {
            onLongClickListener.onNoMinRecord(MIN_TIME);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Radius is half the smaller side and the ring stroke an eighth of it; a 160 px view gives
        // r 80 and stroke 10.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float stroke = r / 8;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#99FFFFFF"));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        paint.setColor(isRecording ? Color.parseColor("#E73E32") : Color.WHITE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * 0.6f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#3A89FD"));
        // The arc's oval is inset by half the stroke so the ring's outer edge lies on the outer
        // circle.
        oval.set(getWidth() / 2f - r + stroke / 2, getHeight() / 2f - r + stroke / 2,
                getWidth() / 2f + r - stroke / 2, getHeight() / 2f + r - stroke / 2);
        // Starts at -90 degrees, twelve o'clock, and sweeps clockwise; progress 0.5 draws 180
        // degrees.
        canvas.drawArc(oval, -90, 360 * progress, false, paint);
    }

    public interface OnClickListener {
        void onClick();
    }

    public interface OnLongClickListener {
        void onLongClick();

        /**
         * Receives MIN_TIME, the required minimum in seconds, not the time actually recorded.
         */
        void onNoMinRecord(int currentTime);

        void onRecordFinishedListener();
    }
}
