package com.taltalio.zjyd_android.ui.messageNew.event;

public class MessageCenterEvent {

}
