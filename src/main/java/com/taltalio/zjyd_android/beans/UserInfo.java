/*
 * Profile and session data of the signed-in user, including the token and role marks.
 */
package com.taltalio.zjyd_android.beans;

public class UserInfo {
    public int userMark;//1:学生 2:教师
    public String birthday;
    public String telNum;
    public String portraitId;
    public int sex;//0男 1女
    public String humanName;
    public String id;
    public String departmentName;
    public String departmentId;
    public String unitName;
    public String unitType;
    public String unitId;
    public String roleTypeId;
    public int initFlag;
    public String reviewStatus;
    public String token;
    public int liveFlag;
    /**
     * Marker values compared with userMark; 2 matches the teacher value noted on userMark.
     */
    public static final int USER_MARK_JS = 2;
    public static final int USER_MARK_JS2 = 3;
    public static final int USER_MARK_JS_JS2 = 5;
}
