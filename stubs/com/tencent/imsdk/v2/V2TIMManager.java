// Stand-in for the Tencent IM SDK's V2TIMManager (cloud chat, not served): the group's members are
// the simple-message listeners registered in this process, each held for the user logged in when it
// was added (or the next to log in); a group message reaches the other users' listeners, not the
// sender's own. Each call answers through its callback on the main thread, with the SDK's error codes.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class V2TIMManager {
    private static final int ERR_SDK_NOT_INITIALIZED = 6013, ERR_SDK_NOT_LOGGED_IN = 6014, ERR_INVALID_PARAMETERS = 6017;
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    // each listener with its user, "" until one logs in
    private final Map<V2TIMSimpleMsgListener, String> mListeners = new ConcurrentHashMap<>();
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
        mListeners.replaceAll((listener, user) -> user.isEmpty() ? userID : user);
        post(callback::onSuccess);
    }

    public void logout(V2TIMCallback callback) {
        mUserId = null;
        if (callback != null) post(callback::onSuccess);
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        mListeners.putIfAbsent(listener, mUserId == null ? "" : mUserId);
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
        String sender = mUserId;
        post(() -> {
            for (Map.Entry<V2TIMSimpleMsgListener, String> member : mListeners.entrySet()) {
                if (!sender.equals(member.getValue())) {
                    member.getKey().onRecvGroupTextMessage(msgID, groupID, new V2TIMGroupMemberInfo(), text);
                }
            }
            callback.onSuccess(new V2TIMMessage());
        });
        return msgID;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
