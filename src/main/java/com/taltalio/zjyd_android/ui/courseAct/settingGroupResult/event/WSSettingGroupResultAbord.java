/*
 * Event object that carries one AbordMission in a public field, so it can be passed around as a
 * single Serializable value.
 */
package com.taltalio.zjyd_android.ui.courseAct.settingGroupResult.event;

import com.taltalio.zjyd_android.WSsocket.bean.AbordMission;

import java.io.Serializable;

public class WSSettingGroupResultAbord implements Serializable {
    public AbordMission abordMission;

    public WSSettingGroupResultAbord(AbordMission abordMission){
        this.abordMission = abordMission;
    }
}
