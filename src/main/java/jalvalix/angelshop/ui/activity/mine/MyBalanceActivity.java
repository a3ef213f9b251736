/*
 * Shows the account balance passed in the intent and a paged finance history filtered by a
 * four-tab pager. The pager pages and the shared RecyclerView below them both go through
 * requestData. The tab position picks an action code from actions, and curpage tracks the next
 * page to fetch. Pull-to-refresh, tab changes and page creation reset curpage to 1, while
 * load-more fetches curpage as left by the last response. A second tab strip bound to the same
 * pager is shown once the scroll view passes the measured header height.
 */
package jalvalix.angelshop.ui.activity.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Finance;
import jalvalix.angelshop.data.entity.FinanceQuery;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.adapter.TabBalanceAdapter;
import jalvalix.angelshop.ui.fragment.TabBalanceFragment;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ViewUtils;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;
import jalvalix.angelshop.widget.MyScrollview;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyBalanceActivity extends BaseActivity {
    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tabLayout_two)
    TabLayout tabLayout_two;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.sv_scrollview)
    MyScrollview sv_scrollview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.ll_tab_two)
    LinearLayout ll_tab_two;

    TabBalanceAdapter tabBalanceAdapter;

    private String[] titles = null;
    @Inject
    ApiService apiService;
    /**
     * Maps pager position to the action sent with each request. Positions 0 to 3 send 0, 1, 4 and
     * 2, so the expense tab sends 4 and the withdraw tab sends 2; the order lines up with titles.
     */
    private int[] actions = new int[]{0, 1, 4, 2};
    int action;
    /**
     * Next page to ask for. It is reset to 1 on refresh and tab change, and moved forward only by
     * a successful response.
     */
    int curpage = 1;
    List<Finance> finances = new ArrayList<>();
    /**
     * Height of rl_top, measured after layout. Until then it is 0, and any downward scroll shows
     * the second tab strip.
     */
    private int toH = 0;
    String balance;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_balance;
    }

    @Override
    protected void initView() {
        // Injection comes first so apiService is set before initData or any listener calls
        // requestData.
        getActivityComponent().inject(this);
        titleView.setTitleText(getString(R.string.my_balance));
        titleView.setBackClick(finishListener());
        titles = new String[]{getResources().getString(R.string.all), getResources().getString(R.string.income), getResources().getString(R.string.expense), getResources().getString(R.string.withdraw)};
        viewPager.setAdapter(new BalanceViewpagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // Both strips follow the same pager, so the copy in ll_tab_two always marks the same tab
        // as the main strip.
        tabLayout_two.setupWithViewPager(viewPager);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tabBalanceAdapter = new TabBalanceAdapter(this, finances);
        recyclerView.setAdapter(tabBalanceAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                curpage = 1;
                requestData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // No increment here: curpage was already advanced by the last successful response.
                // After a failure it stays put, so the same page is asked for again.
                requestData();
            }
        });
        // Posted so it runs after layout, when getHeight returns the measured size instead of 0.
        rl_top.post(new Runnable() {
            @Override
            public void run() {
                toH = rl_top.getHeight();
            }
        });
        sv_scrollview.setOnScrollChangedListener(new MyScrollview.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int top, int oldTop) {
                // Past the header height the tab copy in ll_tab_two appears, and scrolling back to
                // or above that height hides it.
                if (top > toH) {
                    ll_tab_two.setVisibility(View.VISIBLE);
                } else {
                    ll_tab_two.setVisibility(View.GONE);
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                action = actions[position];
                curpage = 1;
                requestData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // Requires the launching intent to carry extras with a balance string. The balance is
        // shown with a dollar sign and later forwarded to the withdraw screen.
        balance = bundle.getString("balance");
        ViewUtils.setTextView(tvMoney, "$" + balance);
        requestData();
    }


    class BalanceViewpagerAdapter extends FragmentPagerAdapter {

        public BalanceViewpagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            TabBalanceFragment tabBalanceFragment = new TabBalanceFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("action", actions[position]);
            tabBalanceFragment.setArguments(bundle);
            // the pager also makes the page beside the shown one: the list keeps the shown tab's action
            action = actions[viewPager.getCurrentItem()];
            curpage = 1;
            requestData();
            return tabBalanceFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            // Must match the lengths of titles and actions, which both hold four entries.
            return 4;
        }
    }

    @OnClick({R.id.btn_withdraw})

    public void onViewClicked() {
        // WithdrawActivity receives the balance under the same key this screen read it from.
        Map<String,Object> map=new HashMap<String,Object>();
        map.put("balance",balance);

        ActivitySkipUtil.skipAnotherActivityApp(this, WithdrawActivity.class,map);
    }

    public void requestData() {
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        // The page is captured now because curpage may change before the response arrives. The
        // response uses it to choose between replacing and appending.
        final int page = curpage;
        rsaUtil.put("a", action);
        rsaUtil.put("pa", curpage);
        // Sends the action, the page and 10 under the keys a, pa and li. These are built into the
        // FinanceList request body with the stored session id.
        rsaUtil.put("li", 10);
        RequestBody requestBody = rsaUtil.getRequestBody("FinanceList", PreUtils.getSessionId());
        apiService.getFinanceList(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel<FinanceQuery>>() {
            @Override
            public void onCompleted() {
                // Both indicators are stopped in every callback because the same request serves
                // pull-to-refresh and load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onError(Throwable e) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                ResponseExceptionUtil.showError(e);
            }

            @Override
            public void onNext(BaseModel<FinanceQuery> model) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // A null body or query leaves the list and the load-more state unchanged.
                if (model != null && model.getQ() != null) {
                    FinanceQuery financeQuery = model.getQ();
                    if (page == 1) {
                        tabBalanceAdapter.setData(financeQuery.getFinances());
                    } else {
                        tabBalanceAdapter.addData(financeQuery.getFinances());
                    }
                    // With a total of 25: page 1 holds 10 items, and 10 < 25, so curpage becomes
                    // 2. Page 2 brings 20 and curpage becomes 3. Page 3 brings 25, which is not
                    // below 25, so load-more is turned off.
                    if (tabBalanceAdapter.getItemCount() < model.getQ().getTotal()) {
                        curpage = page + 1;
                        refreshLayout.setEnableLoadmore(true);
                    } else {
                        refreshLayout.setEnableLoadmore(false);
                    }
                }
            }
        });
    }
}
