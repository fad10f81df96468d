/*
 * Lazily creates one shared instance that holds a single string flag, starting empty, read and
 * written through a plain getter and setter.
 */
package com.taltalio.zjyd_android.ui.courseAct.randomSelect.IsActivityDestroy;

public class RandomSelectActivityIsDestroy {
    private static volatile RandomSelectActivityIsDestroy mSingleton;
    private RandomSelectActivityIsDestroy(){}

    public static RandomSelectActivityIsDestroy getInstance(){
        if (mSingleton == null) {
            synchronized (RandomSelectActivityIsDestroy.class) {
                // Rechecked under the lock so two racing threads cannot both construct an
                // instance.
                if (mSingleton == null) {
                    mSingleton = new RandomSelectActivityIsDestroy();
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

    private  String  shifouyunxing="";
}
