package com.taltalio.zjyd_android.beans.requestVo;

public class LoginRq {
    /*0=用户账号 1=手机号*/
    public int type;
    public String userName;
    public String password;
    /**
     * A String here, while LoginRp and UserInfo hold userMark as an int.
     */
    public String userMark;//1:学生直播用 2:教师直播用
}
