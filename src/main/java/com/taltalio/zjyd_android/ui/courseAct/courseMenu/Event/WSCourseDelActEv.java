/*
 * Carries a FinishAct bean in a public field; the class does not declare Serializable.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu.Event;

import com.taltalio.zjyd_android.WSsocket.bean.FinishAct;

public class WSCourseDelActEv {
    public FinishAct finishAct;

    public WSCourseDelActEv(FinishAct finishAct){
        this.finishAct=finishAct;
    }
}
