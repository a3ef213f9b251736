/*
 * Shows one rental order's details and the actions its current status allows. The order id and
 * list position come from the launching intent, and initData loads the details over the injected
 * ApiService and also sends a SwitchAction request. setOrderInfo then fills the views and rewires
 * the four footer buttons and the title's right button from the order's status code. Footer
 * actions either open another screen with a HashMap of extras, or send a DeleteAction or
 * OrderUpdate request that on success finishes the screen or reloads it. EventBus links it to
 * other screens: a code-2 OrderOperationEvent closes it and a PinlunEvent reloads it.
 */
package jalvalix.angelshop.ui.activity.index;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.OrderDetailsBean;
import jalvalix.angelshop.data.entity.OrderOperation;
import jalvalix.angelshop.data.event.OrderOperationEvent;
import jalvalix.angelshop.data.event.PinlunEvent;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.BookSetupActivity;
import jalvalix.angelshop.ui.activity.BuyoutActivity;
import jalvalix.angelshop.ui.activity.LogisticsDetailActivity;
import jalvalix.angelshop.ui.activity.PayOrderActivity;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.activity.discovery.ContactActivity;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.HttpExcUtil;
import jalvalix.angelshop.util.ImageLoaderUtils;
import jalvalix.angelshop.util.NumberUtil;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.ViewUtils;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DingdanxiangqingActivity extends BaseActivity {

    @BindView(R.id.v_bar)
    CustomTitleView titleView;
    @BindView(R.id.fapiao)
    TextView fapiao;
    @BindView(R.id.fuwufei)
    TextView fuwufei;
    @BindView(R.id.shifukuan)
    TextView shifukuan;
    @BindView(R.id.yajin)
    TextView yajin;
    @BindView(R.id.jifen)
    TextView jifen;

    @BindView(R.id.tvfoot)
    TextView tvfoot;
    @BindView(R.id.tvfoot1)
    TextView tvfoot1;
    @BindView(R.id.tvfoot2)
    TextView tvfoot2;
    @BindView(R.id.tvfoot3)
    TextView tvfoot3;
    @BindView(R.id.tv_order_id)
    TextView tv_order_id;
    @BindView(R.id.tv_express_name)
    TextView tv_express_name;
    @BindView(R.id.tv_express_phone)
    TextView tv_express_phone;

    @BindView(R.id.tv_express_address)
    TextView tv_express_address;
    @BindView(R.id.iv_goods)
    ImageView iv_goods;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_goods_spec)
    TextView tv_goods_spec;
    @BindView(R.id.tv_goods_price)
    TextView tv_goods_price;

    @BindView(R.id.tv_goods_num)
    TextView tv_goods_num;
    @BindView(R.id.tv_createtime)
    TextView tv_createtime;
    @BindView(R.id.tv_logistics)
    TextView tv_logistics;

    @BindView(R.id.tv_receive_tip)
    TextView tv_receive_tip;

    @BindView(R.id.tv_state)
    TextView tv_state;

    @BindView(R.id.tv_zuqi)
    TextView tv_zuqi;

    @BindView(R.id.tv_zujin)
    TextView tv_zujin;

    /**
     * Order id taken from the intent extra "id". If the extra is absent it stays -1, and that -1
     * is sent in the detail, switch and delete requests and in the logistics and booking extras.
     */
    private int id = -1;
    /**
     * Shared, mutable argument map. onVievClick clears it, setOrderInfo puts "id", and the
     * status-4 button adds "orderId" and "receiveTime". The comment screen (PingLun) gets its own
     * map holding the order "id".
     */
    HashMap<String, Object> map = new HashMap<>();
    HashMap<String, Object> payMap = new HashMap<>();
    @Inject
    RsaJsonUtil rsaJsonUtil;
    @Inject
    ApiService apiService;
    @Inject
    Context mContext;
    /**
     * List position taken from the intent, -1 if absent. It is only passed on, to PayOrderActivity
     * and in the code-1 event after receipt is confirmed, so the caller can update its row.
     */
    private int position = -1;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_dingdanxiangqing;
    }

    /**
     * ButterKnife installs this as the click listener. A View keeps a single click listener, so
     * any setOrderInfo branch that calls tvfoot3.setOnClickListener replaces it. After that, the
     * tvfoot3 case here no longer fires.
     */
    @OnClick({R.id.rl_address, R.id.tvfoot3})
    public void onVievClick(View view) {
        map.clear();
        switch (view.getId()) {
            case R.id.rl_address:
                map.put("orderId", id);
                ActivitySkipUtil.skipAnotherActivity(this, LogisticsDetailActivity.class, map);
                break;
            case R.id.tvfoot3:

                map.put("id", id);
                ActivitySkipUtil.skipAnotherActivity(this, YuYueActivity.class, map);
                break;
        }
    }

    @Override
    protected void initView() {
        // Registered before any request starts, so PinlunEvent and OrderOperationEvent posts are
        // received while the screen is open. onDestroy undoes this; without it EventBus would keep
        // a reference to the finished activity.
        EventBus.getDefault().register(this);
        titleView.setTitleText("订单详情");
        titleView.setBackClick(finishListener());
        id = getIntent().getIntExtra("id", -1);
        position = getIntent().getIntExtra("position", -1);
    }


    @Override
    public void initData() {
        // Injection must come before getData and switchAction, because both use rsaJsonUtil,
        // apiService and mContext, which are only filled by this call.
        getActivityComponent().inject(this);
        getData();
        // Fire-and-forget: the reply is ignored and only errors are printed.
        switchAction(id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Puts the order id into the injected rsaJsonUtil and posts an OrderDetails request with the
     * session id. The reply is observed on the main thread because setOrderInfo touches views.
     * This also runs again after installation is confirmed and on a PinlunEvent. Each run
     * overwrites texts and listeners but only changes visibility where the matching status branch
     * names a view.
     */
    public void getData() {
        rsaJsonUtil.put("id", id);
        addSubscription(apiService.getOrderDetails(rsaJsonUtil.getRequestBody("OrderDetails", PreUtils.getSessionId(mContext)))//
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())//
                .subscribe(new Observer<OrderDetailsBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the error is shown; the views keep their layout defaults
                        // and the footer keeps its ButterKnife listener.
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(OrderDetailsBean bean) {
                        // Reads the order through getQ().getOrder() with no null checks, so a
                        // reply without them would throw here.
                        setOrderInfo(bean.getQ().getOrder());
                    }
                }));
    }

    private void setOrderInfo(final OrderDetailsBean.QBean.OrderBean bean) {
        // This key is still in the map when the status-4 button adds its own keys, unless
        // onVievClick cleared the map in between.
        map.put("id", bean.getId());//put订单ID

        ViewUtils.setTextView(tv_order_id, ("订单号:") + bean.getOrderNo());
        ViewUtils.setTextView(tv_express_name, bean.getAddress().getConsignee());
        ViewUtils.setTextView(tv_express_phone, bean.getAddress().getMobile());

        StringBuffer sb = new StringBuffer();
        // Region names are joined with no separator and the street is appended. Example: regions
        // "A" and "B" with street "C" display as "ABC".
        for (int j = 0; j < bean.getAddress().getRegionInfo().size(); j++) {
            sb.append(bean.getAddress().getRegionInfo().get(j).getRegion().getName());
        }
        sb.append(bean.getAddress().getStreet());


        ViewUtils.setTextView(tv_express_address, sb.toString());
        ImageLoaderUtils.displayCenterImage(iv_goods, bean.getGoods().getImagePath());
        ViewUtils.setTextView(tv_goods_name, bean.getGoods().getName());
        ViewUtils.setTextView(tv_goods_spec, "规格:" + bean.getGoods().getSpecName());

        // The goods price is formatted and labelled as a yearly price, shown beside the quantity
        // as "x" plus the count.
        ViewUtils.setTextView(tv_goods_price, NumberUtil.getPriceFormat(bean.getGoods().getPrice(), 1) + "/年");
        ViewUtils.setTextView(tv_goods_num, "x" + bean.getQuantity());

        // Statuses 8 and other non-9 codes show the expiry time with the lease length in years.
        // Status 9 replaces this with a bought-out label.
        if (bean.getStatus() == 8) {
            ViewUtils.setTextView(tv_zuqi, bean.getExpireTime() + " (" + bean.getTotalLease() + ("年)"));
        } else if (bean.getStatus() == 9) {
            ViewUtils.setTextView(tv_zuqi, "已买断");

        } else {
            ViewUtils.setTextView(tv_zuqi, bean.getExpireTime() + " (" + bean.getTotalLease() + ("年)"));

        }
        // Invoice type 1 is personal and 2 is company. Any other type leaves the text as the
        // layout set it.
        if(bean.getInvoice().getType()==1){
            fapiao.setText("个人");
        }
        if(bean.getInvoice().getType()==2){
            fapiao.setText("公司");
        }

        // These amounts arrive as strings. Float.parseFloat throws on null or non-numeric text,
        // which would stop setOrderInfo before the status buttons are set.
        tv_zujin.setText(NumberUtil.getPriceFormat(Float.parseFloat(bean.getPrice()), 1));
        fuwufei.setText(NumberUtil.getPriceFormat(Float.parseFloat(bean.getServiceFee()), 1));
        yajin.setText(NumberUtil.getPriceFormat(Float.parseFloat(bean.getDeposit()), 1));
        // Points credit is shown as a negative amount, e.g. "-" followed by the formatted value.
        jifen.setText("-" + NumberUtil.getPriceFormat(Float.parseFloat(bean.getIntegralPrice()), 1));
        shifukuan.setText(NumberUtil.getPriceFormat(Float.parseFloat(bean.getTotal()), 1));

        String str = "";
        // Status codes, going by their labels: 1 awaiting payment, 2 awaiting shipment, 3 awaiting
        // receipt, 4 awaiting installation, 5 installation booked, 6 cancelled, 7 expired, 8
        // leasing, 9 bought out. Any other code leaves str empty and touches no button.
        switch (bean.getStatus()) {
            case 1:
                str = "待付款";
                tvfoot.setText("取消订单");
                // Cancelling an unpaid order uses the same DeleteAction request as deleting a
                // cancelled one in status 6.
                tvfoot.setOnClickListener(v -> requestDelete());
                tvfoot.setVisibility(View.VISIBLE);
                tvfoot3.setText("立刻支付");
                // The lambda captures this bean, so paying always uses the order as last loaded.
                tvfoot3.setOnClickListener(v -> payNow(bean));
                tvfoot3.setVisibility(View.VISIBLE);
                tvfoot1.setVisibility(View.INVISIBLE);
                tvfoot2.setVisibility(View.INVISIBLE);

                break;
            case 2:
                str = "待发货";
                // Turns tvfoot into the contact-support button for statuses 2 to 5.
                showContct();
                tvfoot.setVisibility(View.VISIBLE);
                tvfoot1.setVisibility(View.INVISIBLE);
                tvfoot2.setVisibility(View.INVISIBLE);
                tvfoot3.setVisibility(View.INVISIBLE);
                break;
            case 3:
                str = "待收货";
                showContct();
                tv_receive_tip.setVisibility(View.VISIBLE);
                tvfoot1.setVisibility(View.INVISIBLE);
                tvfoot2.setVisibility(View.INVISIBLE);
                tvfoot3.setText("确认收货");
                // Confirming receipt sends an OrderUpdate and finishes the screen on success,
                // rather than reloading it.
                tvfoot3.setOnClickListener(v -> receiving(bean.getId()));
                tvfoot3.setVisibility(View.VISIBLE);
                break;
            case 4:
                tv_logistics.setVisibility(View.VISIBLE);
                str = "待安装";
                showContct();
                tvfoot1.setVisibility(View.INVISIBLE);
                tvfoot2.setVisibility(View.INVISIBLE);
                tvfoot3.setText("预约安装");
                tvfoot3.setOnClickListener(v -> {
                    // Keys are added to the shared field, not a fresh map, so the booking screen
                    // also gets any key already there. Example: after a load the map holds "id",
                    // so the extras are id, orderId and receiveTime.
                    map.put("orderId", bean.getId());
                    map.put("receiveTime", bean.getReceiveTime());
                    ActivitySkipUtil.skipAnotherActivity(this, BookSetupActivity.class, map);
                });
                tvfoot3.setVisibility(View.VISIBLE);
                break;
            // Status 5 leaves tvfoot1 and tvfoot2 hidden, as the layout has them.
            case 5:
                str = "已预约";
                showContct();
                tvfoot3.setText("确认安装");
                // On success setupFinish reloads the details, so the new status redraws the footer
                // on this same screen.
                tvfoot3.setOnClickListener(v -> setupFinish(position, bean.getId()));
                tvfoot3.setVisibility(View.VISIBLE);
                break;
            // Status 6 relabels tvfoot, which the layout shows.
            case 6:
                str = "已取消";
                tvfoot.setText("删除订单");
                tvfoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestDelete();
                    }
                });
                tvfoot1.setVisibility(View.INVISIBLE);
                tvfoot2.setVisibility(View.INVISIBLE);
                tvfoot3.setVisibility(View.INVISIBLE);
                break;
            case 7:
                str = "已到期";
                tvfoot3.setVisibility(View.INVISIBLE);
                tvfoot1.setVisibility(View.INVISIBLE);
                tvfoot2.setVisibility(View.INVISIBLE);
                tvfoot.setVisibility(View.INVISIBLE);
                break;
            case 8:
                str = "租赁中";
                // Returning the rental passes the whole order bean as the "order" extra.
                tvfoot.setText("退租");
                tvfoot.setOnClickListener(v -> {
                    // This local map shadows the field, so the status-8 and status-9 buttons never
                    // touch the shared map.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("order", bean);
                    ActivitySkipUtil.skipAnotherActivity(mActivity, ReturnActivity.class, map);
                });
                tvfoot.setVisibility(View.VISIBLE);
                tvfoot1.setText("故障报修");
                tvfoot1.setOnClickListener(v -> {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("order", bean);
                    ActivitySkipUtil.skipAnotherActivity(mActivity, RepairActivity.class, map);
                });
                tvfoot1.setVisibility(View.VISIBLE);
                tvfoot2.setText("续租");
                // Renewing and buying out open the same BuyoutActivity; only the "type" extra
                // differs (1 here, 2 for buy-out).
                tvfoot2.setOnClickListener(v -> {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", bean.getId());
                    map.put("type", 1);
                    ActivitySkipUtil.skipAnotherActivity(mActivity, BuyoutActivity.class, map);
                });
                tvfoot2.setVisibility(View.VISIBLE);

                tvfoot3.setText("买断");
                tvfoot3.setOnClickListener(v -> {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", bean.getId());
                    map.put("type", 2);
                    ActivitySkipUtil.skipAnotherActivity(mActivity, BuyoutActivity.class, map);
                });
                tvfoot3.setVisibility(View.VISIBLE);
                break;
            case 9:
                str = "已买断";
                tvfoot3.setVisibility(View.INVISIBLE);
                tvfoot1.setVisibility(View.INVISIBLE);
                tvfoot2.setVisibility(View.INVISIBLE);
                tvfoot.setVisibility(View.INVISIBLE);
                // The literal is the receiver of equals, so a null safeguard type simply leaves
                // the repair button hidden.
                if ("1".equals(bean.getSafeguardType())) {
                    tvfoot3.setText("故障报修");
                    tvfoot3.setOnClickListener(v -> {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("order", bean);
                        ActivitySkipUtil.skipAnotherActivity(mActivity, RepairActivity.class, map);
                    });
                    tvfoot3.setVisibility(View.VISIBLE);
                }
                break;
        }
        ViewUtils.setTextView(tv_state, str);
        // Runs after the status switch, using the same status, to set or clear the title's comment
        // button.
        showComment(bean);

        StringBuffer sb1 = new StringBuffer();
        sb1.append(("支付方式:"));
        String payWay = "";
        // Transfer way "1" is labelled WeChat Pay; every other value is labelled Alipay.
        if (bean.getTransferWay().equals("1")) {
            payWay = ("微信支付");
        } else {
            payWay = ("支付宝");
        }
        sb1.append(payWay);
        sb1.append("\n");
        sb1.append(("\n创建时间:"));
        sb1.append(bean.getAddTime());
        sb1.append("\n");
        // Each optional time is added only when present, with a blank line between entries, so
        // missing times leave no empty label.
        if (StringUtil.isNotEmpty(bean.getPayTime())) {
            sb1.append("\n付款时间;");
            sb1.append(bean.getPayTime());
            sb1.append("\n");
        }
        // The shipping-time line is gated on the shipping company being non-empty, not on the
        // shipping time itself.
        if (StringUtil.isNotEmpty(bean.getShippingCompany())) {
            sb1.append(("\n发货时间:"));
            sb1.append(bean.getShippingTime());
            sb1.append("\n");
        }
        if (StringUtil.isNotEmpty(bean.getReceiveTime())) {
            sb1.append(("\n收货时间:"));
            sb1.append(bean.getReceiveTime());
        }


        ViewUtils.setTextView(tv_createtime, sb1.toString());
    }

    /**
     * Shared by statuses 2 to 5. It relabels tvfoot, replaces its listener and makes it visible.
     */
    private void showContct() {
        tvfoot.setText("联系客服");
        tvfoot.setOnClickListener(v -> ActivitySkipUtil.skipAnotherActivity(mActivity, ContactActivity.class));
        tvfoot.setVisibility(View.VISIBLE);
    }

    /**
     * Uses a separate RsaJsonUtil from getRsaUtil rather than the injected one. It sends action
     * "a" 2 with the order id, then finishes the screen when the server reports success.
     */
    private void requestDelete() {
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();

        rsaUtil.put("a", 2);
        rsaUtil.put("id", id);
        RequestBody doDeleteAction = rsaUtil.getRequestBody("DeleteAction", PreUtils.getSessionId());
        addSubscription(apiService.doDeleteAction(doDeleteAction).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel<BaseQuery>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort("删除失败");

            }

            @Override
            public void onNext(BaseModel<BaseQuery> model) {
                // A null model or Q gives no feedback at all. A non-success reply shows the
                // server's message from getD.
                if (model != null) {

                    if (model.getQ() != null) {
                        if (model.getQ().isSucceed()) {
                            ToastUtil.showShort("删除成功");
                            finish();
                        } else {
                            ToastUtil.showShort(model.getQ().getD());
                        }

                    }
                }


            }
        }));
    }

    public void orderUpdate(final int action, HashMap order) {
        addSubscription(apiService.getOrderDetails(rsaJsonUtil.getRequestBody("OrderDetails", PreUtils.getSessionId(mContext)))//
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())//
                .subscribe(new Observer<OrderDetailsBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(OrderDetailsBean bean) {

                    }
                }));
    }

    /**
     * Sends a SwitchAction request with action 2 and the given id through the injected
     * rsaJsonUtil, the same instance getData filled just before.
     */
    public void switchAction(int id) {
        rsaJsonUtil.put("a", 2);
        rsaJsonUtil.put("id", id);
        addSubscription(apiService.switchAction(rsaJsonUtil.getRequestBody("SwitchAction", PreUtils.getSessionId(mContext)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())//
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        HttpExcUtil.printError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> baseModel) {

                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Code 2 closes this screen. receiving posts that code itself, so this handler also runs
     * alongside its direct finish call; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void operationCallback(OrderOperationEvent event) {
        switch (event.getCode()) {
            case 2:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the payment screen with the order's total string as "allMoney", the id converted to a
     * string as "orderId", and the list position.
     */
    private void payNow(OrderDetailsBean.QBean.OrderBean ordersBean) {
        if (ordersBean == null) {
            return;
        }

        HashMap<String, Object> map = new HashMap<>();

        map.put("allMoney", ordersBean.getTotal());
        map.put("orderId", ordersBean.getId() + "");
        map.put("position", position);
        ActivitySkipUtil.skipAnotherActivity(this, PayOrderActivity.class, map);
    }


    /**
     * Marks the order received. It sends an OrderUpdate with action "a" as the string "2" and an
     * OrderOperation that carries only the order id.
     */
    private void receiving(int orderId) {
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", "2");
        OrderOperation orderOperation = new OrderOperation();
        orderOperation.setOrderId(orderId);
        rsaUtil.put("order", orderOperation);
        apiService.orderUpdate(rsaUtil.getRequestBody("OrderUpdate", PreUtils.getSessionId()))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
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
                                ToastUtil.showShort("确认收货成功");
                                // Code 1 carries the list position, so a list screen can update
                                // that row. Code 2 closes order screens, this one included.
                                EventBus.getDefault().post(new OrderOperationEvent(1, position));
                                EventBus.getDefault().post(new OrderOperationEvent(2));
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * Confirms installation with an OrderUpdate whose action is the string "6". On success it
     * reloads through getData instead of finishing.
     */
    private void setupFinish(int position, int orderId) {
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", "6");
        OrderOperation orderOperation = new OrderOperation();
        orderOperation.setOrderId(orderId);
        rsaUtil.put("order", orderOperation);
        apiService.orderUpdate(rsaUtil.getRequestBody("OrderUpdate", PreUtils.getSessionId()))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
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
                                getData();
                                ToastUtil.showShort("确认安装成功");

                            } else {
                                // A non-success reply shows the server's message; a null model or
                                // Q shows nothing.
                                ToastUtil.showShort(baseModel.getQ().getD());
                            }
                        }
                    }
                });
    }

    /**
     * When the order is not yet commented ("1" marks commented), statuses 4, 5, 7, 8 and 9 get a
     * title button leading to PingLun. Other statuses leave the title's right side as it was.
     */
    private void showComment(final OrderDetailsBean.QBean.OrderBean bean) {
        if (!bean.getIsComment().equals("1")) {
            switch (bean.getStatus()) {
                case 4://待安装
                case 5://已预约
                case 7://已到期
                case 8://租赁中
                case 9://已买断
                    titleView.setRightText("评论");
                    titleView.setRightViewClick(v -> {
                        HashMap<String, Object> commentMap = new HashMap<>();
                        commentMap.put("id", bean.getId());
                        ActivitySkipUtil.skipAnotherActivity(this, PingLun.class, commentMap);
                    });
                    break;
            }

        } else {
            // Clearing both text and click handler hides the comment entry once a reload reports
            // the order as commented.
            titleView.setRightText("");
            titleView.setRightViewClick(null);
        }
    }



    /**
     * A PinlunEvent reloads the details, so showComment runs again with the server's updated
     * comment flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exit(PinlunEvent pinlunEvent) {
        getData();
    }
}
