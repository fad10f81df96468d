/*
 * Wraps a RandomSelectStuIn in a Serializable holder; the public field is set once by the
 * constructor.
 */
package com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.Event;

import com.taltalio.zjyd_android.WSsocket.bean.RandomSelectStuIn;

import java.io.Serializable;

/**
 * Same field shape as WSRandomStuIn but a separate type, so the two can be told apart by class.
 */
public class WSRandomSelectStuIn implements Serializable {
    public RandomSelectStuIn randomSelectStuIn;

    public WSRandomSelectStuIn(RandomSelectStuIn randomSelectStuIn) {
        this.randomSelectStuIn = randomSelectStuIn;
    }
}
