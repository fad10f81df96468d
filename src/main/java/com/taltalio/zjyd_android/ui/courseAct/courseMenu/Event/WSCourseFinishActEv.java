/*
 * Wraps a FinishAct bean in an event declared Serializable; WSCourseDelActEv carries the same
 * payload type as a separate class.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu.Event;

import com.taltalio.zjyd_android.WSsocket.bean.FinishAct;

import java.io.Serializable;

public class WSCourseFinishActEv implements Serializable {

    public FinishAct finishAct;

    public WSCourseFinishActEv(FinishAct finishAct) {
        this.finishAct = finishAct;
    }

}
