/*
 * Holds the classroom, catalog and course ids as public string fields and implements Serializable
 * so instances can be serialized.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu.requestVo;

import java.io.Serializable;

public class InitRemoteScreenStatus implements Serializable {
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
