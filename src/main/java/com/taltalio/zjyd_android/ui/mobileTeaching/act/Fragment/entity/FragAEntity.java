/*
 * Serializable payload holding two counts and a list of students, each with an id, a name, a
 * portrait id, a 0/1 scored flag and the score as text.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.entity;

import java.io.Serializable;
import java.util.List;

public class FragAEntity implements Serializable {


    public int num;
    public int leaveNum;
    public List<StudentListBean> studentList;

    public static class StudentListBean implements Serializable {

        public String studentId;
        public String studentName;
        public String portraitId;
        //0 未评分 1 已评分
        public int ifScored;
        public String score;
    }
}
