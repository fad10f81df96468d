/*
 * Name and avatar URL of one student, for display.
 */
package com.taltalio.zjyd_android.beans;

public class StudentBean {
    public String studentAvatarUrl;
    public String studentName;
}
