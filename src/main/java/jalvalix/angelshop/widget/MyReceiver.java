/*
 * Handles push broadcasts from the cn.jpush library, dispatching on the action string. For each
 * broadcast it stores the registration id, counts received notifications and posts the new count
 * over EventBus, or opens DingdanxiangqingActivity when a notification is tapped. onReceive first
 * logs every intent's extras through printBundle, then dispatches; the tap case goes to
 * toActivity, which parses the extra JSON into a Push. The notification count lives in PreUtils
 * preferences, shared with other readers of that store. Any exception during handling is caught
 * and printed.
 */
package jalvalix.angelshop.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import jalvalix.angelshop.data.entity.Push;
import jalvalix.angelshop.data.event.NotifyCountEvent;
import jalvalix.angelshop.data.event.UserInfoEvent;
import jalvalix.angelshop.ui.activity.MainActivity;
import jalvalix.angelshop.ui.activity.index.DingdanxiangqingActivity;
import jalvalix.angelshop.util.JSONUtil;
import jalvalix.angelshop.util.LogUtil;
import jalvalix.angelshop.util.SystemUtil;
import jalvalix.angelshop.util.pre.PreUtils;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    /**
     * Used both to check whether the app is running and to get its launch intent.
     */
    private static final String PACKAGE_NAME = "jalvalix.angelshop";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d("极光推送:");

        // Everything runs inside one try, so a missing bundle or bad extra ends handling of this
        // intent with only a stack trace.
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs for every action, before the dispatch below.
            LogUtil.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtil.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
                PreUtils.setRegistrationId(context, regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的通知");

                // The notification id is only logged; the counter below does not depend on it.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                // Read, increment and write back the stored count, e.g. a stored 4 becomes 5,
                // which is saved and posted.
                int count = PreUtils.getNotifyCount(context) + 1;
                PreUtils.setNotifyCount(context, count);
                // Both events go to the default EventBus, so only subscribers registered at that
                // moment receive them.
                EventBus.getDefault().post(new NotifyCountEvent(count));
                EventBus.getDefault().post(new UserInfoEvent(1));
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 用户点击打开了通知");

                toActivity(context, bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtil.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtil.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses the JSON extra into a Push and does nothing when that yields null. When the app is
     * running it starts MainActivity and DingdanxiangqingActivity as one stack with the push id
     * under "id". Otherwise it starts the app's launch activity with "id" and "type" 1.
     */
    private void toActivity(Context context, Bundle bundle) {
        String params = bundle.getString("cn.jpush.android.EXTRA");
        Push push = JSONUtil.fromJson(params, Push.class);
        if (push != null) {
            if (SystemUtil.isAppRunning(context, PACKAGE_NAME)) {
                Intent intent0 = new Intent(context, MainActivity.class);
                // The context is not an activity, so the first intent needs
                // FLAG_ACTIVITY_NEW_TASK; the second opens on top of MainActivity, so back returns
                // there.
                intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent intent = new Intent(context, DingdanxiangqingActivity.class);
                Bundle bund = new Bundle();
                bund.putInt("id", push.getId());
                intent.putExtras(bund);
                Intent[] intents = {intent0, intent};
                context.startActivities(intents);
            } else {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(PACKAGE_NAME);
                // NEW_TASK is required from a receiver; RESET_TASK_IF_NEEDED lets the system reset
                // an existing task of the package.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("id", push.getId());
                // type is added only on this path; the running-app path sends id alone.
                bundle1.putInt("type", 1);
                intent.putExtras(bundle1);
                context.startActivity(intent);
            }
        }
    }


    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Known keys are read by their stored type: the notification id as int, the connection
        // change as boolean, the extra JSON expanded field by field; any other key is read as a
        // string.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra is logged and skipped, adding nothing to the output.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtil.d(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each JSON field gets its own line, e.g. {"id":7} gives key
                        // cn.jpush.android.EXTRA with value [id - 7].
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Bad JSON is logged and the loop goes on with the next bundle key.
                    LogUtil.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        // Each entry begins with a newline, so an empty bundle yields an empty string.
        return sb.toString();
    }

}
