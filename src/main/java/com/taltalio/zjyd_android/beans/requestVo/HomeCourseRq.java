/*
 * Paged request for home-page courses, filtered by tab value.
 */
package com.taltalio.zjyd_android.beans.requestVo;

public class HomeCourseRq {
    //1:全部 2:更多
    public int tabValue;
    public int pageNum;
    public int pageSize;
}
