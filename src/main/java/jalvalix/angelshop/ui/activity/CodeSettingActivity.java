/*
 * Menu screen for changing passwords: the title bar's back button finishes it, and each of its two
 * rows opens PasswordActivity with its own mode number.
 */
package jalvalix.angelshop.ui.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.activity.mine.setting.PasswordActivity;
import jalvalix.angelshop.widget.CustomTitleView;

/**
 * 密码修改
 */
public class CodeSettingActivity extends BaseActivity {

    @BindView(R.id.title_view)
    CustomTitleView titleView;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_code_setting;
    }

    @Override
    protected void initView() {
        titleView.setTitleWithLeftClick(R.string.ret_password, finishListener());
    }

    @Override
    public void initData() {

    }

    /**
     * The first row passes 1 and the second passes 2; a click from any other view id matches no
     * case and does nothing.
     */
    @OnClick({R.id.item1_rl, R.id.item2_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item1_rl:
                PasswordActivity.go(mActivity, 1);
                break;
            case R.id.item2_rl:
                PasswordActivity.go(mActivity, 2);
                break;
        }
    }


}
