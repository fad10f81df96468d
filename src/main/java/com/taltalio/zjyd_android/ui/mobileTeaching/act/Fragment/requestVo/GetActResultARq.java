/*
 * Serializable request holder carrying only an activity id.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.requestVo;

import java.io.Serializable;

public class GetActResultARq implements Serializable {

    public String activityId;

}
