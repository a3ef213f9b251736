/*
 * Shows the user's orders as five OrderListFragment pages, moved through the tab strip. Each tab
 * position maps to an order status: 0 to 3 stay as they are and 4 becomes 8, the same values each
 * fragment is created with. The position extra of the launching intent picks the first tab shown,
 * and selecting a tab moves the pager to the same index.
 */
package jalvalix.angelshop.ui.activity.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.adapter.FragPagerAdapter;
import jalvalix.angelshop.ui.adapter.MyBoughtAdapter;
import jalvalix.angelshop.ui.fragment.OrderListFragment;
import jalvalix.angelshop.widget.CustomTitleView;
import jalvalix.angelshop.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyBoughtActivity extends BaseActivity {


    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_viewpager)
    NoScrollViewPager vp_viewpager;

    private OrderListFragment allFragment;
    private OrderListFragment obligationFragment;
    private OrderListFragment dropShippingFragment;
    private OrderListFragment waitReceivingFragment;
    private OrderListFragment leaseFragment;

    private List<Fragment> fragmentList;

    private FragPagerAdapter pagerAdapter;
    MyBoughtAdapter adapter;
    private int status = 0;
    private int position = 0;

    @Inject
    ApiService apiService;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_bought;
    }


    @Override
    protected void initView() {
        // Defaults to the first tab. Any other value must be an existing tab index, or getTabAt
        // returns null.
        position = getIntent().getIntExtra("position", 0);
        getActivityComponent().inject(this);

        titleView.setTitleWithLeftClick("我的订单", finishListener());
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        status = 0;
                        break;
                    case 1:
                        status = 1;
                        break;
                    case 2:
                        status = 2;
                        break;
                    case 3:
                        status = 3;
                        break;
                    case 4:
                        // The fifth tab uses status 8, not 4, matching the argument given to
                        // leaseFragment.
                        status = 8;
                        break;
                }
                // The pager follows the tab strip's index, so tab order must match the order of
                // fragmentList.
                vp_viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The pager needs its adapter before the selection below moves it.
        setViewpager();
        // When position is 0, the first tab is already selected, so select reports a reselect
        // instead of onTabSelected, and the pager is already on page 0.
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setViewpager() {
        fragmentList = new ArrayList<>();
        allFragment = OrderListFragment.newInstance(0);
        obligationFragment = OrderListFragment.newInstance(1);
        dropShippingFragment = OrderListFragment.newInstance(2);
        waitReceivingFragment = OrderListFragment.newInstance(3);
        leaseFragment = OrderListFragment.newInstance(8);
        fragmentList.add(allFragment);
        fragmentList.add(obligationFragment);
        fragmentList.add(dropShippingFragment);
        fragmentList.add(waitReceivingFragment);
        fragmentList.add(leaseFragment);

        pagerAdapter = new FragPagerAdapter(getSupportFragmentManager(), fragmentList);
        vp_viewpager.setAdapter(pagerAdapter);
        // A limit of size minus 1, here 4, keeps all five fragments alive while switching tabs, so
        // no list is rebuilt on return.
        vp_viewpager.setOffscreenPageLimit(fragmentList.size() - 1);
    }
}
