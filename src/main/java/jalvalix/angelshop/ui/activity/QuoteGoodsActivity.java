/*
 * Shows the activity_quote_goods layout with no view setup, data loading or injection, since
 * initView and initData are empty.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.activity.base.BaseActivity;

public class QuoteGoodsActivity extends BaseActivity {
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_quote_goods;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initData() {

    }
}
