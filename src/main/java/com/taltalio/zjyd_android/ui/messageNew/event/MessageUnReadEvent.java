package com.taltalio.zjyd_android.ui.messageNew.event;

import com.taltalio.zjyd_android.ui.messageNew.info.UserUnReadMessage;

import java.util.List;

/**
 * @描述 未读消息事件
 */
public class MessageUnReadEvent {
    private List<UserUnReadMessage> userUnReadMessages;

    public MessageUnReadEvent(List<UserUnReadMessage> userUnReadMessages) {
        this.userUnReadMessages = userUnReadMessages;
    }
}
