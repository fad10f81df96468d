/*
 * Holds one failure type together with the view inflated or supplied for it.
 */
package com.taltalio.zjyd_base.base.errorhandling;

import android.view.View;

/**
 * 异常界面实体
 */
public class ErrorViewInfo {
    public int layoutType;
    public View errorView;

    public ErrorViewInfo(int layoutType, View errorView) {
        this.layoutType = layoutType;
        this.errorView = errorView;
    }
}
