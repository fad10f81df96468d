/*
 * Profile fields of a user: birthday, phone, portrait id, sex and name.
 */
package com.taltalio.zjyd_android.beans.responseVo;

public class UserInfoRp {
    public String birthday;
    public String telNum;
    public String portraitId;
    public int sex;//0男 1女
    public String humanName;
}
