/*
 * Wraps one ScoreEntity in an event object whose public field carries it to receivers.
 */
package com.taltalio.zjyd_android.ui.courseAct.settingGroupResult.event;

import com.taltalio.zjyd_android.WSsocket.bean.ScoreEntity;

import java.io.Serializable;

public class WSScoreGroupEv implements Serializable {
    public ScoreEntity scoreEntity;
    public WSScoreGroupEv(ScoreEntity item){
        scoreEntity = item;
    }
}
