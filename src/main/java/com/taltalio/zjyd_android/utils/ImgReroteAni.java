/*
 * Restarts the rerote_ani animation on an image view at a constant rate, and keeps the view in its
 * final transformed state when the animation ends.
 */
package com.taltalio.zjyd_android.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.taltalio.zjyd_android.R;

/**
 * Describe:图片动画
 */
public class ImgReroteAni {
    public static void startAni(ImageView ivTarget, Context context){
        ivTarget.clearAnimation();
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rerote_ani);
        LinearInterpolator lin = new LinearInterpolator();
        // The linear interpolator keeps the rate of change constant over the whole animation.
        operatingAnim.setInterpolator(lin);
        operatingAnim.setFillAfter(true);
        ivTarget.startAnimation(operatingAnim);
    }
}
