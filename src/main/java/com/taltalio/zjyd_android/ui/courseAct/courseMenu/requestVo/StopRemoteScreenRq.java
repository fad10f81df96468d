/*
 * Carries the same three string ids as InitRemoteScreenStatus: classroom, catalog and course.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu.requestVo;

import java.io.Serializable;

public class StopRemoteScreenRq implements Serializable {
    /**
     * 课堂id
     */
    public String classroomId;
    /**
     * 目录id
     */
    public String catalogId;
    /**
     * 课程id
     */
    public String courseId;
}
