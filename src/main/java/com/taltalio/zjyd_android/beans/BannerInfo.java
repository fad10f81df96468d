package com.taltalio.zjyd_android.beans;

/**
 * 轮播图
 */
public class BannerInfo {
    public String carouseId;        // 轮播图id
    public String fileId;       // 文件id
    /**
     * Only type 1 is documented; other values have no listed meaning.
     */
    public int type;        // 1：班级贡献榜
    public String carouselUrl;  // 跳转地址
}
