/*
 * Serializable request that names one activity by its step, catalog, course, classroom and
 * activity ids, plus a numeric activity type and a separate string type.
 */
package com.taltalio.zjyd_android.ui.courseCurrentAct.requestVo;

import java.io.Serializable;

public class ReEntryActRq implements Serializable {

    public String  stepId;
    public String  catalogId;
    public String  courseId;
    public String  classroomId;
    public String  activityId;
    public int     activityType;
    public String  type;

}
