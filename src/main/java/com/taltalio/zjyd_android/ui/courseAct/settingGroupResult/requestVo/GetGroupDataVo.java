/*
 * Request body naming the course, catalog, classroom, activity and step whose group data is
 * fetched.
 */
package com.taltalio.zjyd_android.ui.courseAct.settingGroupResult.requestVo;

import java.io.Serializable;

public class GetGroupDataVo implements Serializable {
    public String courseId;
    public String catalogId;
    public String classroomId;
    public String activityId;
    public String stepId;
}
