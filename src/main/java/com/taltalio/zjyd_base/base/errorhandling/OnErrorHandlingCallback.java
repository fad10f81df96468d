/*
 * Receives the result of each load; only the first onFail must be implemented, the rest are no-ops
 * by default.
 */
package com.taltalio.zjyd_base.base.errorhandling;

import android.view.View;

public interface OnErrorHandlingCallback<T> {
    /**
     * 刷新失败
     */
    void onFail(View errorView, int layoutType, T errorMsg);

    /**
     * 错误信息回调
     */
    default void onFail(ErrorViewInfo errorViewBean, T errorMsg) {

    }

    /**
     * 刷新成功
     */
    default void onSuccess() {
    }
}
