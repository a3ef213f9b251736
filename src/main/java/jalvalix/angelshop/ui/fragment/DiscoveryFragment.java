/*
 * Hosts a search box and four sort tabs over a pager of four MayLikeFragment pages. A tab click,
 * an Enter key in the box, or a SearchGoodsEvent all end in chooseTab. chooseTab restyles the tab
 * bar, moves the pager and asks the selected page to refresh with the current search key. The
 * position and type fields are shared state between those calls, and the price tab's order flips
 * each time chooseTab runs with it selected.
 */
package jalvalix.angelshop.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.event.SearchGoodsEvent;
import jalvalix.angelshop.ui.adapter.FragPagerAdapter;
import jalvalix.angelshop.ui.fragment.base.BaseFragment;
import jalvalix.angelshop.util.SystemUtil;
import jalvalix.angelshop.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoveryFragment extends BaseFragment {
    @BindView(R.id.et_reach)
    EditText et_reach;
    @BindView(R.id.container_bar)
    LinearLayout containerBar;
    @BindView(R.id.rl_zh)
    RelativeLayout rlZh;
    @BindView(R.id.tv_zh)
    TextView tvZh;
    @BindView(R.id.v_zh)
    View vZh;
    @BindView(R.id.rl_xl)
    RelativeLayout rlXl;
    @BindView(R.id.tv_xl)
    TextView tvXl;
    @BindView(R.id.v_xl)
    View vXl;
    @BindView(R.id.rl_pj)
    RelativeLayout rlPj;
    @BindView(R.id.tv_pj)
    TextView tvPj;
    @BindView(R.id.v_pj)
    View vPj;
    @BindView(R.id.rl_jg)
    RelativeLayout rlJg;
    @BindView(R.id.iv_price)
    ImageView iv_price;
    @BindView(R.id.tv_jg)
    TextView tvJg;
    @BindView(R.id.v_jg)
    View vJg;
    @BindView(R.id.vp_viewpager)
    NoScrollViewPager vp_viewpager;


    /**
     * Pages in tab order; fragmentList holds them in the same order, and each is cast back to
     * MayLikeFragment when the search key is pushed to it.
     */
    private MayLikeFragment zongheFragment, xiaoliangFragment, pingjiaFragment, jiageFragment;
    private List<Fragment> fragmentList;
    private FragPagerAdapter pagerAdapter;


    Unbinder unbinder;

    /**
     * Index of the selected tab, 0 to 3; chooseTab reads it.
     */
    private int position = 0;//切换

    /**
     * Sort code of the current tab: 1, 2 or 3 for the first three tabs, and 4 or 5 for the two
     * price orders.
     */
    private int type = 1;

    private String searchKey = "";


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_discovery;
    }


    @OnClick({R.id.rl_zh, R.id.rl_xl, R.id.rl_pj, R.id.rl_jg})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_zh:
                position = 0;
                chooseTab();

                break;
            case R.id.rl_xl:
                position = 1;
                chooseTab();

                break;
            case R.id.rl_pj:
                position = 2;
                chooseTab();

                break;
            case R.id.rl_jg:
                position = 3;
                chooseTab();

                break;
        }

    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        setViewpager();

        et_reach.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Reacts only on key release so one Enter press runs one search. Returning false
                // leaves the event to the EditText as well.
                if(keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP){
                    search();
                }
                return false;
            }
        });
    }

    /**
     * Pushes the trimmed text to every page, then reloads the selected tab. With the price tab
     * selected, this run of chooseTab also flips the price order.
     */
    private void search(){
        searchKey = et_reach.getText().toString().trim();
        for (Fragment fragment : fragmentList) {
            ((MayLikeFragment) fragment).setSearchKey(searchKey);
        }
        chooseTab();
        SystemUtil.closeKeyboard(getActivity());
    }

    private void setViewpager(){
        fragmentList = new ArrayList<>();

        zongheFragment = MayLikeFragment.newInstance(1, 1);
        xiaoliangFragment = MayLikeFragment.newInstance(3, 1);
        pingjiaFragment = MayLikeFragment.newInstance(2, 1);
        jiageFragment = MayLikeFragment.newInstance(4, 1);

        fragmentList.add(zongheFragment);
        fragmentList.add(xiaoliangFragment);
        fragmentList.add(pingjiaFragment);
        fragmentList.add(jiageFragment);

        pagerAdapter = new FragPagerAdapter(getFragmentManager(), fragmentList);
        vp_viewpager.setAdapter(pagerAdapter);
        // A limit of three, one less than the page count, keeps all four pages alive so any of
        // them can be refreshed from chooseTab.
        vp_viewpager.setOffscreenPageLimit(fragmentList.size() - 1);


        // Runs with position 0, so the first tab is styled and loaded as soon as the pager is set
        // up.
        chooseTab();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here keeps the Unbinder so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Resets all four tabs to the normal color, hidden underline and normal price icon, then
     * highlights only the selected one.
     */
    private void chooseTab() {
        //还原所有状态
        tvZh.setTextColor(getResources().getColor(R.color.good_list_query_color_n));
        tvXl.setTextColor(getResources().getColor(R.color.good_list_query_color_n));
        tvPj.setTextColor(getResources().getColor(R.color.good_list_query_color_n));
        tvJg.setTextColor(getResources().getColor(R.color.good_list_query_color_n));

        vZh.setVisibility(View.INVISIBLE);
        vXl.setVisibility(View.INVISIBLE);
        vPj.setVisibility(View.INVISIBLE);
        vJg.setVisibility(View.INVISIBLE);

        iv_price.setImageResource(R.mipmap.icon_price_normal);
        switch (position) {
            case 0:
                type = 1;
                vZh.setVisibility(View.VISIBLE);
                tvZh.setTextColor(getResources().getColor(R.color.good_list_query_color_s));

                vp_viewpager.setCurrentItem(0);

                zongheFragment.onRefresh(1, 1, searchKey, true);
                break;
            case 1:
                type = 2;
                vXl.setVisibility(View.VISIBLE);
                tvXl.setTextColor(getResources().getColor(R.color.good_list_query_color_s));

                vp_viewpager.setCurrentItem(1);

                xiaoliangFragment.onRefresh(3, 1, searchKey, true);
                break;
            case 2:
                type = 3;
                vPj.setVisibility(View.VISIBLE);
                tvPj.setTextColor(getResources().getColor(R.color.good_list_query_color_s));

                vp_viewpager.setCurrentItem(2);

                pingjiaFragment.onRefresh(2, 1, searchKey, true);
                break;
            case 3:
                // 价格排序在升序与降序之间切换
                switch (type) {
                    case 4:
                        type = 5;
                        iv_price.setImageResource(R.mipmap.icon_price_desc);
                        break;
                    default:
                        iv_price.setImageResource(R.mipmap.icon_price_asc);
                        type = 4;
                        break;
                }
                vJg.setVisibility(View.VISIBLE);
                tvJg.setTextColor(getResources().getColor(R.color.good_list_query_color_s));

                vp_viewpager.setCurrentItem(4);

                // The second argument is 2 for type 4 and 1 for type 5. The first price tap sends
                // (4, 2), and a second tap sends (4, 1).
                jiageFragment.onRefresh(4, type != 4 ? 1 : 2, searchKey, true);

                break;

        }

    }

    /**
     * Takes a search key from elsewhere in the app, pushes it to every page, mirrors it into the
     * search box and reloads the selected tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSearchKey(SearchGoodsEvent searchGoodsEvent) {
            searchKey = searchGoodsEvent.getSearch();
            for (Fragment fragment : fragmentList) {
                ((MayLikeFragment) fragment).setSearchKey(searchKey);
            }
            et_reach.setText(searchKey);
            chooseTab();
    }


}
