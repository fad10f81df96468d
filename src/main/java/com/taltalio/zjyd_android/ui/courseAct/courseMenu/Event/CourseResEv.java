/*
 * Holds a CourseResEntity in a public field passed in through the constructor, inside an event
 * object declared Serializable.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu.Event;

import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Entity.CourseResEntity;

import java.io.Serializable;

public class CourseResEv implements Serializable {

    public CourseResEntity courseEntity;

    public CourseResEv(CourseResEntity courseRes){
        this.courseEntity=courseRes;
    }

}
