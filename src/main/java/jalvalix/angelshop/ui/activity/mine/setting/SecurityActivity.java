/*
 * Account-security menu with two rows. One opens ChangePhoneNumberActivity; the other opens
 * ChangePdActivity with flag 1, the value PasswordActivity uses for the login password. The back
 * arrow closes the screen.
 */
package jalvalix.angelshop.ui.activity.mine.setting;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.activity.mine.ChangePhoneNumberActivity;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.widget.CustomTitleView;

public class SecurityActivity extends BaseActivity {
    @BindView(R.id.title_view)
    CustomTitleView titleView;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_security;
    }

    @Override
    protected void initView() {
        titleView.setTitleText(getString(R.string.account_security));
        titleView.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.rl_new_email, R.id.rl_password_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_new_email:
                ActivitySkipUtil.skipAnotherActivity(mActivity, ChangePhoneNumberActivity.class);
                break;
            case R.id.rl_password_setting:
                // Goes straight to the change screen in login-password mode, bypassing
                // PasswordActivity's change-or-reset menu.
                ChangePdActivity.go(mActivity,1);
                break;
        }
    }
}
