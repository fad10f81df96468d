package com.taltalio.zjyd_android.ui.messageNew.event;

/**
 * @描述 消息小红点
 */
public class MainMessageRedPointEvent {
    public boolean isShow;
    public int messageNum;

    public MainMessageRedPointEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public MainMessageRedPointEvent(boolean isShow, int messageNum) {
        this.isShow = isShow;
        this.messageNum = messageNum;
    }
}
