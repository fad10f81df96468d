/*
 * Live task state used when checking entry: view and task status, teacher presence, initiator and
 * replay switch.
 */
package com.taltalio.zjyd_android.beans.responseVo;

public class VerificationLiveRp {

    public int isView;
    public int taskStatus;
    public int teacherJoinRoom;
    public String initiator;
    public int playbackSupported;
}
