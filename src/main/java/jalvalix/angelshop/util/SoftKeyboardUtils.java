/*
 * Hides or shows the soft keyboard for a given view. A null view does nothing.
 */
package jalvalix.angelshop.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘工具类
 */
public class SoftKeyboardUtils {
    /**
     * 隐藏键盘
     */
    public static void hideSoftKeyboard(View view) {


        // Focus moves to this view first. The keyboard is then hidden through the view's window
        // token.
        if (view != null) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            InputMethodManager win = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            win.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftKeyboard(View view) {
        // showSoftInput acts on the focused view, so focus is requested first. SHOW_FORCED keeps
        // the keyboard open until it is hidden explicitly.
        if (view != null) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }
}
