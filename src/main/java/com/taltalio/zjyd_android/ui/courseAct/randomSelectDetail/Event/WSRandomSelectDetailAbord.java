/*
 * Wraps an AbordMission in a Serializable holder whose single public field is filled by the
 * constructor.
 */
package com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.Event;

import com.taltalio.zjyd_android.WSsocket.bean.AbordMission;

import java.io.Serializable;

/**
 * Serializing an instance succeeds only if the wrapped AbordMission is itself serializable.
 */
public class WSRandomSelectDetailAbord implements Serializable {
    public AbordMission abordMission;

    public WSRandomSelectDetailAbord(AbordMission abordMission) {
        this.abordMission = abordMission;
    }
}
