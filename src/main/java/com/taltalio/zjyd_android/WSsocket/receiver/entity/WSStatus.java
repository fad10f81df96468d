/*
 * Lazily created, process-wide holder for the socket connection status code. Double-checked
 * locking on the volatile instance field builds a single instance. The constructor starts the code
 * at 0, and AlarmJReceiver reads it through getWSConnectStatus.
 */
package com.taltalio.zjyd_android.WSsocket.receiver.entity;

/**
 * - 0 断开
 * - 1 正在连接中
 * - 2 正在等待重新连接
 * - 3 链接成功
 */
public class WSStatus {

    public int WSConnectStatus = 0;
    private volatile static WSStatus mSingleton = null;

    public static WSStatus getInstance() {
        if (mSingleton == null) {
            synchronized (WSStatus.class) {
                if (mSingleton == null) {
                    mSingleton = new WSStatus();
                }
            }
        }
        return mSingleton;
    }
    private WSStatus(){
        WSConnectStatus =0;
    }
    public int getWSConnectStatus() {
        return WSConnectStatus;
    }

    public void setWSConnectStatus(int WSConnectStatus) {
        this.WSConnectStatus = WSConnectStatus;
    }
}
