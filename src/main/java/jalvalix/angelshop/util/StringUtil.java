/*
 * Groups string checks with device, app-version and soft-keyboard lookups.
 */
package jalvalix.angelshop.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;

public class StringUtil {

    /**
     * null 或长度为 0
     */
    public static boolean isEmpty(String str) {
        // A string of only whitespace does not count as empty here.
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 设备标识（ANDROID_ID）
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Returns "" instead of null, so callers can concatenate or compare the result directly.
        return id == null ? "" : id;
    }

    /**
     * 手机品牌 型号
     */
    public static String getPhoneModel() {
        return Build.BRAND + " " + Build.MODEL;
    }

    /**
     * 应用版本名
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string is also returned when the package cannot be found.
            return "";
        }
    }

    /**
     * 软键盘是否显示：可见区域比窗口根视图矮出一截即认为键盘弹出
     */
    public static boolean isSoftShowing(Activity activity) {
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // More than a quarter of the decor view's height hidden counts as the keyboard: a height
        // of 1920 with visible bottom 1100 leaves 820, which is above 480, so the result is true.
        return screenHeight - rect.bottom > screenHeight / 4;
    }
}
