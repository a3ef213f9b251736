/*
 * Lists everyone's want-buys page by page. initView injects apiService, registers for
 * RefreshWantBuyEvent and wires pull-to-refresh and load-more; BaseFragment then calls initData,
 * which requests the first page. curPage holds the page to request next. Refresh and refreshList
 * reset it to 1 before loading, and a successful response advances it only while more items
 * remain, so load-more asks for the following page. Each request's Subscription goes to
 * addSubscription and is unsubscribed when BaseFragment is destroyed.
 */
package jalvalix.angelshop.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.WantBuyListQuery;
import jalvalix.angelshop.data.event.RefreshWantBuyEvent;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.adapter.WantBuyAdapter;
import jalvalix.angelshop.ui.fragment.base.BaseFragment;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.pre.PreUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import javax.inject.Inject;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 求购（首页第三个标签）：大家的求购列表，点击查看详情，可报价或举报
 */
public class WantBuyFragment extends BaseFragment {

    @Inject
    ApiService apiService;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    WantBuyAdapter wantBuyAdapter;
    private int curPage = 1;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_want_buy;
    }

    @Override
    protected void initView() {
        // Must come before initData, which BaseFragment calls right after initView and which needs
        // apiService.
        getFragmentComponent().inject(this);
        // The check avoids registering twice when initView runs again for a recreated view of the
        // same fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // 适配器把 Context 当作 Activity 用来跳转
        wantBuyAdapter = new WantBuyAdapter(getActivity(), null);
        recyclerView.setAdapter(wantBuyAdapter);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            curPage = 1;
            getWantBuyList();
        });
        // Load-more keeps curPage, already advanced by the last success.
        refreshLayout.setOnLoadmoreListener(refreshlayout -> getWantBuyList());
    }

    @Override
    public void initData() {
        getWantBuyList();
    }

    /**
     * 求购列表：a=1 为全部求购，第 curPage 页，每页 10 条
     */
    private void getWantBuyList() {
        RsaJsonUtil rsaJsonUtil = RsaJsonUtil.getRsaUtil();
        rsaJsonUtil.put("a", "1");
        rsaJsonUtil.put("pa", curPage);
        rsaJsonUtil.put("li", 10);
        RequestBody body = rsaJsonUtil.getRequestBody("WantBuyList", PreUtils.getSessionId(getContext()));

        Subscription s = apiService.wantBuyList(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel<WantBuyListQuery>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both spinners are stopped because the failing call may have come from
                        // either gesture. curPage is unchanged, so a retry asks for the same page.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<WantBuyListQuery> baseModel) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        // A missing or unsuccessful result only stops the spinners and leaves the
                        // list as it was.
                        if (baseModel.getQ() != null && baseModel.getQ().isSucceed()) {
                            WantBuyListQuery q = baseModel.getQ();
                            // 第一页替换，之后追加
                            if (curPage == 1) {
                                wantBuyAdapter.setData(q.getWantBuys());
                            } else {
                                wantBuyAdapter.addData(q.getWantBuys());
                            }
                            // With a total of 25, page 1 leaves 10 shown, so curPage becomes 2.
                            // Page 2 gives 20 and curPage becomes 3. Page 3 gives 25, which is not
                            // below the total, so load-more is turned off.
                            if (q.getTotal() > wantBuyAdapter.getmData().size()) {
                                curPage++;
                                refreshLayout.setEnableLoadmore(true);
                            } else {
                                refreshLayout.setEnableLoadmore(false);
                            }
                        }
                    }
                });
        addSubscription(s);
    }

    /**
     * 报价、取消报价等操作后重新加载第一页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(RefreshWantBuyEvent event) {
        // Resetting to page 1 makes the reply replace the list instead of appending to it.
        curPage = 1;
        getWantBuyList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only here, matching the single registration kept across view rebuilds.
        EventBus.getDefault().unregister(this);
    }
}
