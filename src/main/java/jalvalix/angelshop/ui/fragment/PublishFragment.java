/*
 * Shows a bottom-anchored, full-width white dialog offering three publish actions and a close
 * button. Each time the dialog starts, resetBackground sizes its window to the available content
 * height minus the status bar. Each action opens its posting screen when the user is logged in,
 * otherwise the login screen. The dialog is dismissed in either case.
 */
package jalvalix.angelshop.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.activity.AddDiscoveryActivity;
import jalvalix.angelshop.ui.activity.MainActivity;
import jalvalix.angelshop.ui.activity.PostGoodsActivity;
import jalvalix.angelshop.ui.activity.PostShoppingListActivity;
import jalvalix.angelshop.ui.activity.login.LoginActivity;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.CommonUtils;
import jalvalix.angelshop.util.pre.PreUtils;

public class PublishFragment extends DialogFragment implements View.OnClickListener {
    float scaleFactor = 8;
    float radius = 10;
    private View view;
    private Bitmap mBitmap;
    private Bitmap overlay;
    int statusBarHeight;
    int dialogHeight;
    int dialogWidth;
    private int contentHeight;

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after the dialog has been created, so its window is available here to be
        // resized each time the dialog is shown.
        resetBackground();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    public void resetBackground() {
        // Before the dialog or its window exists there is nothing to size, so the method returns
        // early.
        if (getDialog() == null || getDialog().getWindow() == null) return;

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        statusBarHeight = CommonUtils.getStatusBarHeight();
        final FragmentActivity activity = getActivity();
        // Screen height is the fallback; inside MainActivity the content view's current height
        // replaces it, so the dialog follows that view instead of the whole screen.
        contentHeight = CommonUtils.getScreenHeight(getActivity());
        if (activity instanceof MainActivity) {
            View decor = activity.findViewById(
                    android.R.id.content);
            contentHeight = decor.getHeight();
        }

        // For example, a content height of 1800 with a 60-pixel status bar gives a 1740-pixel
        // dialog; dialogWidth is computed but not applied to params.
        dialogHeight = contentHeight - statusBarHeight;
        dialogWidth = CommonUtils.getScreenWidth(getActivity());
        params.height = dialogHeight;

        window.setAttributes(params);

        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.dialog_publish, container, false);
        view.findViewById(R.id.tv_want_buy).setOnClickListener(this);
        view.findViewById(R.id.tv_publish_goods).setOnClickListener(this);
        view.findViewById(R.id.tv_add_discovery).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        return view;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_want_buy: // 发布求购
                // Login is checked at click time, and the dialog is dismissed after either branch.
                if (PreUtils.isLogin(getContext())) {

                    ActivitySkipUtil.skipAnotherActivityMain(getActivity(), PostShoppingListActivity.class);
                } else {
                    LoginActivity.startLoginActivity(this);
                }
                dismiss();
                break;
            case R.id.tv_publish_goods: // 发布商品
                if (PreUtils.isLogin(getContext())) {
                    ActivitySkipUtil.skipAnotherActivityMain(getActivity(), PostGoodsActivity.class);
                } else {
                    LoginActivity.startLoginActivity(this);
                }
                dismiss();
                break;
            case R.id.tv_add_discovery: // 发动态
                if (PreUtils.isLogin(getContext())) {
                    ActivitySkipUtil.skipAnotherActivityMain(getActivity(), AddDiscoveryActivity.class);

                } else {
                    LoginActivity.startLoginActivity(this);
                }
                dismiss();
                break;
            case R.id.iv_close: // 关闭
                mBitmap = null;
                dismiss();
                break;
        }
    }
}
