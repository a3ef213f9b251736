/*
 * Shows the user's offers as a paged list fetched with WantBuyList, filtered by the "offerStatus"
 * argument, and lets a tap on a row close that offer with WantBuyUpdate. curPage is shared by
 * pull-to-refresh, load-more, the RefreshWantBuyEvent handler and the close-failure path. Every
 * path except load-more resets it to 1 before calling getBuyList. A successful page advances it
 * while fewer rows are loaded than the server's total. The fragment registers with EventBus in
 * initView and unregisters in onDestroy, and both requests are passed to addSubscription.
 */
package jalvalix.angelshop.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.WantBuyListQuery;
import jalvalix.angelshop.data.event.RefreshWantBuyEvent;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.di.AppComponent;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.adapter.MyOffersAdapter;
import jalvalix.angelshop.ui.adapter.OnItemClickListener;
import jalvalix.angelshop.ui.fragment.base.BaseFragment;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//我的报价
public class TabQuotesFragment extends BaseFragment {

    @Inject
    ApiService apiService;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    MyOffersAdapter tabBalanceAdapter;
    /**
     * Next page to request; a value of 1 means the response replaces the list instead of being
     * appended to it.
     */
    private int curPage = 1;
    /**
     * Read from the arguments in initView and sent unchanged as "offerStatus" on every list
     * request.
     */
    String offerStatus;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_tab_balance;
    }

    @Override
    protected void initView() {

        // The isRegistered check stops a second initView call from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        offerStatus = getArguments().getString("offerStatus");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        tabBalanceAdapter = new MyOffersAdapter(getContext(), null);
        // A tap passes the row's id and position to closeWantBuy.
        tabBalanceAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                closeWantBuy(tabBalanceAdapter.getmData().get(position).getId(), position);
            }
        });
        recyclerView.setAdapter(tabBalanceAdapter);

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getBuyList();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                curPage = 1;
                getBuyList();
            }
        });

    }

    @Override
    public void initData() {
        getBuyList();
    }

    @Override
    protected void initAppComponent(AppComponent appComponent) {
        // apiService is injected here and not in initView, so this must run before initData sends
        // the first list request.
        getFragmentComponent().inject(this);
    }

    /**
     * Sends "a" as "3", "pa" as curPage, "li" as 10 and offerStatus; the response is handled on
     * the main thread.
     */
    private void getBuyList() {

        RsaJsonUtil rsaJsonUtil = RsaJsonUtil.getRsaUtil();
        rsaJsonUtil.put("a", "3");
        rsaJsonUtil.put("pa", curPage);
        rsaJsonUtil.put("li", 10);
        rsaJsonUtil.put("offerStatus", offerStatus);

        RequestBody body = rsaJsonUtil.getRequestBody("WantBuyList", PreUtils.getSessionId(getContext()));

        // This request goes through addSubscription, as does closeWantBuy.
        Subscription s = apiService.wantBuyList(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel<WantBuyListQuery>>() {
                    @Override
                    public void onCompleted() {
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
                    public void onNext(BaseModel<WantBuyListQuery> baseModel) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        // Only a response whose query reports success changes the list, but the
                        // indicators above are stopped in either case.
                        if (baseModel.getQ().isSucceed()) {
                            WantBuyListQuery q = baseModel.getQ();

                            if (curPage == 1) {
                                tabBalanceAdapter.setData(q.getWantBuys());
                            } else {
                                tabBalanceAdapter.addData(q.getWantBuys());
                            }

                            // Example: with a total of 23 and responses of 10, 10 and 3 rows, page
                            // 1 leaves 10 rows, so curPage becomes 2 and load-more stays on. Page
                            // 3 leaves 23 rows, so curPage stays at 3 and load-more is turned off.
                            if (baseModel.getQ().getTotal() > tabBalanceAdapter.getmData().size()) {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, like the response handlers, and reloads from page 1 whenever a
     * RefreshWantBuyEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(RefreshWantBuyEvent event) {
        curPage = 1;
        getBuyList();
    }

    /**
     * The item is captured before the call, so the same object is removed when the answer arrives
     * even if rows have shifted. If the list no longer holds it, nothing is redrawn.
     */
    private void closeWantBuy(String id, final int position) {
        final Object item = tabBalanceAdapter.getmData().get(position);
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", "1");
        rsaUtil.put("id", id);
        RequestBody body = rsaUtil.getRequestBody("WantBuyUpdate", PreUtils.getSessionId());

        Subscription s = apiService.wantBuyUpdate(body)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {
                        dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> baseModel) {
                        dismissProgress();
                        if (baseModel != null && baseModel.getQ() != null && baseModel.getQ().isSucceed()) {
                            ToastUtil.showShort(R.string.success);
                            if (tabBalanceAdapter.getmData().remove(item))
                                tabBalanceAdapter.notifyDataSetChanged();
                        } else {
                            // The getD() text is shown only when it is non-null.
                            if (baseModel != null && baseModel.getQ() != null && baseModel.getQ().getD() != null) {
                                ToastUtil.showShort(baseModel.getQ().getD());
                            }
                            // On failure the list is reloaded from page 1 so that it shows the
                            // server's current state.
                            curPage = 1;
                            getBuyList();
                        }
                    }
                });

        addSubscription(s);
    }
}
