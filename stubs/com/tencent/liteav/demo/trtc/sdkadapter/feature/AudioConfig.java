// Stand-in for the TRTC demo module's AudioConfig: audio settings (ear monitoring off).
package com.tencent.liteav.demo.trtc.sdkadapter.feature;

public class AudioConfig {
    private boolean mEnableAudio = true, mEnableEarMonitoring;

    public void setEnableAudio(boolean enableAudio) {
        mEnableAudio = enableAudio;
    }

    public boolean isEnableEarMonitoring() {
        return mEnableEarMonitoring;
    }
}
