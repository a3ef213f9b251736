package jalvalix.angelshop.ui.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup whose content view the caller sets. While it shows, the activity window behind is dimmed
 * to bgAlpha; dismissing restores full brightness.
 */
public class CustomPopwin extends PopupWindow {

    private Activity activity;
    private float bgAlpha;

    public CustomPopwin(Activity activity, int width, int height, float bgAlpha, boolean focusable) {
        super(width, height);
        this.activity = activity;
        this.bgAlpha = bgAlpha;
        setFocusable(focusable);
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(() -> setWindowAlpha(1f));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        setWindowAlpha(bgAlpha);
        super.showAtLocation(parent, gravity, x, y);
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
