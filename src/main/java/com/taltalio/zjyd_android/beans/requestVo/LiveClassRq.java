package com.taltalio.zjyd_android.beans.requestVo;

/**
 * liveStatus starts at 0, which the listed codes, -1 and 1 to 6, do not include.
 */
public class LiveClassRq {

    public String teacherId;

    //-1:未知 1：待开始 2：进行中 3：已占用 4：已结束 5:应开始未开始 6：应结束没结束
    public int liveStatus;
    public String taskName;
    public String dateTime;
    public String subjectId;
    public int pageNum;
    public int pageSize;
}
