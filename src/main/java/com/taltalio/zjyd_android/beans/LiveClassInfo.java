/*
 * Serializable live-session record that also serves as a list row. taskStatus takes the
 * TASK_STATUS constants 0 to 6, and getItemType maps it to one of three view types.
 * transcodingStatus uses codes 0 to 3, as its field comment lists.
 */
package com.taltalio.zjyd_android.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 直播实体
 */
public class LiveClassInfo implements MultiItemEntity, Serializable {
    //未发布
    public static final int TASK_STATUS_UN_RELEASE = 0;
    //已发布
    public static final int TASK_STATUS_RELEASE = 1;
    //已开播
    public static final int TASK_STATUS_STARTED = 2;
    //已结束未直播
    public static final int TASK_STATUS_UN_LIVE = 3;
    //直播中
    public static final int TASK_STATUS_LIVE_STREAMING = 4;
    //已过期
    public static final int TASK_STATUS_EXPIRED = 5;
    //直播结束
    public static final int TASK_STATUS_OVER = 6;

    public String fileId;
    public String id;
    /**
     * 发起人信息
     */
    public String initiator;
    /**
     * 直播封面
     */
    public String livePic;
    /**
     * 直播须知
     */
    public String liveTaskNotice;
    /**
     * 是否回放 1:支持回放 0:不支持回放
     */
    public int playbackSupported;
    /**
     * The room has its own status field, roomStatus with codes 0 to 2, separate from taskStatus.
     */
    public String roomId;
    /**
     * 直播间状态(0) 未开播 (1) 直播中  (2) 禁播
     */
    public int roomStatus;
    /**
     * 结束时间
     */
    public String taskEndTime;
    /**
     * 直播描述
     */
    public String taskExplain;
    /**
     * 直播名称
     */
    public String taskName;
    /**
     * 开始时间
     */
    public String taskStartTime;
    /**
     * 直播任务状态(0) 未发布,(1) 已发布 (2)已开始 (3)已禁新 (4) 直播中 (5) 已过期 (6) 直播结束
     */
    public int taskStatus;
    /**
     * 转换状态(0) 未转码 (1)转码中 (2)转码成功 (3) 转码失败
     */
    public int transcodingStatus;
    /**
     * 课程信息
     */
    public List<CourseInfo> subjectList;


    /**
     * Returns 1 for TASK_STATUS_LIVE_STREAMING (4), 3 for TASK_STATUS_UN_RELEASE (0), and 2 for
     * every other status; for example, status 1 or 6 both give 2. It never returns 0, so these
     * rows never share a type with LiveClassHeaderInfo.
     */
    @Override
    public int getItemType() {

        if(taskStatus == LiveClassInfo.TASK_STATUS_LIVE_STREAMING) {
            return 1;
        }

        if(taskStatus == LiveClassInfo.TASK_STATUS_UN_RELEASE) {
            return 3;
        }


        return 2;
    }

    @Override
    public String toString() {
        // Prints all 15 instance fields; subjectList prints through CourseInfo.toString for each
        // course.
        return "LiveClassInfo{" +
                "fileId='" + fileId + '\'' +
                ", id='" + id + '\'' +
                ", initiator='" + initiator + '\'' +
                ", livePic='" + livePic + '\'' +
                ", liveTaskNotice='" + liveTaskNotice + '\'' +
                ", playbackSupported=" + playbackSupported +
                ", roomId='" + roomId + '\'' +
                ", roomStatus=" + roomStatus +
                ", taskEndTime='" + taskEndTime + '\'' +
                ", taskExplain='" + taskExplain + '\'' +
                ", taskName='" + taskName + '\'' +
                ", taskStartTime='" + taskStartTime + '\'' +
                ", taskStatus=" + taskStatus +
                ", transcodingStatus=" + transcodingStatus +
                ", subjectList=" + subjectList +
                '}';
    }
}
