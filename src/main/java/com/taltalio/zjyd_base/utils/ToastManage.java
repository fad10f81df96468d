package com.taltalio.zjyd_base.utils;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Short toasts; ToastUtils posts to the main thread, so any thread may call it.
 */
public class ToastManage {
    public static void show(String msg) {
        ToastUtils.showShort(msg);
    }
}
