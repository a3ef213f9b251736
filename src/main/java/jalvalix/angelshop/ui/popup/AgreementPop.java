/*
 * A full-screen popup that slides up from the bottom and shows a title and a scrollable body
 * passed in through setData. The close icon, the OK button, the backdrop view and the back key
 * each dismiss it.
 */
package jalvalix.angelshop.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.util.CommonUtils;

public class AgreementPop extends PopupWindow {

    private TextView tv_title, tv_base;

    public AgreementPop(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_agreement, null);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The cast means the context must be an Activity, or construction throws
        // ClassCastException; the height matches the screen so the backdrop covers it.
        setHeight(CommonUtils.getScreenHeight((Activity) context));
        // With clipping off, the window may extend past the screen edges.
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setOutsideTouchable(true);
        tv_base = view.findViewById(R.id.tv_base);
        tv_title = view.findViewById(R.id.tv_title);

        // Without this, body text longer than the view could not be scrolled.
        tv_base.setMovementMethod(ScrollingMovementMethod.getInstance());

        view.findViewById(R.id.iv_del).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.ok).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.v_view).setOnClickListener(v -> dismiss());
        setAnimationStyle(R.style.CustomBottomAnimateStyle);
        setContentView(view);
        view.setOnKeyListener((arg0, arg1, arg2) -> {
            if (arg1 == KeyEvent.KEYCODE_BACK) {
                dismiss();
            }
            // Returning false leaves the key event unconsumed after dismissing.
            return false;
        });

    }

    public void setData(String title, String base) {
        tv_title.setText(title);
        tv_base.setText(base);
    }
}
