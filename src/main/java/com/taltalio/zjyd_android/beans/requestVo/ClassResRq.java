package com.taltalio.zjyd_android.beans.requestVo;

/**
 * type starts at 0, which the comment gives as all resources.
 */
public class ClassResRq {
    /*目录ID*/
    public String catalogId;
    /*资源类型 0-全部资源 1- 推送资源*/
    public int type;
}
