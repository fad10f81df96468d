package com.taltalio.zjyd_android.ui.courseAct.ContrastImg.requestVo;

import java.io.Serializable;

/**
 * 关闭对比的请求体
 */

public class CloseCompareRq implements Serializable {

    /**
     * 课堂Id
     */
    public String classroomId;

    /**
     * 课件id
     */
    public String courseId;

    /**
     * 章节id
     */
    public String catalogId;

    /**
     * 步骤id
     */
    public String stepId;
}
