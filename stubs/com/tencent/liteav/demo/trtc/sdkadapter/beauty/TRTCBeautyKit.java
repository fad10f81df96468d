// Stand-in for the TRTC demo module's TRTCBeautyKit: the beauty-filter proxy handed to BeautyPanel; no video, so no filter.
package com.tencent.liteav.demo.trtc.sdkadapter.beauty;

import com.tencent.trtc.TRTCCloud;

public class TRTCBeautyKit {
    public TRTCBeautyKit(TRTCCloud trtcCloud) {
    }
}
