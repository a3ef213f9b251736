/*
 * Lets a user pick one reason from a fixed list, then closes, cancels or requests a refund for an
 * order with that reason. The from extra picks the list: seller reasons for 1 and buyer reasons
 * for 2. The confirm button routes on from and, for buyers, also on the action extra. Each route
 * sends an OrderUpdate carrying the order id and the chosen reason's id, and on success posts
 * refresh events and finishes the screen.
 */
package jalvalix.angelshop.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.OrderUpdate;
import jalvalix.angelshop.data.entity.Reason;
import jalvalix.angelshop.data.event.RefreshOrderList;
import jalvalix.angelshop.data.event.RefreshWantBuyEvent;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.adapter.BuyerCancelAdapter;
import jalvalix.angelshop.ui.adapter.OnItemClickListener;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择取消订单或退款的原因
 */

public class OrderCancelActivity extends BaseActivity implements OnItemClickListener {


    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Filled once by initReason. The adapter is built over this list, and onItemClick changes each
     * Reason's choose flag before notifying the adapter.
     */
    private List<Reason> reasons = new ArrayList<>();
    BuyerCancelAdapter adapter;
    @Inject
    ApiService apiService;
    /**
     * 1.seller cancel 卖家取消订单
     * 2.buyer 取消订单 退款
     */
    int from;
    int orderPosition;
    /**
     * For buyers, a selects cancelOrder and b selects refundOrder. Any other value makes confirm
     * do nothing.
     */
    String action;
    int orderId;
    /**
     * Index of the picked reason, or -1 until a row is tapped. Confirm is ignored while it is -1.
     */
    int choosePos = -1;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_cancel_buyer;
    }

    @Override
    protected void initView() {
        getActivityComponent().inject(this);
        titleView.setTitleWithLeftClick(R.string.order_reason, finishListener());
        from = getIntent().getExtras().getInt("from");
        from = getIntent().getExtras().getInt("from");
        action = getIntent().getExtras().getString("action");
        // The extra is turned into text and then parsed, so it may arrive as a number or as a
        // numeric string. A missing extra gives the text null, and Integer.valueOf throws
        // NumberFormatException.
        orderId = Integer.valueOf(getIntent().getExtras().get("orderId") + "");
        orderPosition = getIntent().getExtras().getInt("orderPosition");
        // The reasons must exist before the adapter is built over the list.
        initReason();
        adapter = new BuyerCancelAdapter(mActivity, reasons);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
    }

    @Override
    public void initData() {

    }

    /**
     * Builds five reasons, ids 1 to 5, each with English and Chinese text: the seller list for
     * from 1 and the buyer list for from 2. Any other from leaves the list empty, so nothing can
     * be picked.
     */
    private void initReason() {
        switch (from) {
            case 1:
                //seller cancel 卖家取消订单
                reasons.add(new Reason(1, "Items are sold out", "商品已售完"));
                reasons.add(new Reason(2, "Items may not ship to this region", "商品无法邮寄到该区域"));
                reasons.add(new Reason(3, "Customs regulations related issue", "海关条例相关约束"));
                reasons.add(new Reason(4, "Cannot find the item", "无法找到该商品"));
                reasons.add(new Reason(5, "Other", "其他"));
                break;
            case 2:
                //buyer 取消订单
                reasons.add(new Reason(1, "Don't want to buy it anymore", "不想买了"));
                reasons.add(new Reason(2, "Accident order", "意外下单"));
                reasons.add(new Reason(3, "Price is too high", "价格太高"));
                reasons.add(new Reason(4, "Long waiting for items", "漫长的等待"));
                reasons.add(new Reason(5, "Other", "其他"));
                break;
        }
    }


    /**
     * Keeps exactly one reason marked. Every flag is cleared, then the tapped row is set; tapping
     * row 2 after row 0 clears row 0 and marks row 2.
     */
    @Override
    public void onItemClick(View view, int position) {
        choosePos = position;
        for (Reason reason : reasons) {
            if (reason.isChoose()) {
                reason.setChoose(false);
            }
        }

        reasons.get(position).setChoose(true);
        adapter.notifyDataSetChanged();
    }


    @OnClick(R.id.confirm)
    public void onViewClicked() {
        if (choosePos != -1) {
            // From 1 closes the order as the seller. From values other than 1 or 2 send nothing.
            if (from == 1) {
                closeOrder();
            } else if (from == 2) {
                if("a".equals(action)){
                    cancelOrder();
                }else if("b".equals(action)){
                    refundOrder();
                }

            }

        }
    }


    /**
     * Sends OrderUpdate with action code 1 and the reason id as cancelId. Success posts
     * RefreshOrderList and finishes, and failure shows the server's message.
     */
    private void cancelOrder() {
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", "1");
        OrderUpdate orderUpdate = new OrderUpdate();
        orderUpdate.setId(orderId);
        // The reason's id is sent as text, not its list index; picking row 0 of the buyer list
        // sends 1.
        orderUpdate.setCancelId(String.valueOf(reasons.get(choosePos).getId()));
        rsaUtil.put("order", orderUpdate);
        RequestBody requestBody = rsaUtil.getRequestBody("OrderUpdate", PreUtils.getSessionId());
        apiService.orderUpdate(requestBody)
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
                        if (baseModel != null && baseModel.getQ() != null) {
                            if (baseModel.getQ().isSucceed()) {
                                EventBus.getDefault().post(new RefreshOrderList());
                                finish();
                            } else {
                                if (baseModel != null) {
                                    ToastUtil.showShort(baseModel.getQ().getD());
                                }
                            }
                        }

                    }
                });
    }

    /**
     * Same flow as cancelOrder but with action code 10 and the reason id as refundId. Success also
     * posts RefreshWantBuyEvent, so want-buy listeners reload as well as order lists.
     */
    private void refundOrder() {
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", "10");
        OrderUpdate orderUpdate = new OrderUpdate();
        orderUpdate.setId(orderId);
        orderUpdate.setRefundId(String.valueOf(reasons.get(choosePos).getId()));
        rsaUtil.put("order", orderUpdate);
        RequestBody requestBody = rsaUtil.getRequestBody("OrderUpdate", PreUtils.getSessionId());
        apiService.orderUpdate(requestBody)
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
                        if (baseModel != null && baseModel.getQ() != null) {
                            if (baseModel.getQ().isSucceed()) {
                                EventBus.getDefault().post(new RefreshWantBuyEvent());
                                EventBus.getDefault().post(new RefreshOrderList());
                                finish();
                            } else {
                                if (baseModel != null) {
                                    ToastUtil.showShort(baseModel.getQ().getD());
                                }
                            }
                        }

                    }
                });
    }

    /**
     * Uses action code 2 with the reason id as closeId. On success it refreshes order lists and
     * finishes. A failed reply shows nothing and leaves the screen open.
     */
    private void closeOrder() {
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", "2");
        OrderUpdate orderUpdate = new OrderUpdate();
        orderUpdate.setId(orderId);
        orderUpdate.setCloseId(String.valueOf(reasons.get(choosePos).getId()));
        rsaUtil.put("order", orderUpdate);
        RequestBody requestBody = rsaUtil.getRequestBody("OrderUpdate", PreUtils.getSessionId());
        apiService.orderUpdate(requestBody)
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
                        if (baseModel != null && baseModel.getQ() != null) {
                            if (baseModel.getQ().isSucceed()) {
                                EventBus.getDefault().post(new RefreshOrderList());
                                finish();
                            }
                        }

                    }
                });
    }
}
