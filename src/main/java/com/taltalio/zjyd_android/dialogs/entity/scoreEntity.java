/*
 * Holds one score option: its value, selection flag and display text.
 */
package com.taltalio.zjyd_android.dialogs.entity;

import java.io.Serializable;

public class scoreEntity implements Serializable {
    public int score = 1;
    public boolean isSel = false;
    public String viewScore;
}
