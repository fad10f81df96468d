/*
 * Plain request holder with three public int fields: ifToday, pageNum and pageSize.
 */
package com.taltalio.zjyd_android.ui.myCourse.requestVo;

public class TodayVo {
    public int ifToday;
    public int pageNum;
    public int pageSize;
}
