// Stand-in for the TRTC SDK's TRTCCloudDef: the constants (SDK values) and types the app uses.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_APP_SCENE_VIDEOCALL = 0, TRTC_APP_SCENE_LIVE = 1;
    public static final int TRTCRoleAnchor = 20, TRTCRoleAudience = 21;
    public static final int TRTCSystemVolumeTypeAuto = 0;
    public static final int TRTC_QUALITY_Bad = 4, TRTC_QUALITY_Vbad = 5, TRTC_QUALITY_Down = 6;
    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0, TRTC_VIDEO_STREAM_TYPE_SUB = 2;

    public static class TRTCParams {
        public int sdkAppId, roomId, role = TRTCRoleAnchor;
        public String userId, userSig, privateMapKey, businessInfo, userDefineRecordId;
    }

    public static class TRTCQuality {
        public String userId;
        public int quality;
    }

    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }
}
