/*
 * Request body for editing a live task found by id: name, description, cover, status, times,
 * subjects, replay switch, teacher, room and notice.
 */
package com.taltalio.zjyd_android.beans.requestVo;

public class UpdateLiveTaskRq {
    /*直播活动id*/
    public String id;

    /*任务名称*/
    public String taskName;

    /*任务介绍*/
    public String taskExplain;

    /*封面图片*/
    public String livePic;

    /*任务状态（0： 否，1：是）*/
    public int taskStatus;
    /*任务截止时间*/
    public String taskEndTime;

    /*任务开始时间*/
    public String taskStartTime;
    public String subjectIds;
    public int idDelete;
    
    public int isView;

    //回放开关字段
    public int playbackSupported;

    /*教师id*/
    public String teacherId;

    /*房间号*/
    public String roomId;

    public String liveTaskNotice;
}
