package com.taltalio.zjyd_android.WSsocket.bean;

import java.io.Serializable;

/**
 * Frame the client sends over the socket: the action name, a message id and its parameters.
 */
public class BasePushBean<T> implements Serializable {

    private String action;
    private Integer msgId;
    private T params;

    public void setAction(String action) {
        this.action = action;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setParams(T params) {
        this.params = params;
    }
}
