/*
 * Shows toasts through the application context, so callers need no Activity at hand.
 */
package jalvalix.angelshop.util;

import android.widget.Toast;

import jalvalix.angelshop.app.App;

/**
 * 以 Application 为 Context 显示 Toast
 */
public class ToastUtil {

    public static void showShort(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * An int here is read as a string resource id, so a number meant for display must be turned
     * into a String first.
     */
    public static void showShort(int resId) {
        Toast.makeText(App.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_LONG).show();
    }
}
