// Stand-in for the Tencent IM SDK's V2TIMSendCallback.
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> {
    void onProgress(int progress);

    void onSuccess(T t);

    void onError(int code, String desc);
}
