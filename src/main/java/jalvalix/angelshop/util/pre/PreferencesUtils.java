/*
 * Reads and writes single values in one private preferences file, looking the file up from the
 * given Context on every call. Writes use commit, which blocks until the value is stored and
 * returns whether that succeeded. Reads fall back to a default when the key is absent.
 */
package jalvalix.angelshop.util.pre;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，文件名为 PreKey.preferencesName
 */
public class PreferencesUtils {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PreKey.preferencesName, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        // Each put opens and commits its own editor, so several values written in a row are stored
        // one at a time, not as one change.
        return getPreferences(context).edit().putString(key, value).commit();
    }

    /**
     * 没有时返回 null
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return getPreferences(context).edit().putInt(key, value).commit();
    }

    /**
     * 没有时返回 -1
     */
    public static int getInt(Context context, String key) {
        // A stored -1 cannot be told apart from a missing key here; use the three-argument form
        // with another default when -1 is a real value.
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return getPreferences(context).edit().putBoolean(key, value).commit();
    }

    /**
     * 没有时返回 false
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }
}
