/*
 * Small screen, locale, number-format and keyboard helpers that read from the passed Context or
 * from the App instance.
 */
package jalvalix.angelshop.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import jalvalix.angelshop.app.App;
import jalvalix.angelshop.util.pre.PreUtils;

import java.text.DecimalFormat;
import java.util.Locale;

public class CommonUtils {

    /**
     * 当前语言是否为中文：取设置里保存的语言，未设置时取系统语言
     */
    public static boolean isZh() {
        String language = PreUtils.getLanguage(App.getInstance());
        if (StringUtil.isEmpty(language)) {
            language = Locale.getDefault().getLanguage();
        }
        // The comparison is against "zh" exactly, so a stored value that carries a region, such as
        // "zh-CN", does not count as Chinese.
        return Locale.CHINESE.getLanguage().equals(language);
    }

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10.5dp at
        // density 3 gives 31.5 + 0.5 = 32.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight() {
        int resourceId = App.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the platform's status_bar_height dimen by name and returns 0 when no such
        // resource id exists.
        return resourceId > 0 ? App.getInstance().getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 保留两位小数
     */
    public static String getDecimalFormat(double value) {
        // Always shows two decimals, so 0.5 becomes "0.50". DecimalFormat rounds half-even by
        // default and uses the default locale's decimal separator.
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * 关闭软键盘
     */
    public static void closeKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
