/*
 * Public fields for a group message after parsing: its action string and its body.
 */
package com.taltalio.zjyd_android.ui.live.entity;

/**
 * IM 群消息：{"action":..,"body":{..}}
 */
public class BaseEntity {
    public String action;
    public MsgBody body;
}
