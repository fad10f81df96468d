package com.taltalio.zjyd_android.ui.courseAct.ContrastImg.requestVo;

import java.io.Serializable;

/**
 * 翻页的请求实体
 */

public class TurnClassRq implements Serializable {

    /**
     * 课堂id
     */
    public String classroomId;

    /**
     * 课程id
     */
    public String courseId;

    /**
     * 章节ID
     */
    public String catalogId;

    /**
     * 显示顺序
     */
    public int displayOrder;
}
