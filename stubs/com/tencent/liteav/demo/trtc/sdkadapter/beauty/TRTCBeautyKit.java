// Stand-in for the TRTC demo module's TRTCBeautyKit: the beauty-filter proxy handed to BeautyPanel; no video, so no filter.
package com.tencent.liteav.demo.trtc.sdkadapter.beauty;

import com.tencent.trtc.TRTCCloud;

public class TRTCBeautyKit {
    public TRTCBeautyKit(TRTCCloud trtcCloud) {
    }

    /** BeautyPanel's smoothing and whitening levels (0-9); with no video there is nothing to filter. */
    public void setBeautyLevel(int level) {
    }

    public void setWhitenessLevel(int level) {
    }
}
