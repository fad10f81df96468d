/*
 * Serializable holder for a single public stepId string.
 */
package com.taltalio.zjyd_android.ui.courseCatalog.entity;

import java.io.Serializable;

public class StepIdEntity implements Serializable {
    public String stepId;
}
