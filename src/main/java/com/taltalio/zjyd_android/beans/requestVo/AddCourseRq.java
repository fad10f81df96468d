/*
 * Request that adds the listed students to one course.
 */
package com.taltalio.zjyd_android.beans.requestVo;

import java.util.List;

public class AddCourseRq {

    public String courseId;
    //学生id
    public List<String> studentList;
}
