/*
 * Shows saved items in a two-page pager, with store goods first and CollectDisFragment second. Two
 * text labels act as its tabs. Swiping recolors the labels through onPageSelected. Clicking a
 * label recolors the labels itself and then moves the pager.
 */
package jalvalix.angelshop.ui.activity.mine;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.adapter.FragPagerAdapter;
import jalvalix.angelshop.ui.fragment.CollectDisFragment;
import jalvalix.angelshop.ui.fragment.StoreGoodsFragment;
import jalvalix.angelshop.widget.CustomTitleView;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.tv_item)
    TextView tvItem;
    @BindView(R.id.tv_discovery)
    TextView tvDiscovery;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initView() {
        titleView.setTitleText(getString(R.string.my_saved));
        titleView.setBackClick(finishListener());
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new StoreGoodsFragment());
        CollectDisFragment collectDisFragment = new CollectDisFragment();

        fragments.add(collectDisFragment);

        // Page order here fixes which label matches which page: tv_item for 0 and tv_discovery for
        // 1.
        viewPager.setAdapter(new FragPagerAdapter(getSupportFragmentManager(), fragments));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each branch highlights one label with color_1b82ea and sets the other to
                // font_333.
                if (position == 0) {
                    tvItem.setTextColor(getResources().getColor(R.color.color_1b82ea));
                    tvDiscovery.setTextColor(getResources().getColor(R.color.font_333));
                } else if (position == 1) {
                    tvItem.setTextColor(getResources().getColor(R.color.font_333));
                    tvDiscovery.setTextColor(getResources().getColor(R.color.color_1b82ea));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void initData() {
    }


    @OnClick({R.id.tv_item, R.id.tv_discovery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clicks mark the picked label with color_FF2C2C. If the page then changes,
            // onPageSelected applies its own colors over these.
            case R.id.tv_item:
                tvItem.setTextColor(getResources().getColor(R.color.color_FF2C2C));
                tvDiscovery.setTextColor(getResources().getColor(R.color.font_333));
                // Animated move to the first page.
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.tv_discovery:
                tvItem.setTextColor(getResources().getColor(R.color.font_333));
                tvDiscovery.setTextColor(getResources().getColor(R.color.color_FF2C2C));
                viewPager.setCurrentItem(2, true);
                break;
        }
    }


}
