/*
 * Event carrying the related courses chosen while creating a live task; the list is kept as
 * passed.
 */
package com.taltalio.zjyd_android.beans.event;

import com.taltalio.zjyd_android.beans.CourseInfo;

import java.util.List;

public class CreateLiveTaskRelatedCoursesEvent {

    public List<CourseInfo> courseInfos ;

    public CreateLiveTaskRelatedCoursesEvent(List<CourseInfo> courseInfos) {
        this.courseInfos = courseInfos;
    }
    
}
