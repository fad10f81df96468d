/*
 * Event that wraps a CreOrStartActBean and stores it unchanged; unlike several sibling events, it
 * is not Serializable.
 */
package com.taltalio.zjyd_android.ui.courseCurrentAct.Event;

import com.taltalio.zjyd_android.WSsocket.bean.CreOrStartActBean;

public class WSCourseCurActEv {
    public CreOrStartActBean creOrStartActBean;
    public WSCourseCurActEv(CreOrStartActBean creOrStartActBean){
        this.creOrStartActBean=creOrStartActBean;
    }
}
