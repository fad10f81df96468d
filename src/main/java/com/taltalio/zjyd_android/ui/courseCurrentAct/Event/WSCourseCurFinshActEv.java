/*
 * Serializable event that wraps a FinishAct and stores it unchanged, so receivers read the payload
 * from the public field.
 */
package com.taltalio.zjyd_android.ui.courseCurrentAct.Event;

import com.taltalio.zjyd_android.WSsocket.bean.FinishAct;

import java.io.Serializable;

public class WSCourseCurFinshActEv implements Serializable {
    public FinishAct finishAct;
    public WSCourseCurFinshActEv(FinishAct finishAct){
        this.finishAct=finishAct;
    }
}
