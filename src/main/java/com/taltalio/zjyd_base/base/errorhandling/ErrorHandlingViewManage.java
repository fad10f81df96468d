/*
 * Process-wide registry of failure type and layout pairs, which each ErrorHandlingManage reads
 * once, in its constructor. Registering later affects only managers created afterwards; ones that
 * already exist keep the views they inflated.
 */
package com.taltalio.zjyd_base.base.errorhandling;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ErrorHandlingViewManage {
    private static ErrorHandlingViewManage instance;
    /**
     * @Description: 异常布局集合
     */
    private List<ErrorHandlingViewBean> errorHandlingViewBeans = new ArrayList<>();

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static ErrorHandlingViewManage getInstance() {
        if (instance == null) {
            synchronized (ErrorHandlingViewManage.class) {
                if (instance == null) {
                    instance = new ErrorHandlingViewManage();
                }
            }
        }
        return instance;
    }

    /**
     * @param layoutType 刷新类型
     * @param layoutId   异常布局id
     * @Description: 注册自定义异常界面
     */
    public void register(int layoutType, int layoutId) {
        // Types are unique here: a repeated type is logged and ignored, so the first layout
        // registered for it is kept.
        for (ErrorHandlingViewBean errorViewBean : errorHandlingViewBeans) {
            if (errorViewBean.layoutType == layoutType) {//已经注册
                Logger.d("ErrorHandlingViewManage register：---" + layoutType + "---is already exists");
                return;
            }
        }
        ErrorHandlingViewBean errorViewBean = new ErrorHandlingViewBean();
        errorViewBean.layoutId = layoutId;
        errorViewBean.layoutType = layoutType;
        errorHandlingViewBeans.add(errorViewBean);
    }

    public List<ErrorHandlingViewBean> getErrorHandlingViews() {
        // Returns the list this registry holds, in registration order.
        return errorHandlingViewBeans;
    }
}
