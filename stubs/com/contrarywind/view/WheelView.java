// Stand-in for Android-PickerView's wheel (com.contrarywind:wheelview): a vertical wheel of items
// that is dragged or flung and settles on one item, drawn in the centre colour between two
// divider lines.
package com.contrarywind.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;

import java.util.Locale;

public class WheelView extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector detector;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private ValueAnimator animator;
    private String label = "";
    private int textColorCenter = 0xFF2A2A2A, textColorOut = 0xFFA8A8A8, dividerColor = 0xFFD5D5D5;
    private int visibleCount = 7;
    private float textSize;
    private boolean cyclic = true;
    /** The item at the centre, in items; a fraction while moving. */
    private float position;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextAlign(Paint.Align.CENTER);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                position = clamp(position + dy / itemHeight());
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                settle(Math.round(position - vy * 0.25f / itemHeight()));
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        position = clamp(position);
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int index) {
        if (animator != null) {
            animator.cancel();
        }
        position = clamp(index);
        invalidate();
    }

    public int getCurrentItem() {
        int n = count();
        return n == 0 ? 0 : (Math.round(position) % n + n) % n;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** The size is in sp. */
    public void setTextSize(float size) {
        textSize = size * getResources().getDisplayMetrics().scaledDensity;
        requestLayout();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    /** An even count gets one more row, so that one row sits in the middle. */
    public void setItemsVisibleCount(int count) {
        visibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** Numbers show with at least two digits, as in 09:05. */
    private String text(int index) {
        Object item = adapter.getItem(index);
        return item instanceof Integer ? String.format(Locale.getDefault(), "%02d", item) : String.valueOf(item);
    }

    private float itemHeight() {
        return textSize * 2f;
    }

    private float clamp(float p) {
        return cyclic ? p : Math.max(0, Math.min(p, count() - 1));
    }

    private void settle(float target) {
        if (animator != null) {
            animator.cancel();
        }
        target = clamp(target);
        animator = ValueAnimator.ofFloat(position, target);
        animator.setDuration((long) Math.min(800, 150 + 40 * Math.abs(target - position)));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                position = (Float) a.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                position = Math.round(position);
                // The listener is called as soon as the wheel settles; the library's wheel posts
                // this call with a short delay.
                if (listener != null) {
                    listener.onItemSelected(getCurrentItem());
                }
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && animator != null) {
            animator.cancel();
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        int action = event.getActionMasked();
        if (!detector.onTouchEvent(event) && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            // A tap with no drag settles back on the centred item; the library's wheel scrolls to
            // the row that was tapped.
            settle(Math.round(position));
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        paint.setTextSize(textSize);
        float width = 0;
        for (int i = 0; i < count(); i++) {
            width = Math.max(width, paint.measureText(text(i) + label));
        }
        setMeasuredDimension(resolveSize((int) (width + textSize * 2), widthSpec),
                resolveSize((int) (itemHeight() * visibleCount), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        float ih = itemHeight(), cy = getHeight() / 2f, cx = getWidth() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, cy - ih / 2, getWidth(), cy - ih / 2, paint);
        canvas.drawLine(0, cy + ih / 2, getWidth(), cy + ih / 2, paint);
        paint.setTextSize(textSize);
        int base = (int) Math.floor(position), half = visibleCount / 2 + 1;
        for (int k = -half; k <= half && n > 0; k++) {
            int index = cyclic ? ((base + k) % n + n) % n : base + k;
            if (index < 0 || index >= n) {
                continue;
            }
            float y = cy + (base + k - position) * ih;
            boolean centre = Math.abs(y - cy) < ih / 2;
            paint.setColor(centre ? textColorCenter : textColorOut);
            canvas.drawText(text(index) + (centre ? label : ""), cx, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
