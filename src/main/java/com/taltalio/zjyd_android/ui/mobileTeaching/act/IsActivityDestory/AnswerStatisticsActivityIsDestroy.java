/*
 * Lazily created process-wide singleton that holds one string, shifouyunxing. Any code can set it
 * and read it back through getInstance.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act.IsActivityDestory;

public class AnswerStatisticsActivityIsDestroy {


    /**
     * Starts empty and holds whatever was set last.
     */
    private String shifouyunxing = "";

    private volatile static AnswerStatisticsActivityIsDestroy mSingleton;

    private AnswerStatisticsActivityIsDestroy() {
    }

    public static AnswerStatisticsActivityIsDestroy getInstance() {
        // The check inside the lock stops two threads from each creating an instance, and volatile
        // makes the fully built instance visible to threads that skip the lock.
        if (mSingleton == null) {
            synchronized (AnswerStatisticsActivityIsDestroy.class) {
                if (mSingleton == null) {
                    mSingleton = new AnswerStatisticsActivityIsDestroy();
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
