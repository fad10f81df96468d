/*
 * Lazily created singleton holding one String flag behind a getter and setter; the flag starts
 * empty and its accessors aren't synchronized.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu.IsActivityDestory;

public class CourseActActivityIsDestroy {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile CourseActActivityIsDestroy mSingleton = null;

    private CourseActActivityIsDestroy() {
    }

    public static CourseActActivityIsDestroy getInstance() {
        if (mSingleton == null) {
            synchronized (CourseActActivityIsDestroy.class) {
                // Checked again under the lock so threads racing past the first check create only
                // one instance.
                if (mSingleton == null) {
                    mSingleton = new CourseActActivityIsDestroy();
                }
            }
        }
        return mSingleton;
    }

    private String shifouyunxing="";

    public String getShifouyunxing() {
        return shifouyunxing;
    }

    public void setShifouyunxing(String shifouyunxing) {
        this.shifouyunxing = shifouyunxing;
    }
}
