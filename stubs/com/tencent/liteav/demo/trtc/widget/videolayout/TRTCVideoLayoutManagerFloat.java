// Stand-in for the TRTC demo module's TRTCVideoLayoutManagerFloat: the floating windows' layout,
// in which every tile fills the window and takes no taps (the window handles them).
package com.tencent.liteav.demo.trtc.widget.videolayout;

import android.content.Context;
import android.util.AttributeSet;

public class TRTCVideoLayoutManagerFloat extends TRTCVideoLayoutManager {
    public TRTCVideoLayoutManagerFloat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean fills(String userId) {
        return true;
    }
}
