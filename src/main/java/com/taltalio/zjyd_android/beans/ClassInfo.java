package com.taltalio.zjyd_android.beans;

/**
 * 课堂上课
 */
public class ClassInfo {
    /**
     * These constants match the classStatus codes documented below; change both together.
     * IdsInfo.classroomStatus uses a different 1 to 5 scheme.
     */
    public static final int CLASS_STATUS_BK = 0;    //备课
    public static final int CLASS_STATUS_WKK = 1;   //未开课
    public static final int CLASS_STATUS_ZXZ = 2;   //在线中
    public static final int CLASS_STATUS_XK = 3;    //下课

    /**
     * 上课直播Id
     */
    public String classroomId;
    /**
     * 课程封面Id
     */
    public String fileId;
    /**
     * 课程id
     */
    public String courseId;
    /**
     * 目录id
     */
    public String catalogId;
    /**
     * 课程名称
     */
    public String courseName;
    /**
     * 脚本是否发布  0:未      1：已
     */
    public int releaseStatus;
    /**
     * 作者头像
     */
    public String portraitId;
    /**
     * 作者姓名
     */
    public String humanName;
    /**
     * 上课状态 0:备课    1:未开课   2:在线中  3:下课
     */
    public int classStatus;
    /**
     * 上课时间
     */
    public String classTime;
}
