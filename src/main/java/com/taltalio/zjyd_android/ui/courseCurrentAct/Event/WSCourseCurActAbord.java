/*
 * Serializable event that wraps an AbordMission; the constructor stores the reference as given,
 * with no copy or null check.
 */
package com.taltalio.zjyd_android.ui.courseCurrentAct.Event;

import com.taltalio.zjyd_android.WSsocket.bean.AbordMission;

import java.io.Serializable;

public class WSCourseCurActAbord implements Serializable {
    public AbordMission abordMission;

    public WSCourseCurActAbord(AbordMission abordMission) {
        this.abordMission = abordMission;
    }
}
