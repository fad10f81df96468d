/*
 * Only setting the title is required; back-button visibility and right-hand text default to doing
 * nothing.
 */
package com.taltalio.zjyd_android.base;

/**
 * 所有标题栏应实现的功能
 */
public interface ITitleView {
    void setPageTitle(String title);
    default void setPageTitleBackButtonVis(boolean vis) {}
    default void setPageTitleRight(String value) {}
}
