/*
 * Process-wide holder of the screen-casting state, read when labelling the cast button.
 */
package com.taltalio.zjyd_android.beans;

import android.widget.TextView;

public class RemoteScreenStatus {

    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private volatile static RemoteScreenStatus mSingleton = null;
    private int remoteScreenTag = 1;

    private RemoteScreenStatus() {
    }

    public static RemoteScreenStatus getInstance() {
        if (mSingleton == null) {
            synchronized (RemoteScreenStatus.class) {
                if (mSingleton == null)
                    mSingleton = new RemoteScreenStatus();
            }
        }
        return mSingleton;
    }

    public int getRemoteScreenTag() {
        return remoteScreenTag;
    }

    public void setRemoteScreenTag(int remoteScreenTag) {
        this.remoteScreenTag = remoteScreenTag;
    }

    /**
     * Tag 1 shows the start-casting label and tag 2 the end-casting label. Any other tag leaves
     * the text as it was.
     */
    public static void setRemoteScreenTxt(TextView textView) {
        if (RemoteScreenStatus.getInstance().getRemoteScreenTag() == 1) {
            textView.setText("开始投屏");
        } else if (RemoteScreenStatus.getInstance().getRemoteScreenTag() == 2) {
            textView.setText("结束投屏");
        }
    }
}
