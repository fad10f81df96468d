/*
 * Classroom, catalog and course ids, with the course name and cover URL.
 */
package com.taltalio.zjyd_android.beans.responseVo;

public class HavingClassRp {

    /*班级ID*/
    public String classroomId;
    /*目录ID*/
    public String catalogId;
    /*课程ID*/
    public String courseId;
    /*封面URL*/
    public String coverUrl;
    /*课程名称*/
    public String courseName;
}
