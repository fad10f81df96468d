/*
 * Serializable payload shaped like FragAEntity, except that isScored is a string and score is an
 * integer.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.entity;

import java.io.Serializable;
import java.util.List;

public class FragBEntity implements Serializable {


    public int num;
    public int leaveNum;
    public List<StudentListBean> studentList;

    public static class StudentListBean implements Serializable {

        public String studentId;
        public String studentName;
        public String portraitId;
        public String isScored;

        public int score;


    }
}
