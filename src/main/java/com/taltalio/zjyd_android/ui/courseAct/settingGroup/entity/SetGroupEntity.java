/*
 * Serializable holder for the activity id used as input when setting up groups.
 */
package com.taltalio.zjyd_android.ui.courseAct.settingGroup.entity;

import java.io.Serializable;

// 设置分组功能需要用到的入参Entity
public class SetGroupEntity implements Serializable {
    public String activityId;
}
