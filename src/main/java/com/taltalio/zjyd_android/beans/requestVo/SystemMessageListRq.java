package com.taltalio.zjyd_android.beans.requestVo;

/**
 * pageSize and pageNum stay 0 unless set.
 */
public class SystemMessageListRq {

    /*分页大小*/
    public int pageSize;
    /*分页页码*/
    public int pageNum;
    /*学生id*/
    public String studentId;
    /*通知 noticeType- reminder 系统推送  bullet 视频直播 */
    public String noticeType;
}
