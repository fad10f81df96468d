package com.taltalio.zjyd_android.ui.courseAct.courseMenu.Event;

/**
 * Carries a single public String tag, set once by the constructor.
 */
public class CourseReadyType {
    public String Type;

    public CourseReadyType(String type) {
        Type = type;
    }
}
