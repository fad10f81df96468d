/*
 * Pairs a failure type with the layout resource inflated for it.
 */
package com.taltalio.zjyd_base.base.errorhandling;

/**
 * 异常界面实体
 */
public class ErrorHandlingViewBean {
    /**
     * @Description: 加载界面的类型
     */
    public int layoutType;
    public int layoutId;
}
