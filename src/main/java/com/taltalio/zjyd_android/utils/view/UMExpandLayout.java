/*
 * RelativeLayout whose height animates between zero and the height of its content. expand measures
 * the content at the current width, animates to that height and then switches to WRAP_CONTENT so
 * later content changes still fit; collapse animates to 0. Starting a new animation cancels the
 * running one without letting its end step run.
 */
package com.taltalio.zjyd_android.utils.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Panel that opens to the height of its content and closes to nothing, animated.
 */
public class UMExpandLayout extends RelativeLayout {

    private boolean isExpand;
    /**
     * Running height animation, or null when none; AddHeight checks it so it does not override an
     * animation in progress.
     */
    private ValueAnimator animator;

    public UMExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the state without animation.
     */
    public void initExpand(boolean isExpand) {
        this.isExpand = isExpand;
        setViewHeight(isExpand ? ViewGroup.LayoutParams.WRAP_CONTENT : 0);
    }

    public void expand() {
        if (isExpand) return;
        isExpand = true;
        // An UNSPECIFIED height lets the content report its full height even while the panel is
        // currently 0 high.
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        animateHeight(getMeasuredHeight(), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void collapse() {
        if (!isExpand) return;
        isExpand = false;
        animateHeight(0, 0);
    }

    /**
     * An option row was added or removed: an open panel takes the new height of its content.
     */
    public void AddHeight(boolean isAdd) {
        if (isExpand && animator == null) setViewHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void animateHeight(int to, int end) {
        if (animator != null) {
            // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
            // would null the field and jump to the old end height.
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getHeight(), to).setDuration(300);
        animator.addUpdateListener(a -> setViewHeight((Integer) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                animator = null;
                setViewHeight(end);
            }
        });
        animator.start();
    }

    /**
     * Needs layout params to exist, so the view must already be in a parent layout when this runs.
     */
    private void setViewHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }
}
