/*
 * Holds a joining student's id, avatar URL, name and a command string; the constructor copies each
 * argument into the public field of the same name.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.Event;

import java.io.Serializable;

/**
 * 学生加入
 */
public class TotalStudentInEv implements Serializable {
    public String stuId;
    public String avatarUrl;
    public String stuName;
    public String cmd;

    public TotalStudentInEv(String stuId, String avatarUrl, String stuName, String cmd) {
        this.stuId = stuId;
        this.stuName = stuName;
        this.avatarUrl = avatarUrl;
        this.cmd = cmd;
    }
}
