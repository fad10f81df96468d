/*
 * Lets a component expose the error-handling manager for its data type T.
 */
package com.taltalio.zjyd_android.base;

import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;

/**
 * 错误处理接口
 */
public interface IErrorHandling<T> {
    ErrorHandlingManage<T> getErrorHandlingManage();
}
