/*
 * Holds one process-wide instance carrying three step strings, stepBefore, stepId and stepAfter,
 * which callers set and read through plain accessors. Each starts as an empty string and becomes
 * null only if a caller sets null.
 */
package com.taltalio.zjyd_android.ui.courseCatalog.StepIdUtil;

/**
 * @Description: 单例模式工具
 */
public class StepIdSave {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile StepIdSave mSingleton = null;

    private String stepAfter = "";

    private String stepBefore = "";

    private String stepId = "";

    private StepIdSave() {

    }
    public static StepIdSave getInstance() {
        if (mSingleton == null) {
            synchronized (StepIdSave.class) {
                if (mSingleton == null) {
                    mSingleton = new StepIdSave();
                }
            }
        }
        return mSingleton;
    }

    public String getStepAfter() {
        return stepAfter;
    }

    public void setStepAfter(String stepAfter) {
        this.stepAfter = stepAfter;
    }

    public String getStepBefore() {
        return stepBefore;
    }

    public void setStepBefore(String stepBefore) {
        this.stepBefore = stepBefore;
    }

    public String getStepId() {
        return stepId;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
    }
}
