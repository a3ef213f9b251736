/*
 * Verification-method screen that remembers which caller value opened it. When its one option is
 * clicked, it passes that value on to EmailVerificationActivity.
 */
package jalvalix.angelshop.ui.activity.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.widget.CustomTitleView;

/**
 * 验证方式的界面
 */
public class VerifyMethodActivity extends BaseActivity {
    @BindView(R.id.title_view)
    CustomTitleView titleView;

    /**
     * Holds whatever value goActivity received; this screen does not interpret it.
     */
    private int formwhere; // 从哪个界面过来的

    public static void goActivity(Activity activity, int formwhere) {
        Intent intent = new Intent(activity, VerifyMethodActivity.class);
        intent.putExtra("formwhere", formwhere);
        activity.startActivity(intent);

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_verify_method;
    }

    @Override
    protected void initView() {
        titleView.setTitleText(getString(R.string.verify_method));
        titleView.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // getExtras() is null when the intent carries no extras, so the screen must be opened
        // through goActivity. A bundle without the key yields 0.
        formwhere = getIntent().getExtras().getInt("formwhere");
    }

    @OnClick(2131755401)
    public void onViewClicked() {
        // Forwards formwhere unchanged, so EmailVerificationActivity decides what follows.
        EmailVerificationActivity.goActivity(mActivity,formwhere);
    }
}
