/*
 * Plain data holder for one student's name, portrait id, number, score, id and an int ifScore
 * flag.
 */
package com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.entity;

public class StuInfoEntity {
    public String studentName;
    public String portraitId;
    public String studentNumber;
    public String score;
    public String studentId;
    public int ifScore;
}
