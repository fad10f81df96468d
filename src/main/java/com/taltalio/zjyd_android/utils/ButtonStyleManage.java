/*
 * Switches a button or text view between an enabled and a disabled look by setting its text color
 * and, in most variants, its background, with colors and drawables resolved through the
 * application context. The plain and G variants swap to a gray background when disabled, the H and
 * J variants keep their blue background and only dim the text, and the get-code variant changes
 * only the text color. Only appearance changes; none of them sets the view's enabled or clickable
 * state.
 */
package com.taltalio.zjyd_android.utils;

import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltalio.zjyd_android.MyApp;
import com.taltalio.zjyd_android.R;

/**
 *Describe: button控制类
 */
public class ButtonStyleManage {
    public static void setComButtonIsCanClickStyle(Button btCom,boolean isCanClick){
        if (isCanClick){
            btCom.setTextColor(ContextCompat.getColor(MyApp.getApp(), R.color.colorWhite));
            btCom.setBackground(ContextCompat.getDrawable(MyApp.getApp(), R.drawable.ic_rr_blue_22));
        }else {
            btCom.setTextColor(ContextCompat.getColor(MyApp.getApp(),R.color.tcGray));
            btCom.setBackground(ContextCompat.getDrawable(MyApp.getApp(), R.drawable.ic_rr_gray_22));
        }
    }

    /**
     * Same as the plain variant, except that the enabled background is the g_blue drawable.
     */
    public static void setComButtonIsCanClickStyleG(Button btCom, boolean isCanClick){
        if (isCanClick){
            btCom.setTextColor(ContextCompat.getColor(MyApp.getApp(), R.color.colorWhite));
            btCom.setBackground(ContextCompat.getDrawable(MyApp.getApp(), R.drawable.ic_rr_g_blue_22));
        }else {
            btCom.setTextColor(ContextCompat.getColor(MyApp.getApp(),R.color.tcGray));
            btCom.setBackground(ContextCompat.getDrawable(MyApp.getApp(), R.drawable.ic_rr_gray_22));
        }
    }

    /**
     * The background is the same drawable in both branches, so only the text color, white versus
     * white80, shows the state.
     */
    public static void setComButtonIsCanClickStyleH(TextView btCom, boolean isCanClick){
        if (isCanClick){
            btCom.setTextColor(ContextCompat.getColor(MyApp.getApp(), R.color.colorWhite));
            btCom.setBackground(ContextCompat.getDrawable(MyApp.getApp(), R.drawable.ic_rr_g_blue_22));
        }else {
            btCom.setTextColor(ContextCompat.getColor(MyApp.getApp(),R.color.colorWhite80));
            btCom.setBackground(ContextCompat.getDrawable(MyApp.getApp(), R.drawable.ic_rr_g_blue_22));
        }
    }

    public static void setComButtonIsCanClickStyleJ(TextView btCom, boolean isCanClick){
        if (isCanClick){
            btCom.setTextColor(ContextCompat.getColor(MyApp.getApp(), R.color.colorWhite));
            btCom.setBackground(ContextCompat.getDrawable(MyApp.getApp(), R.drawable.ic_rr_blue_22));
        }else {
            btCom.setTextColor(ContextCompat.getColor(MyApp.getApp(),R.color.colorWhite80));
            btCom.setBackground(ContextCompat.getDrawable(MyApp.getApp(), R.drawable.ic_rr_blue_22));
        }
    }

    /**
     * Leaves the background untouched.
     */
    public static void setGetCodeButtonIsCanClickStyle(TextView tvCom, boolean isCanClick){
        if (isCanClick){
            tvCom.setTextColor(ContextCompat.getColor(MyApp.getApp(), R.color.tcBlueL));
        }else {
            tvCom.setTextColor(ContextCompat.getColor(MyApp.getApp(), R.color.tcGray));
        }
    }
}
