/*
 * Shows a pull-to-refresh, load-more list of orders fetched through ApiService.orderList, ten per
 * request. A refresh resets page to 1; a load-more requests whatever page currently holds. Each
 * response is handled on the main thread. When its status s is "0", page 1 clears the list, a
 * non-empty batch is appended and page advances. Both the refresh and load-more indicators are
 * then closed. Injection runs at the start of initData, so apiService is only usable from that
 * point on.
 */
package jalvalix.angelshop.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.OrderListBean;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.adapter.ReturnedGoodsAdapter;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReturnedGoodsListActivity extends BaseActivity {

    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Inject
    ApiService apiService;
    /**
     * Passed to ReturnedGoodsAdapter at construction and changed in place, with each change
     * followed by notifyDataSetChanged.
     */
    private List<OrderListBean.QBean.OrdersBean> orderListBeanList;
    private ReturnedGoodsAdapter adapter = null;
    private Boolean refreshing = false;
    /**
     * Next page to request, starting at 1. It advances only after a successful non-empty batch, so
     * an empty or failed load-more asks for the same page again.
     */
    private int page = 1;
    private int pageSize = 10;//每页个数10
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_returned_goods_list;
    }

    @Override
    protected void initView() {
        // Sets the title to a fixed literal, and the left action closes the screen.
        titleView.setTitleWithLeftClick("退租", view -> finish());
    }

    @Override
    public void initData() {
        // Must run before getData, which uses apiService. The autoRefresh call at the end of
        // initData starts the first load through the refresh listener, as getData(true).
        getActivityComponent().inject(this);
        orderListBeanList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ReturnedGoodsAdapter(this, orderListBeanList);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(
                refreshlayout -> {
                    // Clears the no-more-data state so that load-more works again after a refresh.
                    refreshLayout.setLoadmoreFinished(false);
                    getData(true);
                }
        );
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            getData(false);
        });
        refreshLayout.autoRefresh();
    }
    /**
     * 刷新数据
     */
    public void getData(boolean isClear) {
        // isClear true restarts from page 1. False keeps the current page, which a load-more uses
        // as the next page to fetch.
        if (isClear) {
            page = 1;
        }
        // Builds the request from page and pageSize. For example, after a refresh that returned
        // orders, page is 2, so the next load-more sends pa 2 and li 10.
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", 2);
        rsaUtil.put("pa", page);
        rsaUtil.put("li", pageSize);
        // The request is subscribed on the io scheduler and observed on the main thread, so the
        // adapter and refreshLayout are updated on the UI thread. addSubscription registers it
        // with the base activity.
        addSubscription(apiService.orderList(rsaUtil.getRequestBody("OrderList", PreUtils.getSessionId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<OrderListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both indicators are finished, whichever action started the request.
                        ResponseExceptionUtil.showError(e);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onNext(OrderListBean orderListBean) {
                        if(orderListBean != null && orderListBean.getQ() != null){
                            // Only a status s of "0" changes the list. Other statuses go straight
                            // to finishing the indicators.
                            if ("0".equals(orderListBean.getQ().getS())) {

                                // page 1 means a refresh, so the old rows are dropped before the
                                // new batch is added.
                                if (page == 1) {
                                    orderListBeanList.clear();
                                    clearList();
                                    adapter.notifyDataSetChanged();
                                }
                                // An empty batch adds nothing and leaves page unchanged.
                                if(orderListBean.getQ() != null && orderListBean.getQ().getOrders().size() > 0){
                                    orderListBeanList.addAll(orderListBean.getQ().getOrders());
                                    refreshing = false;
                                    adapter.notifyDataSetChanged();
                                    page++;
                                }

                            }

                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                        }
                    }
                }));
    }

    /**
     * Clears the order list, checking for null first in case it is called before initData creates
     * the list.
     */
    public void clearList(){
        if(orderListBeanList != null){
            orderListBeanList.clear();
        }
    }
}
