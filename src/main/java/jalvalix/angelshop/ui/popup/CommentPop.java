/*
 * Full-screen popup with a translucent backdrop for typing a comment, which is handed to
 * CallBack.onPushListener when the push button is tapped with non-empty text. Tapping the top area
 * or pushing hides the soft keyboard and dismisses.
 */
package jalvalix.angelshop.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import jalvalix.angelshop.R;
import jalvalix.angelshop.util.StringUtil;

public class CommentPop extends PopupWindow {

    private CallBack callBack;
    private EditText et_content;

    public CommentPop(Context context) {
        View mainView = LayoutInflater.from(context).inflate(R.layout.pop_comment, null);

        setContentView(mainView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x60000000));
        setFocusable(true);
        setOutsideTouchable(true);

        setAnimationStyle(R.style.CustomBottomAnimateStyle);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // setSoftInputMode replaces the mode on each call, so only ADJUST_RESIZE applies, letting
        // the window shrink above the keyboard.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        et_content = mainView.findViewById(R.id.et_content);

        mainView.findViewById(R.id.rl_top).setOnClickListener(v -> {
            hideSoft(context);
            dismiss();
        });

        mainView.findViewById(R.id.tv_push).setOnClickListener(v -> {
            if (callBack != null) {
                // Empty text is not sent, but the popup still closes.
                if (StringUtil.isNotEmpty(et_content.getText().toString())) {
                    callBack.onPushListener(et_content.getText().toString());
                }
            }
            hideSoft(context);
            dismiss();
        });
    }

    /**
     * toggleSoftInput would open a hidden keyboard, so it runs only when the keyboard is reported
     * showing; the context must be an Activity for the cast.
     */
    private void hideSoft(Context context) {
        if (StringUtil.isSoftShowing((Activity) context)) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setHintText(String content) {
        if (et_content != null) {
            et_content.setHint(content);
        }
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onPushListener(String content);
    }
}
