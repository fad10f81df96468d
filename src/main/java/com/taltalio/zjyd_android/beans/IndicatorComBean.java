/*
 * A tab for a ViewPager of fragments, holding a name, its fragment and a total count.
 */
package com.taltalio.zjyd_android.beans;

import androidx.fragment.app.Fragment;

/**
 * viewpager + fragment 指示器的bean
 */
public class IndicatorComBean {
    public String name;    // tab名
    public Fragment fragment;
    public int total;

    public IndicatorComBean(String name, int total, Fragment fragment) {
        this.name = name;
        this.fragment = fragment;
        this.total = total;
    }

    /**
     * Leaves total at 0; only the three-argument constructor sets it.
     */
    public IndicatorComBean(String name, Fragment fragment) {
        this.name = name;
        this.fragment = fragment;
    }
}
