// Stand-in for the JPush client's BasicPushNotificationBuilder: the notification's status-bar icon.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int statusBarDrawable;

    public BasicPushNotificationBuilder(Context context) {
    }
}
