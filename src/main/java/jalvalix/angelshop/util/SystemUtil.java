/*
 * Static helpers that reach platform services from any screen: hiding the soft keyboard, opening
 * the dialer or an app-market page, reading the version name, and checking whether a process or
 * package is present. Each method works only from the Context or Activity passed in and keeps no
 * state between calls. The two package checks share isInstalled, which scans the whole
 * installed-package list on every call.
 */
package jalvalix.angelshop.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import java.util.List;

public class SystemUtil {

    /**
     * 关闭软键盘
     */
    public static void closeKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // Only the view that holds focus is handed on; with no focused view nothing happens.
        View view = activity.getCurrentFocus();
        if (view != null) {
            CommonUtils.closeKeyboard(view);
        }
    }

    /**
     * 打开拨号界面（不直接拨出）
     */
    public static void diallPhone(Context context, String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        // Starting an activity from a non-Activity context such as the Application needs
        // FLAG_ACTIVITY_NEW_TASK, or the platform throws; an Activity launches into its own task.
        // ACTION_DIAL only fills in the number, so no call permission is needed.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 本应用版本名
     */
    public static String getLocalVersionName(Context context) {
        return StringUtil.getVersionName(context);
    }

    /**
     * 应用是否在运行
     */
    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am != null ? am.getRunningAppProcesses() : null;
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // The process name must equal the package name exactly, so a secondary process
                // whose name adds a colon suffix does not count. A null ActivityManager or process
                // list gives false.
                if (info.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否安装了 QQ
     */
    public static boolean isQQClientAvailable(Context context) {
        // True when either of two package names is installed; each check walks the full package
        // list, so this may scan it twice.
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.qqlite");
    }

    /**
     * 是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    /**
     * 打开应用市场中本应用的页面
     */
    public static void openApplicationMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // When no app handles the market: scheme, the exception is only printed and no screen
            // opens.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static boolean isInstalled(Context context, String packageName) {
        // Flags 0 asks for basic package info only; a match needs the exact package name.
        List<PackageInfo> infos = context.getPackageManager().getInstalledPackages(0);
        if (infos != null) {
            for (PackageInfo info : infos) {
                if (info.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
