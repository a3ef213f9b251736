/*
 * Shows the activity_wuliu layout under a title bar reading "订单详情", whose back button finishes the
 * screen; no data is loaded.
 */
package jalvalix.angelshop.ui.activity.index;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.widget.CustomTitleView;

public class WuLIuActivity extends BaseActivity {
    /**
     * Bound from the v_bar id rather than the title_view id used by other screens.
     */
    @BindView(R.id.v_bar)
    CustomTitleView titleView;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_wuliu;
    }

    @Override
    protected void initView() {
        titleView.setTitleText("订单详情");
        titleView.setBackClick(finishListener());
    }

    @Override
    public void initData() {

    }
}
