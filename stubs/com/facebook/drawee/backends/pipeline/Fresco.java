// Stand-in for Fresco's entry point (its native loader fails here); no Fresco view is used, so there is nothing to set up.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    public static void initialize(Context context) {
    }
}
