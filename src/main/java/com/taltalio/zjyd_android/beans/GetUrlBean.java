package com.taltalio.zjyd_android.beans;

/**
 * 课堂资源url
 */
public class GetUrlBean {
    /**
     * url
     */
    public String url;
}
