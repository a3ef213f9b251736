/*
 * Shows a user's orders for one status in a refreshable list and lets the user act on each order.
 * Pull-to-refresh and load-more both ask the presenter for data with the current status. clearList
 * empties the shared list and loadSuccess appends the delivered rows. The two adapter callbacks
 * branch on each order's numeric status: they either open another screen or send an update or
 * delete request, and remove the row once the server reports success. The fragment also receives
 * operation events on the event bus between registration in initView and unregistration in
 * onDestroy.
 */
package jalvalix.angelshop.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.OrderListBean;
import jalvalix.angelshop.data.entity.OrderOperation;
import jalvalix.angelshop.data.event.OrderOperationEvent;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.OrderListPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.BookSetupActivity;
import jalvalix.angelshop.ui.activity.BuyoutActivity;
import jalvalix.angelshop.ui.activity.LogisticsDetailActivity;
import jalvalix.angelshop.ui.activity.PayOrderActivity;
import jalvalix.angelshop.ui.adapter.MyBoughtAdapter;
import jalvalix.angelshop.ui.contract.OrderListContract;
import jalvalix.angelshop.ui.fragment.base.MvpBaseFragment;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.LogUtil;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderListFragment extends MvpBaseFragment<OrderListPresenter> implements
        OrderListContract.View, MyBoughtAdapter.Callback
{
    /**
     * Bundle key written by newInstance and read back by parseArguments for the status filter.
     */
    private static final String ORDER_STATUS = "order_status";

    @Inject
    ApiService apiService;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MyBoughtAdapter adapter = null;
    private Boolean refreshing = false;
    /**
     * Status filter sent with every presenter request; it stays 0 when no arguments were supplied.
     */
    private int status = 0;

    /**
     * The adapter holds this same list instance, so every add, clear or remove here must be
     * followed by a notify call for the view to match.
     */
    private List<OrderListBean.QBean.OrdersBean> list = new ArrayList<>();

    @Inject
    public OrderListFragment()
    {

    }

    @Override
    protected int provideContentViewId()
    {
        return R.layout.fragment_order_list;
    }

    /**
     * Stores the status in the fragment arguments rather than a field, so the value is still there
     * when the framework recreates the fragment.
     */
    public static OrderListFragment newInstance(int status)
    {
        OrderListFragment f = new OrderListFragment();
        // Supply the order status as an argument.
        Bundle args = new Bundle();
        args.putInt(ORDER_STATUS, status);
        f.setArguments(args);
        return f;
    }

    private void parseArguments()
    {
        // 获得传来的参数
        Bundle bundle = getArguments();
        // Without arguments, status keeps its default of 0.
        if (bundle != null)
        {
            status = bundle.getInt(ORDER_STATUS);
            LogUtil.d("status:" + status);
        }
    }

    @Override
    protected void initView()
    {
        // Pairs with the unregister in onDestroy; operationCallback only receives events while
        // registered.
        EventBus.getDefault().register(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new MyBoughtAdapter(getActivity(), list, this);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(layout ->
        {
            // A refresh re-enables load-more in case an earlier page run had marked it finished;
            // the boolean passed below is true for a refresh and false for load-more.
            refreshLayout.setLoadmoreFinished(false);
            mPresenter.getData(status, true);
        });
        refreshLayout.setOnLoadmoreListener(layout ->
        {
            mPresenter.getData(status, false);
        });

        // Arguments are read before autoRefresh below, because the refresh listener reads status
        // when it fires.
        parseArguments();

        // Fires the refresh listener without a user pull, so the first page loads as soon as the
        // view is set up.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initInject()
    {
        // Fills apiService and mPresenter through the fragment component.
        getFragmentComponent().inject(this);
    }

    @Override
    public void loadSuccess(List<OrderListBean.QBean.OrdersBean> ordersBeans)
    {
        // The same callback answers both refresh and load-more requests, so both indicators are
        // stopped.
        refreshing = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();


        // Rows are appended, never replaced, so a refresh shows only new rows if the list was
        // emptied through clearList first.
        list.addAll(ordersBeans);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadFail(String error)
    {

    }

    @Override
    public void clearList()
    {
        if (null != list)
        {
            list.clear();
        }
    }

    @Override
    public void refreshFinish()
    {

    }

    @Override
    public void showLoadingDialog(String msg)
    {

    }

    @Override
    public void closeLoadingDialog()
    {

    }


    //回调接口
    @Override
    public void onclick(int position, OrderListBean.QBean.OrdersBean item)
    {
        // The status arrives as a string and is parsed before switching; statuses with no case do
        // nothing.
        int status = Integer.parseInt(item.getStatus());
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", item.getId());
        switch (status)
        {
            case 3:
                //查看物流
                ActivitySkipUtil.skipAnotherActivity(getActivity(), LogisticsDetailActivity.class, map);
                break;
            case 8:
                //查看租赁
                HashMap<String, Object> renewMap = new HashMap<>();
                renewMap.put("id", item.getId());
                renewMap.put("type", 1);
                ActivitySkipUtil.skipAnotherActivity(getActivity(), BuyoutActivity.class, renewMap);
                break;
        }

    }

    @Override
    public void onclick2(int position, OrderListBean.QBean.OrdersBean item)
    {
        int status = Integer.parseInt(item.getStatus());
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", item.getId());
        // Statuses 3 and 5 both post to the OrderUpdate endpoint with actions "2" and "6", status
        // 6 uses the separate delete endpoint, and the rest only navigate.
        switch (status)
        {
            case 1:
                //付款
                payNow(item);
                break;
            case 3:
                //确认收货
                receiving(position, item.getId());
                break;
            case 4:
                //预约寄回时间
                map.put("receiveTime", item.getReceiveTime());
                ActivitySkipUtil.skipAnotherActivity(getActivity(), BookSetupActivity.class, map);
                break;
            case 5:
                //回寄完成
                setupFinish(position, item.getId());
                break;
            case 6:
                //删除订单
                doDeleteAction(position, item.getId());
                break;
            case 8:
                //立即买断
                HashMap<String, Object> renewMap = new HashMap<>();
                renewMap.put("id", item.getId());
                renewMap.put("type", 2);
                ActivitySkipUtil.skipAnotherActivity(getActivity(), BuyoutActivity.class, renewMap);
                break;
        }
    }

    private void payNow(OrderListBean.QBean.OrdersBean item)
    {
        if (item != null)
        {
            HashMap<String, Object> map = new HashMap<>();
            // orderId is passed as a string here, while the other navigation maps pass the id as
            // returned by getId.
            map.put("allMoney", item.getTotalPrice());
            map.put("orderId", item.getId() + "");
            ActivitySkipUtil.skipAnotherActivity(getActivity(), PayOrderActivity.class, map);
        }
    }


    private void receiving(int position, int orderId)
    {
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", "2");
        // The row object is captured now so the success callback removes that exact order, even if
        // positions shift while the request is in flight.
        final OrderListBean.QBean.OrdersBean target = list.get(position);
        OrderOperation orderOperation = new OrderOperation();
        orderOperation.setOrderId(orderId);
        rsaUtil.put("order", orderOperation);
        // Packs action "2" and the order id into a request body tagged OrderUpdate together with
        // the stored session id.
        RequestBody receivingAction = rsaUtil.getRequestBody("OrderUpdate", PreUtils.getSessionId());

        // The request runs on the io scheduler and results arrive on the main thread, where the
        // list and adapter can be changed.
        apiService.orderUpdate(receivingAction)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseModel<BaseQuery>>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> baseModel)
                    {

                        // Only a non-null body whose q reports success removes the row. A refusal
                        // leaves the row with no message, and transport errors go to showError.
                        if (null != baseModel && null != baseModel.getQ() &&
                                baseModel.getQ().isSucceed())
                        {
                            list.remove(target);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });


    }

    /**
     * 完成回寄
     *
     * @param position
     * @param orderId
     */
    private void setupFinish(int position, int orderId)
    {
        // Captured before the request, as in receiving, so the later removal targets this order
        // and not whatever sits at the position then.
        final OrderListBean.QBean.OrdersBean target = list.get(position);
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        // Same OrderUpdate endpoint and body shape as receiving, but with action "6".
        rsaUtil.put("a", "6");
        OrderOperation orderOperation = new OrderOperation();
        orderOperation.setOrderId(orderId);
        rsaUtil.put("order", orderOperation);
        RequestBody receivingAction = rsaUtil.getRequestBody("OrderUpdate", PreUtils.getSessionId());

        apiService.orderUpdate(receivingAction)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseModel<BaseQuery>>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> baseModel)
                    {

                        if (null != baseModel && null != baseModel.getQ() &&
                                baseModel.getQ().isSucceed())
                        {
                            list.remove(target);
                            adapter.notifyDataSetChanged();
                            // Unlike receiving, success here also shows the server's d text.
                            ToastUtil.showShort(baseModel.getQ().getD());
                        }
                    }
                });


    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void operationCallback(OrderOperationEvent event)
    {
        // Code 2 removes the row at the event's position. A position of -1 leaves the list
        // unchanged, and other codes are ignored.
        int code = event.getCode();
        switch (code)
        {
            case 2:
                if (event.getPosition() != -1)
                {
                    // Removal is by index, so the event's position must still match the current
                    // list contents.
                    list.remove(event.getPosition());
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Unlike OrderUpdate, "a" is put as an int here. A server refusal shows its message; transport
     * errors are shown as well.
     */
    public void doDeleteAction(int position, int id)
    {
        // Captured before the request so the success callback removes this order even if the list
        // changes in the meantime.
        final OrderListBean.QBean.OrdersBean target = list.get(position);
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", 2);
        rsaUtil.put("id", id);

        // Uses the doDeleteAction tag and endpoint instead of OrderUpdate, with the order id keyed
        // as "id".
        RequestBody doDeleteAction = rsaUtil.getRequestBody("doDeleteAction", PreUtils.getSessionId());

        apiService.doDeleteAction(doDeleteAction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<BaseQuery>>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> baseModel)
                    {
                        // A null body or null q is ignored without any message.
                        if (null != baseModel && null != baseModel.getQ())
                        {
                            if (baseModel.getQ().isSucceed())
                            {
                                list.remove(target);
                                adapter.notifyDataSetChanged();
                                ToastUtil.showShort("删除成功");
                            } else
                            {
                                ToastUtil.showShort(baseModel.getQ().getD());
                            }

                        }
                    }
                });
    }
}
