/*
 * Wraps a ScoreEntity in a Serializable holder whose public field is set by the constructor.
 */
package com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.Event;

import com.taltalio.zjyd_android.WSsocket.bean.ScoreEntity;

import java.io.Serializable;

public class WSScoreRandomEv implements Serializable {
    public ScoreEntity scoreEntity;

    public WSScoreRandomEv(ScoreEntity bean){
        this.scoreEntity = bean;
    }
}
