/*
 * Serializable request holder with the same five ids as FinishActRq, plus a type string and a
 * state string.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.requestVo;

import java.io.Serializable;

public class SwitchStaticRq implements Serializable {

    public String courseId;
    public String catalogId;
    public String classroomId;
    public String stepId;
    public String activityId;
    public String type;
    public String state;

}
