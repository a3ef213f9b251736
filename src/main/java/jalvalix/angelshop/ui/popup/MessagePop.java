/*
 * Shows a full-screen, bottom-animated text input for writing a message over a translucent black
 * background. Tapping tv_push hands non-empty text to the CallBack, then hides the keyboard and
 * dismisses; tapping rl_top only hides the keyboard and dismisses. The popup is focusable so the
 * EditText can take keyboard input.
 */
package jalvalix.angelshop.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import jalvalix.angelshop.R;
import jalvalix.angelshop.util.StringUtil;

/**
 * 消息
 */
public class MessagePop extends PopupWindow {

    private EditText et_content;
    private CallBack callBack;

    public MessagePop(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_message, null);
        setContentView(contentView);
        setWidth(LinearLayout.LayoutParams.FILL_PARENT);
        setHeight(LinearLayout.LayoutParams.FILL_PARENT);
        // 0x60000000 is black with alpha 0x60, about 38% opaque, dimming the screen behind.
        setBackgroundDrawable(new ColorDrawable(0x60000000));
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 窗口动画
        setAnimationStyle(R.style.CustomBottomAnimateStyle);

        setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // ADJUST_RESIZE shrinks the window while the keyboard is up so the input stays above it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        et_content = contentView.findViewById(R.id.et_content);

        // 关闭
        contentView.findViewById(R.id.rl_top).setOnClickListener(v -> {
            hideSoft(context);
            dismiss();
        });
        // 提交
        contentView.findViewById(R.id.tv_push).setOnClickListener(v -> {
            // Empty text or no callback skips the send, but the keyboard is still hidden and the
            // popup still closes.
            if (callBack != null && StringUtil.isNotEmpty(et_content.getText().toString()))
                callBack.onPushListener(et_content.getText().toString());
            hideSoft(context);
            dismiss();
        });
    }

    /**
     * 隐藏软件盘
     */
    private void hideSoft(Context context) {
        // toggleSoftInput would open a hidden keyboard, so it runs only while the keyboard is
        // reported as showing; the context must be an Activity for the cast.
        if (StringUtil.isSoftShowing((Activity) context)) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setHintText(String text) {
        if (et_content != null)
            et_content.setHint(text);
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onPushListener(String text);
    }
}
