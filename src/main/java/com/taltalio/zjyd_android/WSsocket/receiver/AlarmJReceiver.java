/*
 * Keeps the socket alive when an alarm broadcast arrives. It acts only when WSStatus reports 0 and
 * the action is com.zjyd.mediaserver.PING_ACTION. It then reschedules, reconnects, registers or
 * pings through MyApp.getApp().getAppThenConnectFucation(). Any other status or action returns
 * without work.
 */
package com.taltalio.zjyd_android.WSsocket.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.SPStaticUtils;
import com.taltalio.zjyd_android.MyApp;
import com.taltalio.zjyd_android.WSsocket.Proxy;
import com.taltalio.zjyd_android.WSsocket.receiver.entity.WSStatus;

public class AlarmJReceiver extends BroadcastReceiver {
    private static final String TAG = "AlarmReceiver";
    private NotificationManager manager = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "onReceive...action...16842797");
        if (null == intent)
            return;

        if (null == manager)
            manager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

        String action = intent.getAction();

        switch (WSStatus.getInstance().getWSConnectStatus()) {
            case 0:
                if (action != null
                        && action.equals("com.zjyd.mediaserver.PING_ACTION")) {
                    // reSendAlarm runs only on API level 19 or higher. It runs before the Proxy
                    // check, so the alarm is resent even when a later step returns early.
                    if (Build.VERSION.SDK_INT >= 19) {
                        MyApp.getApp().getAppThenConnectFucation().reSendAlarm();
                    }
                    Log.v(TAG, "----------mSocketClient is ping ");
                    // Without a Proxy instance, nothing connects, registers or pings on this tick.
                    if (Proxy.sInstance == null) return;
                    try {
                        if (SPStaticUtils.getBoolean("isLogin", false)) {
                            // A disconnected socket is reconnected and the method returns, so
                            // register and ping wait for a later alarm.
                            if (MyApp.getApp().getAppThenConnectFucation().isDisConnected()) {
                                Log.v(TAG, "----------mSocketClient is isClosed");
                                MyApp.getApp().getAppThenConnectFucation().connectSocket();
                                return;
                            }
                            if (!MyApp.getApp().getAppThenConnectFucation().isRegister()){
                                MyApp.getApp().getAppThenConnectFucation().register();
                            }
                        }
                        // Ping sits outside the login block, so it also runs when isLogin is
                        // false. It never runs on a tick that started a reconnect.
                        MyApp.getApp().getAppThenConnectFucation().ping();

                    }catch (Exception e){
                        e.printStackTrace();
                        Log.v(TAG, "----------mSocketClient is disconnected");
                    }

                }
                break;
            default://链接中
                break;
        }
    }
}
