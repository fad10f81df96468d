/*
 * Wraps one StaticStuIn in the field staticStuIna; the constructor's abordMission parameter
 * supplies it.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.Event;

import com.taltalio.zjyd_android.WSsocket.bean.StaticStuIn;

import java.io.Serializable;

/**
 * 新加入学生数据
 */
public class WSAnswersNewStuJoinClassEv implements Serializable {
    public StaticStuIn staticStuIna;

    public WSAnswersNewStuJoinClassEv(StaticStuIn abordMission) {
        this.staticStuIna = abordMission;
    }
}
