/*
 * A tab for a ViewPager of fragments, holding a name, selected and unselected icons, and the page
 * fragment.
 */
package com.taltalio.zjyd_android.beans;

import androidx.fragment.app.Fragment;

/**
 * viewpager + fragment 指示器的bean
 */
public class IndicatorBean {
    public String tabName;    // tab名
    /**
     * 0 means no icon; the two-argument constructor passes 0 for both icons.
     */
    public int tabIcon = 0;
    public int tabUnIcon = 0;
    public Fragment fragment;

    public IndicatorBean () {}

    public IndicatorBean(String tabName, int tabIcon, int tabUnIcon, Fragment fragment) {
        this.tabName = tabName;
        this.tabIcon = tabIcon;
        this.tabUnIcon = tabUnIcon;
        this.fragment = fragment;
    }

    public IndicatorBean(String tabName, Fragment fragment) {
        this(tabName,0 , 0,  fragment);
    }
}
