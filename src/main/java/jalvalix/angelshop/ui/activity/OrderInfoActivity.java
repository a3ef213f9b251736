/*
 * Shows the activity_order_detail layout and leaves both initView and initData empty, so nothing
 * is bound or loaded.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.activity.base.BaseActivity;

public class OrderInfoActivity extends BaseActivity {

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initData() {

    }
}
