// Stand-in for the TRTC demo module's VideoConfig: video settings (no cloud mixing by default).
package com.tencent.liteav.demo.trtc.sdkadapter.feature;

public class VideoConfig {
    private boolean mEnableVideo = true, mPublishVideo = true;
    private int mCloudMixtureMode;

    public void setEnableVideo(boolean enableVideo) {
        mEnableVideo = enableVideo;
    }

    public void setPublishVideo(boolean publishVideo) {
        mPublishVideo = publishVideo;
    }

    public int getCloudMixtureMode() {
        return mCloudMixtureMode;
    }
}
