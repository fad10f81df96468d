// Stand-in for the TRTC demo module's TRTCVideoLayoutManager: allots a TXCloudVideoView tile per
// user and stream; the own user's tile fills the layout (a tap on it is onBigClick), the others
// stack on the right. Tiles have no volume bar, signal icon or menu.
package com.tencent.liteav.demo.trtc.widget.videolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.LinkedHashMap;
import java.util.Map;

public class TRTCVideoLayoutManager extends FrameLayout {
    private final Map<String, TXCloudVideoView> mViews = new LinkedHashMap<>();
    private String mSelfUserId;
    private IVideoLayoutListener mListener;

    public interface IVideoLayoutListener {
        void onClickItemFill(String userId, int streamType, boolean isFill);

        void onClickItemMuteAudio(String userId, boolean isMute);

        void onClickItemMuteVideo(String userId, int streamType, boolean isMute);

        void onClickItemMuteInSpeakerAudio(String userId, boolean isMute);

        void onBigClick();
    }

    public TRTCVideoLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMySelfUserId(String userId) {
        mSelfUserId = userId;
    }

    public void setIVideoLayoutListener(IVideoLayoutListener listener) {
        mListener = listener;
    }

    protected boolean fills(String userId) {
        return userId.equals(mSelfUserId);
    }

    public TXCloudVideoView allocCloudVideoView(String userId, int streamType) {
        TXCloudVideoView view = findCloudViewView(userId, streamType);
        if (view != null) return view;
        view = new TXCloudVideoView(getContext());
        mViews.put(userId + "/" + streamType, view);
        if (fills(userId)) addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        else addView(view);
        if (userId.equals(mSelfUserId)) view.setOnClickListener(v -> {
            if (mListener != null) mListener.onBigClick();
        });
        placeTiles();
        return view;
    }

    public TXCloudVideoView findCloudViewView(String userId, int streamType) {
        return mViews.get(userId + "/" + streamType);
    }

    public void recyclerCloudViewView(String userId, int streamType) {
        TXCloudVideoView view = mViews.remove(userId + "/" + streamType);
        if (view != null) {
            removeView(view);
            placeTiles();
        }
    }

    /** Hides the user's main tile while it has no video. */
    public void updateVideoStatus(String userId, boolean hasVideo) {
        TXCloudVideoView view = findCloudViewView(userId, 0);
        if (view != null) view.setVisibility(hasVideo ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Both update methods are empty in this stub, so the volume and the quality are dropped; the
     * TRTC demo's layout manager shows them on the user's tile as a volume bar and a signal icon.
     */
    public void updateAudioVolume(String userId, int volume) {
    }

    public void updateNetworkQuality(String userId, int quality) {
    }

    /**
     * These do nothing in this stub, whereas the demo's layout manager shows or hides the volume
     * bar on every tile.
     */
    public void showAllAudioVolumeProgressBar() {
    }

    public void hideAllAudioVolumeProgressBar() {
    }

    private void placeTiles() {
        float dp = getResources().getDisplayMetrics().density;
        int i = 0;
        for (TXCloudVideoView view : mViews.values()) {
            if (view.getLayoutParams().width == LayoutParams.MATCH_PARENT) continue;
            LayoutParams params = new LayoutParams((int) (90 * dp), (int) (160 * dp), Gravity.END | Gravity.TOP);
            params.topMargin = (int) (160 * dp) * i++;
            view.setLayoutParams(params);
        }
    }
}
