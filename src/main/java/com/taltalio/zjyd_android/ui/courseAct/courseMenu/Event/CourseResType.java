package com.taltalio.zjyd_android.ui.courseAct.courseMenu.Event;

/**
 * Holds one public, mutable String tag that the constructor assigns.
 */
public class CourseResType {
    public String Type;

    public CourseResType(String type) {
        Type = type;
    }
}
