/*
 * Event that wraps a FinishAct; it shares its payload type with WSCourseCurFinshActEv.
 */
package com.taltalio.zjyd_android.ui.courseCurrentAct.Event;

import com.taltalio.zjyd_android.WSsocket.bean.FinishAct;

public class WSCourseCurDelActEv {
    public FinishAct finishAct;

    public WSCourseCurDelActEv(FinishAct finishAct) {
        this.finishAct = finishAct;
    }
}
