/*
 * Confirmation screen shown after a shopping list is submitted, offering to view the user's
 * shopping lists or go to the main screen; it loads no data.
 */
package jalvalix.angelshop.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.activity.mine.MyShoppingListActivity;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.widget.CustomTitleView;

public class PostSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_see_goods)
    TextView tvSeeGoods;
    @BindView(R.id.tv_to_home)
    TextView tvToHome;
    @BindView(R.id.title_view)
    CustomTitleView titleView;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_post_success;
    }

    @Override
    protected void initView() {
        titleView.setTitleText(R.string.posted_successful);
        // The back arrow in the title uses the listener returned by the base class's
        // finishListener.
        titleView.setBackClick(finishListener());
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_see_goods, R.id.tv_to_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens MyShoppingListActivity through skipAnotherActivityMain and then through
            // skipAnotherActivity, in that order.
            case R.id.tv_see_goods:
                ActivitySkipUtil.skipAnotherActivityMain(mActivity, MyShoppingListActivity.class);
                ActivitySkipUtil.skipAnotherActivity(mActivity, MyShoppingListActivity.class);
                break;
            case R.id.tv_to_home:
                // Opens MainActivity; finish is not called here, so this screen is not closed by
                // this handler.
                ActivitySkipUtil.skipAnotherActivity(mActivity, MainActivity.class);
                break;
            default:
                break;
        }
    }
}
