/*
 * Serializable replay record holding a task name, times, teacher, cover and transcoding status,
 * plus its replay videos as nested LiveVideoListVoBean entries.
 */
package com.taltalio.zjyd_android.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 直播回放Bean
 */
public class LiveReplayInfo implements Serializable {
    /**
     * id
     */
    public String id;
    /**
     * 是否有可查看
     */
    public int isView;
    /**
     * 回放视频封面
     */
    public String livePic;
    /**
     * 回放视频列表
     */
    public List<LiveVideoListVoBean> liveVideoListVo;
    /**
     * 结束时间
     */
    public String taskEndTime;
    /**
     * 任务名称
     */
    public String taskName;
    /**
     * 开始时间
     */
    public String taskStartTime;
    /**
     * 老师名称
     */
    public String teacherName;
    /**
     * 转换状态(0) 未转码 (1)转码中 (2)转码成功 (3) 转码失败
     */
    public int transcodingStatus;

    /**
     * Static and itself Serializable, which the outer object's list needs in order to serialize.
     */
    public static class LiveVideoListVoBean implements Serializable{
        /**
         * 直播回放视频封面
         */
        public String coverImg;
        /**
         * 视频时间
         */
        public int duration;
        /**
         * 老师名称
         */
        public String teacherName;
        /**
         * 直播回放视频名称
         */
        public String title;
        /**
         * 视频地址
         */
        public String videoUrl;
    }
}
