/*
 * Process-wide singleton that holds one string, shifouyunxing, which any caller can read or
 * overwrite through getInstance(). The string starts out empty.
 */
package com.taltalio.zjyd_android.ui.courseAct.settingGroupResult.IsActivityDestory;

public class SettingGroupResultActivityIsDestroy {
    private volatile static SettingGroupResultActivityIsDestroy mSingleton = null;    //DCL

    private String shifouyunxing = "";

    private SettingGroupResultActivityIsDestroy() { }

    /** 静态工厂方法 返回此类唯一实例 */
    public static SettingGroupResultActivityIsDestroy getInstance() {
        // The outer check skips locking once the instance exists. The inner check under the class
        // lock stops two threads that both saw null from creating two instances, and volatile
        // makes the finished instance visible to other threads.
        if (mSingleton == null) {
            synchronized (SettingGroupResultActivityIsDestroy.class) {
                if (mSingleton == null) {
                    mSingleton = new SettingGroupResultActivityIsDestroy();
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
