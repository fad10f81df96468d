/*
 * Request body for creating a live task: name, cover, description, status, start and end times,
 * subjects, initiator, teacher, notice and replay switch.
 */
package com.taltalio.zjyd_android.beans.requestVo;

public class AddLiveTaskRq {
    
    public String taskName;
    public String livePic;

    public String taskExplain;
    /*任务状态*/
    public int taskStatus;
    public String subjectIds;

    public String taskEndTime;
    public String taskStartTime;

    public String initiator;//发起人id
    
    public String teacherName;
    public String teacherId;
    public String liveTaskNotice;

    //回放开关字段
    public int playbackSupported;
}
