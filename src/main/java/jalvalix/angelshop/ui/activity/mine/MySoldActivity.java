/*
 * Lists the orders the user has sold, filtered by a TabLayout tab and paged with pull-to-refresh
 * and load-more, and handles the adapter's left and right row buttons. Each tab sets status (0, 1,
 * 3 or 8) and restarts at page 1; requestData sends status and curPage, replaces the list on page
 * 1 and keeps advancing while the server total exceeds the rows held. Button handling switches on
 * the row's status string: it opens the cancel or logistics screen, deletes the row, or accepts or
 * refuses a refund and then reloads. A RefreshOrderList event on the bus also reloads page 1.
 */
package jalvalix.angelshop.ui.activity.mine;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.OrderItem;
import jalvalix.angelshop.data.entity.OrderListQuery;
import jalvalix.angelshop.data.entity.OrderUpdate;
import jalvalix.angelshop.data.event.RefreshOrderList;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.LogisticsActivity;
import jalvalix.angelshop.ui.activity.OrderCancelActivity;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.adapter.MySoldListAdapter;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MySoldActivity extends BaseActivity implements MySoldListAdapter.onActionListener {

    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Status value sent as s; it starts at 0, the value the first tab maps to, so the first load
     * from initData matches that tab.
     */
    int status = 0;
    MySoldListAdapter adapter;
    /**
     * Next page to request; 1 makes the response replace the list.
     */
    int curPage = 1;
    boolean isLoading = false;


    @Inject
    ApiService apiService;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_sold;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        getActivityComponent().inject(this);
        titleView.setTitleWithLeftClick(getString(R.string.my_had_sold), finishListener());
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Tab index to status: tab 0 sends 0, tab 1 sends 1, tab 2 sends 3 and tab 3 sends
                // 8; any other index keeps the previous status.
                switch (position) {
                    case 0:
                        status = 0;


                        break;
                    case 1:
                        status = 1;

                        break;
                    case 2:
                        status = 3;
                        break;
                    case 3:
                        status = 8;
                        break;

                }

                curPage = 1;
                // A tab switch shows the progress dialog, unlike pull-to-refresh and load-more,
                // whose own indicators are closed in the callbacks.
                requestData(true);


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Left empty, so tapping the current tab again does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more uses curPage as advanced by the last successful response, so a page
                // that failed is requested again next time.
                requestData(false);

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                curPage = 1;
                // Resets to page 1 so that the response replaces the list; no progress dialog is
                // shown here.
                requestData(false);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter starts empty, and this activity receives its row button callbacks.
        adapter = new MySoldListAdapter(mActivity, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnActionListener(this);


    }


    @Override
    public void initData() {
        requestData(true);
    }

    /**
     * Loads page curPage of what I sold (OrderList a=4) in the tab's status; page 1 replaces the
     * list, and load-more stays on while the server total exceeds the rows shown.
     */
    public void requestData(boolean isShow) {
        // dismissProgress runs in both onCompleted and onError, so a dialog shown here is closed
        // whichever way the request ends.
        if (isShow) showProgress();
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", 4);
        rsaUtil.put("s", status);
        rsaUtil.put("pa", curPage);
        rsaUtil.put("li", 10);
        addSubscription(apiService.getOrderData(rsaUtil.getRequestBody("OrderList", PreUtils.getSessionId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<OrderListQuery>>() {
                    @Override
                    public void onCompleted() {
                        dismissProgress();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<OrderListQuery> baseModel) {
                        if (baseModel.getQ().isSucceed()) {
                            if (curPage == 1) {
                                adapter.setData(baseModel.getQ().getOrders());
                            } else {
                                adapter.addData(baseModel.getQ().getOrders());
                            }
                            // For example, with a total of 12 and 10 rows per response: page 1
                            // leaves 10 rows, so curPage becomes 2 and load-more stays on; page 2
                            // brings the count to 12, which is not above 12, so load-more is
                            // switched off.
                            if (baseModel.getQ().getTotal() > adapter.getmData().size()) {
                                curPage++;
                                refreshLayout.setEnableLoadmore(true);
                            } else {
                                refreshLayout.setEnableLoadmore(false);
                            }
                        }
                    }
                }));
    }


    @Override
    public void onLeftClick(int pos) {
        OrderItem orderItem = adapter.getmData().get(pos);

        // Status arrives as a string; the left button acts only for 1 (open the cancel screen), 2
        // (delete) and 7 (refuse the refund), and does nothing for the other values.
        switch (orderItem.getStatus()) {
            case "1":
                //取消订单
                HashMap<String, Object> hashMap = new HashMap<>();
                // The cancel screen receives from=1, the row position and the id parsed to int;
                // parseInt throws NumberFormatException if the id is not numeric.
                hashMap.put("from", 1);
                hashMap.put("orderPosition", pos);
                hashMap.put("orderId", Integer.parseInt(orderItem.getId()));
                ActivitySkipUtil.skipAnotherActivity(mActivity, OrderCancelActivity.class, hashMap);

                break;
            case "2":
                requestDelete(pos);
                //删除订单
                break;
            case "3":

                break;
            case "4":


                break;
            case "5":

                break;
            case "6":

                break;
            case "7":
                agreeReturn(false, pos);
                //拒绝退款
                break;
            case "8":

                break;
        }
    }



    @Override
    public void onRightClick(int pos) {
        OrderItem orderItem = adapter.getmData().get(pos);
        // On the right button, only status 3 (open logistics with the id as a string) and 7
        // (accept the refund) do anything.
        switch (orderItem.getStatus()) {
            case "1":


                break;
            case "2":

                break;
            case "3":
                HashMap<String, Object> logisticsParams = new HashMap<>();
                logisticsParams.put("id", orderItem.getId());
                ActivitySkipUtil.skipAnotherActivity(mActivity, LogisticsActivity.class, logisticsParams);
                break;
            case "4":

                break;
            case "5":

                break;
            case "6":

                break;
            case "7":  //同意退款
                agreeReturn(true, pos);
                break;
            case "8":
                break;
        }
    }

    private void agreeReturn(boolean isAgree, int pos) {
        OrderItem orderItem = adapter.getmData().get(pos);

        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        // a is sent as the string 12 to accept or 11 to refuse, along with an OrderUpdate whose id
        // is set from the row.
        if (isAgree) rsaUtil.put("a", "12");
        else rsaUtil.put("a", "11");

        OrderUpdate order = new OrderUpdate();
        order.setId(Integer.parseInt(orderItem.getId()));
        rsaUtil.put("order", order);

        addSubscription(apiService.orderUpdate(rsaUtil.getRequestBody("OrderUpdate", PreUtils.getSessionId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        ResponseExceptionUtil.showError(e);

                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> baseModel) {

                        // The null checks cover a missing body or query; on success the whole list
                        // reloads from page 1 with the progress dialog instead of changing the row
                        // in place, so the row's new status comes from the server.
                        if (baseModel != null && baseModel.getQ() != null && baseModel.getQ().isSucceed()) {
                            curPage = 1;

                            requestData(true);

                        }

                    }
                }));


    }

    private void requestDelete(int position) {
        // Captured before the request so that the removal matches this object even if the list was
        // reloaded in the meantime; if remove returns false, the redraw is skipped.
        final Object item = adapter.getmData().get(position);


        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", 8);
        rsaUtil.put("id", Integer.valueOf(adapter.getmData().get(position).getId()));
        RequestBody doDeleteAction = rsaUtil.getRequestBody("DeleteAction", PreUtils.getSessionId());
        addSubscription(apiService.doDeleteAction(doDeleteAction).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        ResponseExceptionUtil.showError(e);

                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> model) {
                        if (model != null && model.getQ() != null && model.getQ().isSucceed()) {

                            if (adapter.getmData().remove(item))
                                adapter.notifyDataSetChanged();

                        }

                    }
                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(RefreshOrderList refresh) {
        // Delivered on the main thread; any RefreshOrderList post reloads page 1 without the
        // progress dialog.
        curPage = 1;
        requestData(false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
