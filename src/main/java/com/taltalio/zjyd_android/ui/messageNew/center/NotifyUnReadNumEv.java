package com.taltalio.zjyd_android.ui.messageNew.center;

/**
 * @描述 通知消息中心-更新未读/已读
 */
public class NotifyUnReadNumEv {

}
