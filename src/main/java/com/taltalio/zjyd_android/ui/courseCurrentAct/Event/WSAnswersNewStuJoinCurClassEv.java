/*
 * Serializable event that wraps a StaticStuIn from the socket bean package; the constructor only
 * stores the given reference.
 */
package com.taltalio.zjyd_android.ui.courseCurrentAct.Event;

import com.taltalio.zjyd_android.WSsocket.bean.StaticStuIn;

import java.io.Serializable;

public class WSAnswersNewStuJoinCurClassEv implements Serializable {
    public StaticStuIn staticStuIna;
    public WSAnswersNewStuJoinCurClassEv(StaticStuIn staticStuIna) {
        this.staticStuIna=staticStuIna;
    }
}
