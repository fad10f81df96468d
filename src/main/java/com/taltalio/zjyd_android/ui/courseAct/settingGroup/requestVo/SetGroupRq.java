/*
 * Serializable request for group setup that carries classroom, step, catalog and course ids and a
 * count stored as text.
 */
package com.taltalio.zjyd_android.ui.courseAct.settingGroup.requestVo;

import java.io.Serializable;

// 设置分组功能需要用到的入参RQ
public class SetGroupRq implements Serializable {
    public String classroomId;
    public String stepId;
    public String catalogId;
    public String courseId;
    public String num;
}
