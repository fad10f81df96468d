/*
 * Event that carries one int selection value in PopSelected.
 */
package com.taltalio.zjyd_android.ui.courseCurrentAct.Event;

public class PopSelectedCurNum {
    public PopSelectedCurNum(int popSelected) {
        PopSelected = popSelected;
    }

    public int PopSelected;
}
