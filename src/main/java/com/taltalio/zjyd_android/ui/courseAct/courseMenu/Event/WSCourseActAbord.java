/*
 * Wraps an AbordMission bean from the WSsocket package in one event object declared Serializable,
 * with a public field.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu.Event;

import com.taltalio.zjyd_android.WSsocket.bean.AbordMission;

import java.io.Serializable;

public class WSCourseActAbord implements Serializable {

    public AbordMission abordMission;

    public WSCourseActAbord(AbordMission abordMission){
        this.abordMission=abordMission;
    }
}
