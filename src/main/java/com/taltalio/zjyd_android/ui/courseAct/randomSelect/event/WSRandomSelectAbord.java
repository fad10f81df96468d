/*
 * Carries one AbordMission in a public field, and the class is Serializable so the event can be
 * passed where serialization is needed.
 */
package com.taltalio.zjyd_android.ui.courseAct.randomSelect.event;

import com.taltalio.zjyd_android.WSsocket.bean.AbordMission;

import java.io.Serializable;

/**
 * 点名终止时发送给点名页面，点名页面更新数据
 */
public class WSRandomSelectAbord implements Serializable {
    public AbordMission abordMission;
    public WSRandomSelectAbord(AbordMission abordMission) {
        this.abordMission = abordMission;
    }
}
