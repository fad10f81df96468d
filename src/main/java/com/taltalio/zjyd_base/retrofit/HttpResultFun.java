package com.taltalio.zjyd_base.retrofit;

import io.reactivex.functions.Function;

/**
 * Hands on the data of a successful envelope; any other envelope becomes an ApiException.
 */
public class HttpResultFun<T> implements Function<BaseResponse<T>, T> {
    @Override
    public T apply(BaseResponse<T> response) {
        if (!response.success) {
            throw new ApiException(response.code, response.message);
        }
        return response.data;
    }
}
