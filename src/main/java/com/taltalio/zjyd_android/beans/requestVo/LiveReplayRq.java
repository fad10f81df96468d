/*
 * Paged request for one teacher's live replays.
 */
package com.taltalio.zjyd_android.beans.requestVo;

public class LiveReplayRq {

    public String teacherId;
    public int pageNum;
    public int pageSize;
}
