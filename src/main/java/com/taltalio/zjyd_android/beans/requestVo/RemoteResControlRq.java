package com.taltalio.zjyd_android.beans.requestVo;

/**
 * voice runs 0 to 1, and -1 keeps the current volume; type and playType are strings even though
 * they hold numeric codes.
 */
public class RemoteResControlRq {

    //    课程ID
    public String courseId;
    //   课堂id
    public String classroomId;
    //  目录ID
    public String catalogId;
    //环节id
    public String stepId;
    //节点id
    public String activityId;
    // 0:课程分享 1:资料 2:文档)
    public String type;
    //播放类型 1：文档 2:视频 3:图片 4:答题
    public String playType;
    //播放位置
    public String position;
    //type为1 fileId为文件对应id type为 2 fileId为视频对应id type为 3 fileId为图片classResFiles集合标识
    public String fileId;
    //    音量大小0-1 -1设置当前音量大小
    public float voice;
}
