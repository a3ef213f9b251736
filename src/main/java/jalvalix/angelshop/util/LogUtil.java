/*
 * Wraps android.util.Log with a default tag and adds a JSON pretty-printer.
 */
package jalvalix.angelshop.util;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志输出，默认 TAG 为 angelshop
 */
public class LogUtil {

    private static final String TAG = "angelshop";

    public static void d(String msg) {
        // String.valueOf turns a null message into "null", because Log rejects a null message.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    /**
     * 格式化输出 JSON，不是 JSON 时原样输出
     */
    public static void json(String json) {
        String message = String.valueOf(json);
        try {
            String trimmed = message.trim();
            // Leading whitespace is trimmed only for this check. Text that starts with a brace or
            // bracket but fails to parse is logged unchanged.
            if (trimmed.startsWith("{")) {
                // toString(2) indents each nested level by two spaces.
                message = new JSONObject(trimmed).toString(2);
            } else if (trimmed.startsWith("[")) {
                message = new JSONArray(trimmed).toString(2);
            }
        } catch (JSONException e) {
            // 保持原样
        }
        Log.d(TAG, message);
    }
}
