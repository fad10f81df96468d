/*
 * Serializable request holder naming a course, catalog, classroom, step and activity.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.requestVo;

import java.io.Serializable;

public class FinishActRq implements Serializable {

    public String courseId;
    public String catalogId;
    public String classroomId;
    public String stepId;
    public String activityId;


}
