/*
 * Wraps a CreOrStartActBean in a public field; unlike several events here, it isn't declared
 * Serializable.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu.Event;

import com.taltalio.zjyd_android.WSsocket.bean.CreOrStartActBean;

public class WSCourseActEv {
    public CreOrStartActBean creOrStartActBean;

    public WSCourseActEv(CreOrStartActBean bean){
        this.creOrStartActBean=bean;
    }
}
