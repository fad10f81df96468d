/*
 * App id and signature returned for starting the live SDK.
 */
package com.taltalio.zjyd_android.beans.responseVo;

public class LiveSdkAppIdRp {

    //直播sdkappid
    public int sdkappid;
    //签名
    public String genSig;
}
