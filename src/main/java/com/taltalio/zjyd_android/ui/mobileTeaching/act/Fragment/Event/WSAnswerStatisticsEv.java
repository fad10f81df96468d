/*
 * Pairs a StaticStuIn with a command string; the constructor parameter named abordMission is what
 * fills staticStuIn.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.Event;

import com.taltalio.zjyd_android.WSsocket.bean.StaticStuIn;

import java.io.Serializable;

/**
 * 学生进入和离开的通知
 */
public class WSAnswerStatisticsEv implements Serializable {
    public StaticStuIn staticStuIn;
    public String cmd;

    public WSAnswerStatisticsEv(StaticStuIn abordMission, String cmd) {
        this.staticStuIn = abordMission;
        this.cmd = cmd;
    }
}
