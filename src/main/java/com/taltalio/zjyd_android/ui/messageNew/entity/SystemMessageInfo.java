package com.taltalio.zjyd_android.ui.messageNew.entity;

import java.io.Serializable;

/**
 * @描述 系统消息-实体
 */
public class SystemMessageInfo implements Serializable {
    public String id;//消息id
    public String title;//消息标题
    public String content;//消息内容
    public String noticeStatus;//消息状态
    public String noticeType;//消息类型
    public String createUserId;//消息创建人
    public String createUsername;//消息创建人名称
    public String releaseTime;//发布时间
    public String readStatus;//阅读状态
    public boolean isShowDateTime = true;//是否显示时间
    public Boolean hasEllipsis;//展开全文
}
