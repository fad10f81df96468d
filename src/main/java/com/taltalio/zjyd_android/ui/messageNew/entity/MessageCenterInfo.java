package com.taltalio.zjyd_android.ui.messageNew.entity;

/**
 * @描述 消息中心 ：消息类型数据
 */
public class MessageCenterInfo {
    public String noticeType;//消息列表类型
    //0系统消息
    public static final String MESSAGE_SYSTEM = "0";
    //1互动消息
    public static final String MESSAGE_INTERACTIVE = "1";

    public String noticeTypeName;//消息类型名称
    public String coverImg;//消息类型图标
    public int num;//未读消息数量
    public String content;//消息内容描述
}
