/*
 * Shows a full-height, bottom-animated sheet offering to save a picture or cancel. Tapping tv_save
 * only invokes the CallBack without closing the sheet, so the caller decides when to dismiss;
 * tv_cancel and v_view close it with no callback.
 */
package jalvalix.angelshop.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import jalvalix.angelshop.R;
import jalvalix.angelshop.util.CommonUtils;

/**
 * 保存图片
 */
public class SavePicPop extends PopupWindow {

    private CallBack callBack;

    public SavePicPop(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_save_pic, null);
        setWidth(LinearLayout.LayoutParams.FILL_PARENT);
        // Requires an Activity context for the screen-height cast.
        setHeight(CommonUtils.getScreenHeight((Activity) context));
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        // With no CallBack set, tapping save does nothing.
        contentView.findViewById(R.id.tv_save).setOnClickListener(v -> {
            if (callBack != null)
                callBack.savePic();
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
        contentView.findViewById(R.id.v_view).setOnClickListener(view -> dismiss());
        setAnimationStyle(R.style.CustomBottomAnimateStyle);
        setContentView(contentView);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void savePic();
    }
}
