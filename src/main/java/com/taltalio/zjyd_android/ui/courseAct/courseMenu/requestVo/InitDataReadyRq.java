/*
 * Request object for loading a classroom's list by page, with the page number and page size held
 * as strings.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu.requestVo;

import java.io.Serializable;

public class InitDataReadyRq implements Serializable {
    /**
     * 课堂id
     */
    public String classroomId;
    /**
     * 页码
     */
    public String pageNum;
    /**
     * 页面记录数
     */
    public String pageSize;
}
