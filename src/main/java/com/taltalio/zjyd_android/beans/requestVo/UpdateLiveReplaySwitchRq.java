/*
 * Request that changes the viewing state of one live activity.
 */
package com.taltalio.zjyd_android.beans.requestVo;

public class UpdateLiveReplaySwitchRq {
    
    public String id;//直播活动id
    public int isView;//直播活动观看状态（0左上角，未观看，1中间，观看中）
}
