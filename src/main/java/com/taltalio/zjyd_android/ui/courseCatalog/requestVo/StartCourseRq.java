/*
 * Serializable request carrying a classroom id and an integer class status.
 */
package com.taltalio.zjyd_android.ui.courseCatalog.requestVo;

import java.io.Serializable;

public class StartCourseRq implements Serializable {
    /**
     * 班级Id
     */
    public String classroomId;
    /**
     * 课程状态
     */
    public int classStatus;
}
