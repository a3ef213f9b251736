/*
 * Shows the user's own moments: a titled screen whose body is a single MyDisFragment, with the
 * title's left button wired to finishListener().
 */
package jalvalix.angelshop.ui.activity.mine;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.fragment.MyDisFragment;
import jalvalix.angelshop.widget.CustomTitleView;

import butterknife.BindView;

/**
 * 我的动态：在 fl_content 中放置 MyDisFragment
 */
public class MyDiscoverActivity extends BaseActivity {

    @BindView(R.id.title_view)
    CustomTitleView titleView;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_discover;
    }

    @Override
    protected void initView() {
        titleView.setTitleWithLeftClick(R.string.my_moments, finishListener());
        // After recreation the fragment manager restores the earlier MyDisFragment into
        // fl_content, so adding only when the slot is empty keeps one copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new MyDisFragment()).commit();
        }
    }

    @Override
    public void initData() {
    }
}
