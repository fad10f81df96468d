/*
 * Course info with a selection flag, for picking related courses in a list.
 */
package com.taltalio.zjyd_android.beans;

import java.io.Serializable;

public class RelatedCoursesInfo extends CourseInfo implements Serializable {
    public boolean isSelect;
}
