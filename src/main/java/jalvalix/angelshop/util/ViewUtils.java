/*
 * Helpers for filling TextViews and masking phone numbers.
 */
package jalvalix.angelshop.util;

import android.text.TextUtils;
import android.widget.TextView;

public class ViewUtils {
    public static void setTextView(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setText("");
        }else{
            view.setText(text);
        }
    }

    public static void setTextView(TextView view, int text){
        // The int is read as a string resource ID, not as a number to display.
        view.setText(text);
    }

    public static void setPriceTextView(TextView view, String format,float price){
        if(view != null){
            setTextView(view, String.format(format, price));
        }
    }

    /**
     * 隐藏手机号中间4位
     */
    public static String hideMobild(String mobile){
        // Keeps the first three characters and everything from index 7, so "12345678901" becomes
        // "123****8901". Strings shorter than seven characters throw.
        return mobile.substring(0,3) + "****" + mobile.substring(7);
    }
}
