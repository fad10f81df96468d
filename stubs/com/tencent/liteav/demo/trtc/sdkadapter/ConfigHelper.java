// Stand-in for the TRTC demo module's ConfigHelper: holds the video and audio settings.
package com.tencent.liteav.demo.trtc.sdkadapter;

import com.tencent.liteav.demo.trtc.sdkadapter.feature.AudioConfig;
import com.tencent.liteav.demo.trtc.sdkadapter.feature.VideoConfig;

public class ConfigHelper {
    private static final ConfigHelper INSTANCE = new ConfigHelper();
    private final VideoConfig mVideoConfig = new VideoConfig();
    private final AudioConfig mAudioConfig = new AudioConfig();

    public static ConfigHelper getInstance() {
        return INSTANCE;
    }

    public VideoConfig getVideoConfig() {
        return mVideoConfig;
    }

    public AudioConfig getAudioConfig() {
        return mAudioConfig;
    }
}
