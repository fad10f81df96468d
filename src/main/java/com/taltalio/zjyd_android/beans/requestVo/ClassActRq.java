package com.taltalio.zjyd_android.beans.requestVo;

/**
 * The result is sent as a string whatever the activityType.
 */
public class ClassActRq {
    /*课程ID*/
    public String courseId;
    /*studentId*/
    public String studentId;
    /*课堂id*/
    public String classroomId;
    /*目录ID*/
    public String catalogId;
    /*环节id*/
    public String stepId;
    /*活动id*/
    public String activityId;
    /*活动类型*/
    public int  activityType;
    /*活动结果*/
    public String activityResult;
}
