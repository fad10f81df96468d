// Stand-in for the Tencent IM SDK's V2TIMManager (cloud chat, not served): a group message sent
// here is delivered to every simple-message listener registered in this process. Each call
// answers through its callback on the main thread, with the SDK's error codes.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    private static final int ERR_SDK_NOT_INITIALIZED = 6013, ERR_SDK_NOT_LOGGED_IN = 6014, ERR_INVALID_PARAMETERS = 6017;
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private final List<V2TIMSimpleMsgListener> mListeners = new CopyOnWriteArrayList<>();
    private boolean mInit;
    private String mUserId;
    private int mMsgSeq;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        mInit = true;
        post(() -> {
            listener.onConnecting();
            listener.onConnectSuccess();
        });
        return true;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!mInit) {
            post(() -> callback.onError(ERR_SDK_NOT_INITIALIZED, "sdk not init"));
            return;
        }
        mUserId = userID;
        post(callback::onSuccess);
    }

    public void logout(V2TIMCallback callback) {
        mUserId = null;
        if (callback != null) post(callback::onSuccess);
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        mListeners.remove(listener);
    }

    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMSendCallback<V2TIMMessage> callback) {
        String msgID = String.valueOf(++mMsgSeq);
        if (mUserId == null || groupID == null || groupID.isEmpty()) {
            int code = mUserId == null ? ERR_SDK_NOT_LOGGED_IN : ERR_INVALID_PARAMETERS;
            post(() -> callback.onError(code, "send failed"));
            return msgID;
        }
        post(() -> {
            for (V2TIMSimpleMsgListener listener : mListeners) {
                listener.onRecvGroupTextMessage(msgID, groupID, new V2TIMGroupMemberInfo(), text);
            }
            callback.onSuccess(new V2TIMMessage());
        });
        return msgID;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
