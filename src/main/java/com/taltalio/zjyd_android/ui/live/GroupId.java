package com.taltalio.zjyd_android.ui.live;

/**
 * 直播间 IM 群组 id
 */
public class GroupId {
    public String groupId;
}
