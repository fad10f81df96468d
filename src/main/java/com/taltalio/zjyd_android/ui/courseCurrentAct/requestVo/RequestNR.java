/*
 * Paging request for one classroom, holding the page number, the page size and the classroom id.
 */
package com.taltalio.zjyd_android.ui.courseCurrentAct.requestVo;

import java.io.Serializable;

public class RequestNR implements Serializable {
    public int pageNum;

    public int pageSize;
    public String classroomId;
}
