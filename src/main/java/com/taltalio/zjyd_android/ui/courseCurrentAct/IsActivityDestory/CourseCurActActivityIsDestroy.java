/*
 * Lazily created, process-wide singleton that holds a single string flag, which callers read and
 * replace through a getter and setter.
 */
package com.taltalio.zjyd_android.ui.courseCurrentAct.IsActivityDestory;

public class CourseCurActActivityIsDestroy {
    private String shifouyunxing="";
    /**
     * Marked volatile so that the double-checked locking in getInstance hands other threads a
     * fully constructed instance.
     */
    private static volatile CourseCurActActivityIsDestroy mSingleton = null;


    private CourseCurActActivityIsDestroy() {
    }

    /**
     * 获取实例
     * @return .
     */
    public static CourseCurActActivityIsDestroy getInstance() {
        if (mSingleton == null) {
            synchronized (CourseCurActActivityIsDestroy.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating their own instance.
                if (mSingleton == null) {
                    mSingleton = new CourseCurActActivityIsDestroy();
                }
            }
        }
        return mSingleton;
    }


    public String getShifouyunxing() {
        return shifouyunxing;
    }

    public void setShifouyunxing(String shifouyunxing) {
        this.shifouyunxing = shifouyunxing;
    }
}
