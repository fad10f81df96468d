package com.taltalio.zjyd_android.beans;

import java.io.Serializable;

public class SystemMessageBean implements Serializable {

    /**
     * Defaults to true, so the date and time show unless cleared.
     */
    public boolean isShowDateTime = true;
    public String id;//id
    public String createUserId;//创建用户id
    public String createUsername;//创建用户名称
    public String createTime;//创建时间
    public String releaseTime;//发布时间
    public String title;//标题
    public String humanName;//发送人
    public String confSubjectId;//会议id
    /**
     * Boxed Boolean, so it can be null; unboxing a null throws NullPointerException.
     */
    public Boolean hasEllipsis;//是否超过文本显示
    public String content;//内容
}
