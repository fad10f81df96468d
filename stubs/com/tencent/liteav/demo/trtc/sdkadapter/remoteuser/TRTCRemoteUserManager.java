// Stand-in for the TRTC demo module's TRTCRemoteUserManager: remote streams would play into the
// views handed in, and cloud mixing is the service's; neither exists here, so the calls do nothing.
package com.tencent.liteav.demo.trtc.sdkadapter.remoteuser;

import android.graphics.Bitmap;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

public class TRTCRemoteUserManager {
    public interface IView {
        TXCloudVideoView getRemoteUserViewById(String userId, int streamType);

        void onRemoteViewStatusUpdate(String userId, boolean hasVideo);

        void onSnapshotRemoteView(Bitmap bitmap);
    }

    public TRTCRemoteUserManager(TRTCCloud trtcCloud, IView view, boolean isCustomCapture) {
    }

    public void setMixUserId(String userId) {
    }

    public void remoteUserVideoAvailable(String userId, int streamType, TXCloudVideoView view) {
    }

    public void remoteUserVideoUnavailable(String userId, int streamType) {
    }

    public void updateCloudMixtureParams() {
    }

    public void removeRemoteUser(String userId) {
    }

    public void destroy() {
    }
}
