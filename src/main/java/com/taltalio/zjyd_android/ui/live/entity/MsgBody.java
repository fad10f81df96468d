/*
 * The message text plus the sender's name, id and portrait id, all held as strings.
 */
package com.taltalio.zjyd_android.ui.live.entity;

public class MsgBody {
    public String text;
    public UserBean user;

    public static class UserBean {
        public String humanName;
        public String id;
        public String portraitId;
    }
}
