/*
 * One classroom step with an id, display order, name and memo. The TYPE constants 0 to 2 stand for
 * before, during and after class.
 */
package com.taltalio.zjyd_android.beans;

import java.io.Serializable;

/**
 * 课堂环节
 */
public class ClassroomSessionInfo implements Serializable {
    /**
     * 课前
     */
    public static final int TYPE_KQ = 0;
    /**
     * 课中
     */
    public static final int TYPE_KZ = 1;
    /**
     * 课后
     */
    public static final int TYPE_KH = 2;

    /**
     * 环节id
     */
    public String id;
    /**
     * 显示顺序号
     */
    public int displayOrder;
    /**
     * 环节介绍
     */
    public String stepMemo;
    /**
     * 环节名称
     */
    public String stepName;

    @Override
    public String toString() {
        // The output is labelled ClassLinkInfo rather than the class name, so search logs for that
        // label.
        return "ClassLinkInfo{" +
                "displayOrder=" + displayOrder +
                ", id='" + id + '\'' +
                ", stepMemo='" + stepMemo + '\'' +
                ", stepName='" + stepName + '\'' +
                '}';
    }
}
