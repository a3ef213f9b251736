package jalvalix.angelshop.ui.pdview;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import jalvalix.angelshop.R;

/**
 * Bottom dialog asking for the six-digit pay password. The argument "extra_content" is the line
 * shown above the field (what is being paid); the finished password goes to the callback set by
 * setPaySuccessCallBack, which also decides when to dismiss.
 */
public class PayFragment extends DialogFragment {
    public static final String EXTRA_CONTENT = "extra_content";
    private PayPwdView.InputCallBack inputCallBack;

    public void setPaySuccessCallBack(PayPwdView.InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialogStyle);
        dialog.setContentView(R.layout.fragment_pay);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        if (getArguments() != null) {
            ((TextView) dialog.findViewById(R.id.tv_content)).setText(getArguments().getString(EXTRA_CONTENT));
        }
        dialog.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        PayPwdView payPwdView = dialog.findViewById(R.id.pay_pwd_view);
        payPwdView.setInputCallBack(inputCallBack);
        payPwdView.requestFocus();
        return dialog;
    }
}
