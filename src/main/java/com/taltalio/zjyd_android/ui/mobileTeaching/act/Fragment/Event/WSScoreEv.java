/*
 * Wraps one ScoreEntity as an event payload, stored in a public field by the constructor.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.Event;

import com.taltalio.zjyd_android.WSsocket.bean.ScoreEntity;

import java.io.Serializable;

/**
 * 答题评分
 */
public class WSScoreEv implements Serializable {
    public ScoreEntity scoreEntity;

    public WSScoreEv(ScoreEntity scoreEntity) {
        this.scoreEntity = scoreEntity;
    }
}
