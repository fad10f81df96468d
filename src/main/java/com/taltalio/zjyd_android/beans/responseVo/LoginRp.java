/*
 * User identity, unit, department, role and session token returned on sign-in.
 */
package com.taltalio.zjyd_android.beans.responseVo;

public class LoginRp {

    public int userMark;//1:学生 2:教师
    public String unitName;
    public String unitId;
    public String humanName;
    public String id;
    public String departmentName;
    public String departmentId;
    public String token;
    public String roleTypeId;
    public int liveFlag;
}
