// Stand-in for the TRTC demo module's TRTCCloudManager (demo source on the native SDK, not served).
// Rooms live in this process: the members of one room learn of each other's entering, leaving,
// video (local preview on/off) and audio through their listeners, on the main thread.
// No video or audio is captured, sent or decoded.
package com.tencent.liteav.demo.trtc.sdkadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class TRTCCloudManager {
    /** ERR_ENTER_ROOM_PARAM_NULL of the SDK. */
    private static final int ERR_ENTER_ROOM_PARAM_NULL = -3316;
    private static final Map<Integer, List<TRTCCloudManager>> ROOMS = new HashMap<>();

    private final TRTCCloudDef.TRTCParams mParams;
    private TRTCCloudManagerListener mListener;
    private boolean mPreview, mAudio;

    public interface IView {
        void onAudioVolumeEvaluationChange(boolean enable);

        void onStartLinkMic();

        void onMuteLocalVideo(boolean mute);

        void onMuteLocalAudio(boolean mute);

        void onSnapshotLocalView(Bitmap bitmap);
    }

    public TRTCCloudManager(Context context, TRTCCloud trtcCloud, TRTCCloudDef.TRTCParams params, int appScene) {
        mParams = params;
    }

    /** None of the calls the app makes raises an IView event. */
    public void setViewListener(IView view) {
    }

    public void setTRTCListener(TRTCCloudManagerListener listener) {
        mListener = listener;
    }

    public void initTRTCManager(boolean isCustomCapture, boolean debug, boolean audioVolumeEvaluation) {
    }

    public void setSystemVolumeType(int type) {
    }

    public void enableEarMonitoring(boolean enable) {
    }

    public void switchCamera() {
    }

    public void setLocalPreviewView(TXCloudVideoView view) {
    }

    public void startLocalPreview() {
        setVideo(true);
    }

    public void stopLocalPreview() {
        setVideo(false);
    }

    public void startLocalAudio() {
        setAudio(true);
    }

    public void stopLocalAudio() {
        setAudio(false);
    }

    /**
     * Only the role field flips here, so the other members keep seeing this member's video and
     * audio, whereas the SDK stops sending local audio and video when the role switches to
     * audience.
     */
    public int switchRole() {
        mParams.role = mParams.role == TRTCCloudDef.TRTCRoleAnchor ? TRTCCloudDef.TRTCRoleAudience : TRTCCloudDef.TRTCRoleAnchor;
        return mParams.role;
    }

    public void enterRoom() {
        long start = SystemClock.elapsedRealtime();
        if (mParams.userId == null || mParams.userId.isEmpty() || mParams.roomId <= 0) {
            post(this, l -> l.onEnterRoom(ERR_ENTER_ROOM_PARAM_NULL));
            return;
        }
        List<TRTCCloudManager> room = ROOMS.computeIfAbsent(mParams.roomId, k -> new ArrayList<>());
        if (room.contains(this)) return;
        post(this, l -> l.onEnterRoom(SystemClock.elapsedRealtime() - start));
        // Every member already in the room learns of this one, and this one learns of each of
        // them, whatever mParams.role is; in the SDK's live scene, an audience member entering
        // raises no onRemoteUserEnterRoom for the others.
        for (TRTCCloudManager other : room) {
            other.meet(this);
            meet(other);
        }
        room.add(this);
    }

    public void exitRoom() {
        List<TRTCCloudManager> room = ROOMS.get(mParams.roomId);
        if (room == null || !room.remove(this)) return;
        String userId = mParams.userId;
        for (TRTCCloudManager other : room) post(other, l -> l.onRemoteUserLeaveRoom(userId, 0));
        post(this, l -> l.onExitRoom(0));
    }

    public void destroy() {
        exitRoom();
        mListener = null;
    }

    /** Tells this member's listener of another member and of what it sends. */
    private void meet(TRTCCloudManager other) {
        String userId = other.mParams.userId;
        boolean video = other.mPreview, audio = other.mAudio;
        post(this, l -> {
            l.onRemoteUserEnterRoom(userId);
            if (video) l.onUserVideoAvailable(userId, true);
            if (audio) l.onUserAudioAvailable(userId, true);
        });
    }

    private void setVideo(boolean on) {
        if (mPreview == on) return;
        mPreview = on;
        toOthers(l -> l.onUserVideoAvailable(mParams.userId, on));
    }

    private void setAudio(boolean on) {
        if (mAudio == on) return;
        mAudio = on;
        toOthers(l -> l.onUserAudioAvailable(mParams.userId, on));
    }

    private void toOthers(Consumer<TRTCCloudManagerListener> event) {
        List<TRTCCloudManager> room = ROOMS.get(mParams.roomId);
        if (room == null || !room.contains(this)) return;
        for (TRTCCloudManager other : room) if (other != this) post(other, event);
    }

    private static void post(TRTCCloudManager member, Consumer<TRTCCloudManagerListener> event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (member.mListener != null) event.accept(member.mListener);
        });
    }
}
