/*
 * Serializable data holder carrying one student's score together with the step, catalog,
 * classroom, course and activity ids it belongs to.
 */
package com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.entity;

import java.io.Serializable;

public class StuScore implements Serializable {
    public String studentId;
    public String stepId;
    public String catalogId;
    public String classroomId;
    public String courseId;
    public String activityId;
    public String score;
}
