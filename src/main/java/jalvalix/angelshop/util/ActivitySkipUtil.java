/*
 * Starts activities from a class and an optional map of extras. Both skipAnotherActivity overloads
 * and both skipAnotherActivityApp overloads build an Intent and copy the map into it with
 * putExtras. The Intent is then started for a result only on the skipAnotherActivity path with an
 * Activity context; otherwise it goes to start, which adds a new-task flag for non-Activity
 * contexts. skipAnotherActivityMain takes the App path, so it never waits for a result.
 */
package jalvalix.angelshop.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 页面跳转工具：以 Map 携带的参数按值的类型放入 Intent 的 extras。
 */
public class ActivitySkipUtil {
    /** 等待结果的页面的请求码：OrderSubmitActivity、BuyoutActivity 以 101 接收发票信息 */
    private static final int REQUEST_CODE = 101;

    /**
     * 新的参数集合
     */
    public static HashMap<String, Object> getParams() {
        // Returns a fresh mutable map on each call, so one caller's entries never show up in
        // another jump.
        return new HashMap<>();
    }

    /**
     * 跳转到另一个页面
     */
    public static void skipAnotherActivity(Context context, Class<? extends Activity> cls) {
        skipAnotherActivity(context, cls, null);
    }

    /**
     * 跳转到另一个页面，并携带参数；从 Activity 跳转时以请求码 REQUEST_CODE 等待结果
     * （发票、地址选择、昵称、性别、登录等页面以 setResult 返回）
     */
    public static void skipAnotherActivity(Context context, Class<? extends Activity> cls, Map<String, ?> params) {
        Intent intent = new Intent(context, cls);
        putExtras(intent, params);
        // Only an Activity can receive onActivityResult, so any other context falls back to a
        // plain start with no request code.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            start(context, intent);
        }
    }

    /**
     * 跳转到另一个页面（主流程页面，不带参数）
     */
    public static void skipAnotherActivityMain(Context context, Class<? extends Activity> cls) {
        // Goes through skipAnotherActivityApp rather than skipAnotherActivity, so even from an
        // Activity it calls startActivity and no result comes back.
        skipAnotherActivityApp(context, cls, null);
    }

    /**
     * 从任意 Context（适配器、Application）跳转到另一个页面
     */
    public static void skipAnotherActivityApp(Context context, Class<? extends Activity> cls) {
        skipAnotherActivityApp(context, cls, null);
    }

    public static void skipAnotherActivityApp(Context context, Class<? extends Activity> cls, Map<String, ?> params) {
        Intent intent = new Intent(context, cls);
        putExtras(intent, params);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // 非 Activity 的 Context 启动页面需要新任务栈
        if (!(context instanceof Activity)) {
            // Starting an activity from an Application or other non-Activity context throws
            // without this flag, because there is no task to join.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void putExtras(Intent intent, Map<String, ?> params) {
        if (params == null) {
            return;
        }
        // Each value goes to the first branch it matches, so a class that is both Parcelable and
        // Serializable is stored as Parcelable. Null values and types with no branch, such as
        // Character or Short, are dropped without notice.
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
            } else if (value instanceof Float) {
                intent.putExtra(key, (Float) value);
            } else if (value instanceof Double) {
                intent.putExtra(key, (Double) value);
            } else if (value instanceof Parcelable) {
                intent.putExtra(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(key, (Serializable) value);
            }
        }
    }
}
