package com.taltalio.zjyd_android.beans;

/**
 * 创建活动
 */
public class CreateActBean {
    /**
     * 活动id
     */
    public String activityId;
    /**
     * 全班人数
     */
    public int allNum;
}
