/*
 * Wraps one AbordMission so that it can be passed as an event; the constructor assigns it to the
 * public field.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.Event;

import com.taltalio.zjyd_android.WSsocket.bean.AbordMission;

import java.io.Serializable;

/**
 * 传输被推送的答题数据
 */
public class WSAnswerStatisticsAbord implements Serializable {
    public AbordMission abordMission;

    public WSAnswerStatisticsAbord(AbordMission abordMission) {
        this.abordMission = abordMission;
    }
}
