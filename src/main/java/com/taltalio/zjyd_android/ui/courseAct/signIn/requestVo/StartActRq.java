/*
 * Serializable request payload for starting a course activity: classroom, course, catalog and step
 * ids, plus name, description, numeric activity and rule types, and rule content, all held in
 * public fields that callers set directly.
 */
package com.taltalio.zjyd_android.ui.courseAct.signIn.requestVo;

import java.io.Serializable;

public class StartActRq implements Serializable {

    //课教室id
    public String classroomId;

    //课活动id
    public String activityId;

    /**
     * 课程库表id
     */
    public String courseId;

    /**
     * 课程目录id
     */
    public String catalogId;

    /**
     * 步骤id
     */
    public String stepId;

    /**
     * 活动名称
     */
    public String activityName;

    /**
     * 活动类型
     */
    public int activityType;

    /**
     * 规则类型
     */
    public int ruleType;

    /**
     * 活动描述
     */
    public String activityDesc;

    /**
     * 规则内容
     */
    public String ruleContent;

}
