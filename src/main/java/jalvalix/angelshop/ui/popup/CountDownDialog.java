package jalvalix.angelshop.ui.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.util.RxCountDown;

import rx.Subscription;

/**
 * Agreement confirm: shows a title and a text, and keeps its confirm button locked for a
 * countdown of SECONDS so the text is on screen before it can be accepted. Cancel closes it.
 */
public class CountDownDialog extends Dialog {

    private static final int SECONDS = 5;
    private TextView tv_title, tv_message, tv_ok;
    private Subscription countDown;

    public CountDownDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
        setContentView(R.layout.dialog_count_down);
        tv_title = findViewById(R.id.tv_title);
        tv_message = findViewById(R.id.tv_message);
        tv_ok = findViewById(R.id.tv_ok);
        tv_message.setMovementMethod(ScrollingMovementMethod.getInstance());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        setOnDismissListener(dialog -> {
            if (countDown != null) countDown.unsubscribe();
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        tv_title.setText(title);
    }

    public void setMessage(String message) {
        tv_message.setText(message);
    }

    /** The confirm action, run once the countdown is over. */
    public void setOncile(View.OnClickListener listener) {
        tv_ok.setOnClickListener(listener);
    }

    public void showDialog(Activity activity) {
        if (activity.isFinishing()) return;
        show();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_ok.setEnabled(false);
        countDown = RxCountDown.countdown(SECONDS).subscribe(left -> {
            if (left > 0) {
                tv_ok.setText(getContext().getString(R.string.agree) + "(" + left + "s)");
            } else {
                tv_ok.setText(R.string.agree);
                tv_ok.setEnabled(true);
            }
        });
    }
}
