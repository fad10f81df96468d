/*
 * Request object carrying only the classroom id, sent as a single string field.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu.requestVo;

import java.io.Serializable;

public class InitDataResRq implements Serializable {
    /**
     * 课堂id
     */
    public String classroomId;
}
