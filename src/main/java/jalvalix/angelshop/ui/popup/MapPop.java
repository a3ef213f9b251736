/*
 * Shows a full-height, transparent-backed info panel for a place, with its name and address, and
 * lets the user open the phone dialer for its number. The panel closes from the background view,
 * the bottom text or the back key; setData fills the texts and binds the phone tap each time it is
 * called.
 */
package jalvalix.angelshop.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.util.CommonUtils;

public class MapPop extends PopupWindow {

    private TextView tv_bottom, tv_name, tv_address, tv_phone, tv_nav;
    private View view_bg;
    private Context mContext;

    public MapPop(Context context) {
        this.mContext = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_map_info, null);
        setWidth(LinearLayout.LayoutParams.FILL_PARENT);
        // The cast needs an Activity context; clipping is turned off next so the window may extend
        // past the screen edges.
        setHeight(CommonUtils.getScreenHeight((Activity) context));
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        tv_bottom = (TextView) contentView.findViewById(R.id.tv_bottom);
        view_bg = contentView.findViewById(R.id.view_bg);
        tv_name = (TextView) contentView.findViewById(R.id.tv_name);
        tv_address = (TextView) contentView.findViewById(R.id.tv_address);
        tv_phone = (TextView) contentView.findViewById(R.id.tv_phone);
        tv_nav = (TextView) contentView.findViewById(R.id.tv_nav);
        view_bg.setOnClickListener(view -> dismiss());
        tv_bottom.setOnClickListener(view -> dismiss());
        setContentView(contentView);

        // Returning false lets the back key event go on to other handlers after the dismiss.
        contentView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {// 监听返回键
                dismiss();
            }
            return false;
        });
    }

    public void setData(String name, String address, String phone) {
        tv_name.setText(name);
        tv_address.setText(address);
        // Replaces any earlier listener, so the dialed number is the one from the latest setData
        // call.
        tv_phone.setOnClickListener(view -> diallPhone(phone));
    }

    /**
     * 拨号
     *
     * @param phoneNum
     */
    public void diallPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, e.g.
        // "123" becomes the URI tel:123.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        mContext.startActivity(intent);
    }
}
