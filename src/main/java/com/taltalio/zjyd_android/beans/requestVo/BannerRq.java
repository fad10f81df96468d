/*
 * Paged request for the banners of one user.
 */
package com.taltalio.zjyd_android.beans.requestVo;

public class BannerRq {

    public String userId;
    public int pageNum;
    public int pageSize;
}
