/*
 * Bare page number and page size for paged list requests.
 */
package com.taltalio.zjyd_android.beans.requestVo;

public class ListPageRq {
    public int pageNum;
    public int pageSize;
}
