/*
 * Handles taps on JPush notifications. It posts the notification's extra field as a sticky
 * MainPushEvent. When nothing subscribes to that event, it starts an activity: MainActivity for a
 * logged-in user, otherwise the app's launch activity.
 */
package com.taltalio.zjyd_android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.SPStaticUtils;
import com.taltalio.zjyd_android.beans.event.MainPushEvent;
import com.taltalio.zjyd_android.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送：点击通知后把附加字段交给MainActivity（粘性事件MainPushEvent），MainActivity未运行时先打开应用
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) return;
        // The event is sticky, so a subscriber that registers after this broadcast still receives
        // the latest one.
        EventBus.getDefault().postSticky(new MainPushEvent(intent.getStringExtra(JPushInterface.EXTRA_EXTRA)));
        if (!EventBus.getDefault().hasSubscriberForEvent(MainPushEvent.class)) {
            Intent start = SPStaticUtils.getBoolean("isLogin") ? new Intent(context, MainActivity.class)
                    : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // NEW_TASK is required because a receiver's context is not an activity.
            context.startActivity(start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
