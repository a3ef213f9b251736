// Stand-in for JPush (cn.jpush.android.api), not served by any registry: no push service here, so nothing registers and nothing is pushed.
package cn.jpush.android.api;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

public class JPushInterface {

    /** The device's push registration id; empty, as this device never registers. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** Removes the push notifications shown in the status bar. */
    public static void clearAllNotifications(Context context) {
        NotificationManagerCompat.from(context).cancelAll();
    }
}
