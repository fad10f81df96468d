package com.taltalio.zjyd_android.ui.messageNew.info;

/**
 * @描述 未读消息数量-实体
 */
public class UserUnReadMessage {
    public int noticeType;
    public int count;
}
