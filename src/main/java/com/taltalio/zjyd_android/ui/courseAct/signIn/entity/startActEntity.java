/*
 * Serializable holder pairing a count with a course activity id.
 */
package com.taltalio.zjyd_android.ui.courseAct.signIn.entity;

import java.io.Serializable;

public class startActEntity implements Serializable {
    public int num;
    //课活动id
    public String activityId;
}
