/*
 * Shows a full-screen bottom popup with three share targets. Each target button reports a ShareSDK
 * platform name to the registered CallBack and then closes the popup. The backdrop view and the
 * close icon only close it. The listeners read the callback field at click time, so it can be set
 * after construction.
 */
package jalvalix.angelshop.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import jalvalix.angelshop.R;
import jalvalix.angelshop.util.CommonUtils;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class SharePop extends PopupWindow {
    private CallBack callBack;

    public SharePop(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_share, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is the full screen height so the backdrop view covers the whole screen. This
        // cast requires the context to be an Activity.
        setHeight(CommonUtils.getScreenHeight((Activity) context));
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(false);
        // The view with this id reports QQ.NAME, tv_twitter reports Wechat.NAME and tv_pinterest
        // reports WechatMoments.NAME.
        view.findViewById(R.id.tv_facebook).setOnClickListener(view1 -> {
            if (callBack != null) {
                callBack.share(QQ.NAME);
            }
            dismiss();
        });
        view.findViewById(R.id.tv_twitter).setOnClickListener(view1 -> {
            if (callBack != null) {
                callBack.share(Wechat.NAME);
            }
            dismiss();
        });
        view.findViewById(R.id.tv_pinterest).setOnClickListener(view1 -> {
            if (callBack != null) {
                callBack.share(WechatMoments.NAME);
            }
            dismiss();
        });
        view.findViewById(R.id.v_view).setOnClickListener(view1 -> {
            dismiss();
        });
        view.findViewById(R.id.iv_del).setOnClickListener(view1 -> {
            dismiss();
        });
        setAnimationStyle(R.style.CustomBottomAnimateStyle);
        setContentView(view);
    }

    /**
     * Replaces any earlier callback. With null, the target buttons only dismiss.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void share(String platform);
    }
}
