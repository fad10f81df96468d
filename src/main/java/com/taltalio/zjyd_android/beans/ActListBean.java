/*
 * One activity entry: an id from the ACT_ID constants, an icon resource and a description.
 */
package com.taltalio.zjyd_android.beans;

/**
 * 活动bean
 */
public class ActListBean {
    public static final int ACT_ID_QIAN_DAO = 0;
    public static final int ACT_ID_QIANG_DA = 1;
    public static final int ACT_ID_SUI_JI_XUAN_REN = 2;
    public static final int ACT_ID_TAO_LUN = 3;
    public static final int ACT_ID_TOU_PIAO = 4;
    public static final int ACT_ID_FEN_ZU = 5;
    /**
     * The ids jump from 5 to 7, and no constant uses 6.
     */
    public static final int ACT_ID_TU_PIAN = 7;
    public static final int ACT_ID_SHI_PIN = 8;
    public static final int ACT_ID_BAN_JI_MA = 9;

    public int imgRes;  // 图标
    public String description;
    public int id;

    public ActListBean(int id, int imgRes, String description) {
        this.imgRes = imgRes;
        this.description = description;
        this.id = id;
    }
}
