/*
 * Menu screen with two rows, change and reset, whose labels and targets depend on the type extra.
 * Change always opens ChangePdActivity with the same type. Reset opens EmailVerificationActivity
 * with 3 for type 1 and with 2 for type 2.
 */
package jalvalix.angelshop.ui.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.widget.CustomTitleView;

/**
 * 有登录密码和交易密码两种修改密码
 * type =1 代表登录密码;type=2为交易密码
 */
public class PasswordActivity extends BaseActivity {
    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.item1)
    TextView item1;
    @BindView(R.id.item2)
    TextView item2;
    /**
     * Read from the intent in initData; 0 when the extra is absent.
     */
    int type;

    /**
     * flag is stored as the "type" extra and read back in initData.
     */
    public static void go(Context context, int flag) {
        Intent intent = new Intent(context, PasswordActivity.class);
        intent.putExtra("type", flag);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_transcation_password;
    }

    @Override
    protected void initView() {
        // The title is the transaction-password string for both types.
        titleView.setTitleText(getString(R.string.transaction_password));
        titleView.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            item1.setText(R.string.change_login_password);
            item2.setText(R.string.reset_login_password);
        } else {
            item1.setText(getResources().getString(R.string.change_transaction_password));
            item2.setText(getResources().getString(R.string.reset_transaction_password));
        }
    }

    @OnClick({R.id.rl_change, R.id.rl_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_change:
                ChangePdActivity.go(mActivity, type);
                break;
            case R.id.rl_reset:
                // A type other than 1 or 2 makes the reset row open nothing.
                if (type == 1) {
                    EmailVerificationActivity.goActivity(mActivity, 3);
                } else if (type == 2) {
                    EmailVerificationActivity.goActivity(mActivity, 2);
                }

                break;
        }
    }
}
