/*
 * Wraps a CourseReadyEntity in a public, mutable field set by the constructor, so it can be passed
 * as one event object declared Serializable.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu.Event;

import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Entity.CourseReadyEntity;

import java.io.Serializable;

public class CourseReadyEv  implements Serializable {

    public CourseReadyEntity courseEntity;

    public CourseReadyEv(CourseReadyEntity courseEntity) {
        this.courseEntity = courseEntity;
    }
}
