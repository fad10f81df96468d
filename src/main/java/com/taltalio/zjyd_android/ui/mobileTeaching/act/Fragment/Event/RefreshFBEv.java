/*
 * Carries an activity type and id to AnswerStatisticsListFragmentB, which takes it as a sticky
 * event and then removes it.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.Event;

import java.io.Serializable;

public class RefreshFBEv implements Serializable {
    public int actType;
    public String actId;

    public RefreshFBEv(int actType, String actId) {
        this.actType = actType;
        this.actId = actId;
    }
}
