package com.taltalio.zjyd_android.ui.live;

/**
 * TRTC / IM 的 SDKAppId 与用户签名，由服务端接口 getSdkAppId 下发后写入，本地不计算签名。
 */
public class GenerateTestUserSig {
    public static int SDKAPPID;
    public static String userSign;
}
