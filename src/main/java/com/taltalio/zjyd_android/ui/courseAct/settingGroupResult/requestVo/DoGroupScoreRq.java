/*
 * Request body for scoring a group: the group id and an integer score.
 */
package com.taltalio.zjyd_android.ui.courseAct.settingGroupResult.requestVo;

import java.io.Serializable;

public class DoGroupScoreRq implements Serializable {
    public String groupId;
    public int score;
}
