// Stand-in for the TRTC SDK's TRTCCloud (native LiteAV, can't load here): the shared instance the demo adapter is handed.
package com.tencent.trtc;

import android.content.Context;

public class TRTCCloud {
    private static TRTCCloud sInstance;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) sInstance = new TRTCCloud();
        return sInstance;
    }

    public static synchronized void destroySharedInstance() {
        sInstance = null;
    }
}
