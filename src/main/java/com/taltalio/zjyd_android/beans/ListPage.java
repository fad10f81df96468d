package com.taltalio.zjyd_android.beans;

import java.util.List;

//列表分页化
public class ListPage<T> {
    /**
     * pageNum, pages and total describe the whole result; data holds only this page's rows.
     */
    public int pageNum;     // 当前页
    public int startRow;    // 当前页起始行
    public int endRow;      // 当前页结束行
    public int pageSize;    // 当前页大小
    public int pages;       // 总页数
    public int total;       // 总条数
    public List<T> data;      // 页面数据
}
