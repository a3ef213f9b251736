/*
 * Searches goods and lists them in a RecyclerView with pull-to-refresh and load-more. Each edit of
 * the search box stores keyWord and asks the presenter for a fresh result set (reset flag true),
 * and refresh does the same. Load-more passes false to ask for the next page. The presenter
 * answers through loadSucGoods or loadFaiGoods, which both stop the refresh and load-more
 * spinners, and through setNoMore, which turns load-more off once the adapter holds the reported
 * total.
 */
package jalvalix.angelshop.ui.activity.index;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.presenter.SearchKeyPresenter;
import jalvalix.angelshop.ui.activity.base.BaseActivityView;
import jalvalix.angelshop.ui.adapter.MayLikeAdapter;
import jalvalix.angelshop.ui.adapter.ViewPagerAdapter;
import jalvalix.angelshop.ui.contract.SearchKeyContract;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchKeyActivity extends BaseActivityView<SearchKeyPresenter> implements SearchKeyContract.View {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rv_data)
    RecyclerView rv_data;
    @BindView(R.id.et_reach)
    EditText et_reach;
    private MayLikeAdapter mayLikeAdapter;

    private ViewPagerAdapter twoPagerAdapter;
    private ArrayList viewContainter;
    private ArrayList titles;
    private int isPrice = 0;
    private int isFeatures = 0;
    private int isPerformance = 0;
    private int isSpecial = 0;
    private String keyWord = "";
    private int orderBy = 1;
    private String removeRegionId = "";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_search_key;
    }

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The finished flag is cleared so load-more works again after a refresh restarts
                // the list.
                refreshLayout.setLoadmoreFinished(false);
                SearchKeyActivity.this.onRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Sends the same orderBy and keyWord for the next page.
                mPresenter.getMomentsData(orderBy, keyWord, false);
            }
        });
        et_reach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyWord = s.toString();
                // Every text change starts a new query at once; no delay or minimum length is
                // applied.
                mPresenter.getMomentsData(orderBy, keyWord, true);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_data.setLayoutManager(linearLayoutManager);

        mayLikeAdapter = new MayLikeAdapter(SearchKeyActivity.this);
        rv_data.setAdapter(mayLikeAdapter);
    }

    @Override
    public void initData() {
        // autoRefresh fires the refresh listener, so the first load also goes through onRefresh
        // with an empty keyWord.
        refreshLayout.autoRefresh();
    }

    private void onRefresh() {
        mPresenter.getMomentsData(orderBy, keyWord, true);
    }

    @Override
    public void showLoadingDialog(String msg) {
        showProgress(msg);
    }

    @Override
    public void closeLoadingDialog() {
        dismissProgress();
    }

    @Override
    protected void initInject() {
        // The presenter is injected through the activity component, which the base class uses to
        // supply mPresenter.
        getActivityComponent().inject(SearchKeyActivity.this);
    }

    @Override
    public void loadSucGoods(List<Goods> list) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        mayLikeAdapter.setData(list);
    }

    @Override
    public void loadFaiGoods(String msg) {
        // On failure only the spinners stop, and the list keeps whatever it showed before.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void setNoMore(int count) {
        // With 20 items in the adapter, a count of 20 ends load-more, while a count of 35 keeps it
        // enabled.
        refreshLayout.setLoadmoreFinished(mayLikeAdapter.getItemCount() >= count);
    }
}
