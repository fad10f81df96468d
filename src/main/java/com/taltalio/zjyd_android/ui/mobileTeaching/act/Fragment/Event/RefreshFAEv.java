/*
 * Carries an activity type and id; it has the same shape as RefreshFBEv but is not Serializable.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.Event;

public class RefreshFAEv {
    public int actType;
    public String actId;

    public RefreshFAEv(int actType, String actId) {
        this.actType = actType;
        this.actId = actId;
    }
}
