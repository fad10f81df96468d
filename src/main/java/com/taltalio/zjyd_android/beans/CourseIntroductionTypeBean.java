/*
 * Pairs a type label with its content text, both set through the constructor.
 */
package com.taltalio.zjyd_android.beans;

public class CourseIntroductionTypeBean {

    public String type;
    public String content;

    public CourseIntroductionTypeBean(String type, String content) {
        this.type = type;
        this.content = content;
    }
}
