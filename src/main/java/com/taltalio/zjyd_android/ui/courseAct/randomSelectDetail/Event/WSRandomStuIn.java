/*
 * Wraps a RandomSelectStuIn in a Serializable holder; the single public field comes from the
 * constructor.
 */
package com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.Event;

import com.taltalio.zjyd_android.WSsocket.bean.RandomSelectStuIn;

import java.io.Serializable;

public class WSRandomStuIn implements Serializable {
    public RandomSelectStuIn randomSelectStuIn;

    public WSRandomStuIn(RandomSelectStuIn randomSelectStuIn) {
        this.randomSelectStuIn = randomSelectStuIn;
    }
}
