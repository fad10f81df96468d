/*
 * Holds a leaving student's id, avatar URL and name; AnswerStatisticsListFragmentB uses only stuId
 * to drop matching rows from its list.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.Event;

import java.io.Serializable;

/**
 * 学生退出
 */
public class TotalStudentOutEv implements Serializable {
    public String stuId;
    public String avatarUrl;
    public String stuName;

    public TotalStudentOutEv(String stuId, String avatarUrl, String stuName) {
        this.stuId = stuId;
        this.stuName = stuName;
        this.avatarUrl = avatarUrl;
    }
}
