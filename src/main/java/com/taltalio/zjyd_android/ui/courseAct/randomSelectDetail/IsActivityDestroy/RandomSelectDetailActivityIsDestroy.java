/*
 * Holds one process-wide String value behind a lazily created singleton, so every caller of
 * getInstance reads and writes the same field.
 */
package com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.IsActivityDestroy;

public class RandomSelectDetailActivityIsDestroy {

    /**
     * volatile is what makes the double-checked locking below correct, so another thread never
     * sees a half-built instance.
     */
    private volatile static RandomSelectDetailActivityIsDestroy mSingleton = null;

    private RandomSelectDetailActivityIsDestroy() {}

    public static RandomSelectDetailActivityIsDestroy getInstance() {
        if (mSingleton == null) {
            synchronized (RandomSelectDetailActivityIsDestroy.class) {
                if (mSingleton == null) {
                    mSingleton = new RandomSelectDetailActivityIsDestroy();
                }
            }
        }
        return mSingleton;
    }
    /**
     * Starts as an empty string and keeps whatever the setter last stored.
     */
    private String shifouyunxing = "";


    public String getShifouyunxing() {
        return shifouyunxing;
    }

    public void setShifouyunxing(String shifouyunxing) {
        this.shifouyunxing = shifouyunxing;
    }

}
