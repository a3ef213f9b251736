/*
 * Lets the user renew or buy out an existing order. It loads the order's details, shows the goods
 * and its lease options as tags, and recalculates rent, service fee and points deduction as the
 * user changes options. It then submits a new order and moves to payment or to a success screen.
 * initView reads the "id" and "type" extras, and initData must inject rsaJsonUtil and apiService
 * before getData uses them. The loaded order feeds setOrderInfo, which builds the tags that drive
 * setPrice, and pay reads the shared selection fields. EventBus registration in initView is paired
 * with unregistering in onDestroy.
 */
package jalvalix.angelshop.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.OrderDetailsBean;
import jalvalix.angelshop.data.entity.OrderPay;
import jalvalix.angelshop.data.entity.UserDetailsBean;
import jalvalix.angelshop.data.event.OrderOperationEvent;
import jalvalix.angelshop.data.event.UserInfoEvent;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.activity.discovery.PaySucActivity;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.HttpExcUtil;
import jalvalix.angelshop.util.ImageLoaderUtils;
import jalvalix.angelshop.util.NumberUtil;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.ViewUtils;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;
import jalvalix.angelshop.widget.tagflow.TagAdapter;
import jalvalix.angelshop.widget.tagflow.TagFlowLayout;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuyoutActivity extends BaseActivity {
    /**
     * setOrderInfo maps invoice type 1 to FAPIAO_PERSONAGE and any other type to FAPIAO_COMPANY,
     * and pay maps these labels back to 1 and 2.
     */
    public static final String FAPIAO_PERSONAGE = "个人";
    public static final String FAPIAO_COMPANY = "企业";

    /**
     * Values are put into this helper just before getRequestBody builds each request body, in both
     * getData and submitOrder.
     */
    @Inject
    RsaJsonUtil rsaJsonUtil;

    @Inject
    ApiService apiService;

    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_store_num)
    TextView tvStoreNum;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_sold_num)
    TextView tvSoldNum;
    @BindView(R.id.tv_jiageall)
    TextView tvJiageall;
    @BindView(R.id.fuwufei)
    TextView fuwufei;
    @BindView(R.id.cb_jifen)
    CheckBox cb_jifen;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.fapiao)
    TextView fapiao;
    @BindView(R.id.rv_fapiao)
    RelativeLayout rvFapiao;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout llBottomLayout;
    @BindView(R.id.fl_layout1)
    TagFlowLayout flLayout1;
    @BindView(R.id.fl_layout2)
    TagFlowLayout flLayout2;
    @BindView(R.id.tv_maintenance)
    TextView tv_maintenance;
    @BindView(R.id.tv1)
    TextView tv1;

    /**
     * Order id from the "id" extra, or -1 if absent; getData sends it to load the details.
     */
    private int id = -1;
    /**
     * 1 shows the renewal title and 2 the buyout title; only 2 preselects the buyout option in
     * setOrderInfo.
     */
    private int type = -1;
    /**
     * Stays null until the details load; pay and setPrice do nothing while it is null.
     */
    private OrderDetailsBean.QBean.OrderBean order = null;
    private String fapiaoType;
    private String fapiaotaitou;
    private String nashuihao;
    /**
     * The user's full points balance; setPrice caps a local copy, so this value never shrinks.
     */
    private float totalIntegral = 0;
    /**
     * The lease option currently selected in flLayout1; its price, service fee and year drive
     * setPrice.
     */
    private OrderDetailsBean.QBean.OrderBean.GoodsBean.SpecsBean.SonSpecsBean sonSpecs;
    /**
     * Index of the option selected when the tags are first built; stays 0 unless a buyout option
     * is found.
     */
    private int reletPosition = 0;

    /**
     * 0 when no maintenance choice applies, otherwise 1 or 2 for the first or second maintenance
     * tag; pay sends it only when non-zero.
     */
    int maintenance = 0;

    private List<OrderDetailsBean.QBean.OrderBean.GoodsBean.SpecsBean.SonSpecsBean> sonSpecsBeanList = new ArrayList<>();

    /**
     * Name of the lease option that marks a buyout; selecting it shows the maintenance choice and
     * switches setPrice to the buyout formula.
     */
    private final String leastType = "买断";
    /**
     * Labels for flLayout2; position 0 maps to maintenance 1 and position 1 to maintenance 2.
     */
    List<String> mMaintenanceList = Arrays.asList("平台维护", "自维护");

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_buyout;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        id = getIntent().getIntExtra("id", -1);
        type = getIntent().getIntExtra("type", -1);

        switch (type) {
            case 1:
                titleView.setTitleWithLeftClick("续租", v -> finish());
                break;
            case 2:
                titleView.setTitleWithLeftClick("买断", v -> finish());
                break;
        }

    }

    @Override
    public void initData() {
        // Must run before getData, which uses both injected fields.
        getActivityComponent().inject(this);

        getData();
    }

    @OnClick({R.id.rv_fapiao, R.id.tv_pay})
    void click(View view) {
        switch (view.getId()) {
            case R.id.rv_fapiao://发票信息
                ActivitySkipUtil.skipAnotherActivity(this, FapiaoActivity.class);
                break;
            case R.id.tv_pay://下单
                pay();
                break;
        }
    }

    private String chooseLease = "";
    private String chooseMaintenance = "";

    /**
     * Does nothing until order and sonSpecs are set, which happens when the details load. Points
     * use is sent as 1 when checked and 2 otherwise. If no invoice type was chosen, an empty
     * invoice map is sent.
     */
    private void pay() {
        if (order == null || sonSpecs == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", order.getId());
        map.put("sonSpecId", sonSpecs.getId());
        map.put("quantity", order.getQuantity());
        // maintenance is 0 unless the buyout option is selected, so other options send no
        // maintenance key.
        if (maintenance != 0) {
            map.put("maintenance", maintenance);
        }

        int isUseIntegral = cb_jifen.isChecked() ? 1 : 2;
        map.put("isUseIntegral", isUseIntegral);

        HashMap<String, Object> invoice = new HashMap<>();
        if (FAPIAO_PERSONAGE.equals(fapiaoType)) {
            invoice.put("type", 1);
            invoice.put("title", fapiaotaitou);
        } else if (FAPIAO_COMPANY.equals(fapiaoType)) {
            invoice.put("type", 2);
            invoice.put("title", fapiaotaitou);
            invoice.put("code", nashuihao);
        }
        map.put("invoice", invoice);

        // Action 2 is sent as "a" in the OrderSubmit request.
        submitOrder(2, map);
    }

    /**
     * Puts the action and the order map into rsaJsonUtil and sends an OrderSubmit request with the
     * session id. The request runs on the io scheduler and its result is handled on the main
     * thread; errors are only printed.
     */
    public void submitOrder(int action, HashMap<String, Object> order) {
        rsaJsonUtil.put("a", action);
        rsaJsonUtil.put("order", order);
        addSubscription(apiService.submitOrder(rsaJsonUtil.getRequestBody("OrderSubmit", PreUtils.getSessionId(this)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<OrderPay>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        HttpExcUtil.printError(e);
                    }

                    @Override
                    public void onNext(BaseModel<OrderPay> baseModel) {
                        if (baseModel == null || baseModel.getQ() == null) {
                            return;
                        }
                        // An S of "0" means success; otherwise the message in D is shown.
                        if ("0".equals(baseModel.getQ().getS())) {
                            // When payment is needed, PayOrderActivity gets totalPrice (already
                            // reduced by any points) with the new and old order ids, and this
                            // screen stays open.
                            if (baseModel.getQ().getisNeedPay() == 1) {//需要支付
                                HashMap<String, Object> map = new HashMap<>();//参数请求
                                if (baseModel.getQ() != null) {
                                    map.put("allMoney", String.valueOf(totalPrice));
                                    map.put("orderId", baseModel.getQ().getId());
                                    map.put("oldOrderId", BuyoutActivity.this.order.getId());
                                    map.put("isNeedPay",baseModel.getQ().getisNeedPay());
                                }
                                ActivitySkipUtil
                                        .skipAnotherActivity(BuyoutActivity.this, PayOrderActivity.class, map);
                            } else {
                                // Code 2 also reaches operationCallback here, which finishes this
                                // screen as well; UserInfoEvent(1) is posted alongside it.
                                EventBus.getDefault().post(new OrderOperationEvent(2));
                                EventBus.getDefault().post(new UserInfoEvent(1));
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("orderId", String.valueOf(BuyoutActivity.this.order.getId()));
                                ActivitySkipUtil.skipAnotherActivity(BuyoutActivity.this, PaySucActivity.class, map);
                                finish();
                            }
                        } else {
                            ToastUtil.showShort(baseModel.getQ().getD());
                        }
                    }
                }));
    }

    /**
     * Loads the order named by id. On success the order is stored and the screen is filled in; any
     * exception while filling is caught and printed, which can leave the screen half filled.
     */
    public void getData() {
        rsaJsonUtil.put("id", id);
        addSubscription(apiService.getOrderDetails(rsaJsonUtil.getRequestBody("OrderDetails", PreUtils.getSessionId(BuyoutActivity.this)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderDetailsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(OrderDetailsBean bean) {
                        if (bean == null || bean.getQ() == null) {
                            return;
                        }
                        if ("0".equals(bean.getQ().getS())) {
                            // Stored before setOrderInfo runs, because setPrice returns early
                            // while order is null.
                            order = bean.getQ().getOrder();
                            try {
                                setOrderInfo(bean.getQ().getOrder());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.showShort(bean.getQ().getD());
                        }

                    }
                }));
    }

    /**
     * 设置订单信息
     *
     * @param order 订单信息
     */
    private void setOrderInfo(OrderDetailsBean.QBean.OrderBean order) {
        // Fills the goods views, builds the lease and maintenance tags, restores any saved invoice
        // and shows the points, then prices the order once.
        if (order != null) {

            ImageLoaderUtils.displayCenterImage(ivGoods, order.getGoods().getImagePath());
            ViewUtils.setTextView(tvGoodsName, order.getGoods().getName());
            ViewUtils.setTextView(tvStoreNum, "规格:" + order.getGoods().getSpecName());
            ViewUtils.setTextView(tvGoodsPrice, NumberUtil.getPriceFormat(order.getGoods().getPrice(), 1) + "/年");
            ViewUtils.setTextView(tvSoldNum, "x" + order.getQuantity());


            // Only the first spec's sub-options become lease tags, so the goods must have at least
            // one spec. For example, options "A", "买断" give tags at positions 0 and 1.
            sonSpecsBeanList.addAll(order.getGoods().getSpecs().get(0).getSonSpecs());

            // For a buyout, the first option named leastType is preselected; if none matches,
            // position 0 stays selected.
            if (type == 2) {
                for (int i = 0; i < sonSpecsBeanList.size(); i++) {
                    if (leastType.equals(sonSpecsBeanList.get(i).getName())) {
                        reletPosition = i;
                        break;
                    }
                }
            }

            // setLease runs first and sets sonSpecs, which setPrice needs. Its tag click also
            // calls flLayout2.getAdapter(), which is set only by setMaintenance.
            setLease();
            setMaintenance();
            if (order.getInvoice() != null) {
                fapiaoType = order.getInvoice().getType() == 1 ? FAPIAO_PERSONAGE : FAPIAO_COMPANY;
                ViewUtils.setTextView(fapiao, fapiaoType);
                fapiaotaitou = order.getInvoice().getTitle();
                nashuihao = order.getInvoice().getCode();
                ViewUtils.setTextView(fapiao, fapiaoType);
            }
            // The user record is read from stored preferences; this text shows the full balance
            // until setPrice rewrites it with the capped amount.
            UserDetailsBean.QBean.UserBean user = PreUtils.getUserInfo(this);
            totalIntegral = user.getTotalIntegral();
            String jifen = NumberUtil.getIntegralFormat(totalIntegral, 1);
            ViewUtils.setTextView(tvJifen,
                    "可用" + jifen + "积分抵扣租金" + jifen + "元");
            // Toggling the points box reprices the order, so the deduction is added or removed at
            // once.
            cb_jifen.setOnCheckedChangeListener((arg0, arg1) -> {
                setPrice();
            });
            setPrice();

        }
    }

    /**
     * Resets maintenance, hides the maintenance views and selects the option at reletPosition. A
     * tag click switches sonSpecs, shows the maintenance choice with maintenance 1 only for the
     * buyout option, reprices, and resets the maintenance tag to the first one.
     */
    private void setLease() {
        maintenance = 0;
        tv_maintenance.setVisibility(View.GONE);
        flLayout2.setVisibility(View.GONE);
        tv1.setVisibility(View.GONE);
        sonSpecs = sonSpecsBeanList.get(reletPosition);
        flLayout1.setOnTagClickListener((view, position, parent) -> {
            sonSpecs = sonSpecsBeanList.get(position);
            if (leastType.equals(sonSpecs.getName())) {
                tv_maintenance.setVisibility(View.VISIBLE);
                flLayout2.setVisibility(View.VISIBLE);
                maintenance = 1;
            } else {
                maintenance = 0;
                tv_maintenance.setVisibility(View.GONE);
                flLayout2.setVisibility(View.GONE);
                tv1.setVisibility(View.GONE);
            }
            setViewData();
            // Resets flLayout2 to its first tag so the selection matches maintenance 1, which was
            // set above for a buyout.
            flLayout2.getAdapter().setSelectedList(0);
            return true;
        });
        // Only one lease option can be selected at a time.
        flLayout1.setMaxSelectCount(1);
        flLayout1.setAdapter(new TagAdapter<OrderDetailsBean.QBean.OrderBean.GoodsBean.SpecsBean.SonSpecsBean>(sonSpecsBeanList) {
            @Override
            public View getView(FlowLayout parent, int position,
                                OrderDetailsBean.QBean.OrderBean.GoodsBean.SpecsBean.SonSpecsBean specsBean) {
                View view = LayoutInflater.from(BuyoutActivity.this)
                        .inflate(R.layout.item_speci_choose, flLayout2, false);
                TextView tv_speci = (TextView) view.findViewById(R.id.tv_speci);
                ViewUtils.setTextView(tv_speci, specsBean.getName());
                chooseLease = specsBean.getName();
                // Each tag render also reprices the order, so the price is recomputed while the
                // tags are drawn.
                setViewData();
                return view;
            }
        });
        flLayout1.getAdapter().setSelectedList(reletPosition);
        // For a buyout, the preselected option gets the same visibility and maintenance setup as a
        // click on it.
        if (type == 2) {
            sonSpecs = sonSpecsBeanList.get(reletPosition);
            if (leastType.equals(sonSpecs.getName())) {
                tv_maintenance.setVisibility(View.VISIBLE);
                flLayout2.setVisibility(View.VISIBLE);
                maintenance = 1;
            } else {
                maintenance = 0;
                tv_maintenance.setVisibility(View.GONE);
                flLayout2.setVisibility(View.GONE);
                tv1.setVisibility(View.GONE);
            }
            setViewData();
        }
    }

    /**
     * Tag 0 sets maintenance 1 and tag 1 sets maintenance 2, then the order is repriced.
     */
    private void setMaintenance() {

        flLayout2.setOnTagClickListener((view, position, parent) -> {
            if (position==0){
                maintenance = 1;
            }else if (position==1){
                maintenance = 2;
            }
            setViewData();
            return true;
        });
        flLayout2.setMaxSelectCount(1);
        flLayout2.setAdapter(new TagAdapter<String>(mMaintenanceList) {
            @Override
            public View getView(FlowLayout parent, int position,
                                String s) {
                View view = LayoutInflater.from(BuyoutActivity.this)
                        .inflate(R.layout.item_speci_choose, flLayout1, false);
                TextView tv_speci = (TextView) view.findViewById(R.id.tv_speci);
                ViewUtils.setTextView(tv_speci, s);
                chooseMaintenance = s;
                return view;
            }
        });
        // Preselects the first tag, which matches the maintenance value 1 set when a buyout option
        // is chosen.
        flLayout2.getAdapter().setSelectedList(0);
    }

    private void setViewData() {
        setPrice();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 101 with result code 2 carries invoice data; the three extras feed the
        // invoice map that pay builds.
        if (requestCode != 101 || resultCode != 2) {
            return;
        }
        fapiaoType = data.getStringExtra("fapiao");
        fapiaotaitou = data.getStringExtra("fapiaotaitou");
        nashuihao = data.getStringExtra("nashuihao");
        ViewUtils.setTextView(fapiao, fapiaoType);
    }

    /**
     * rent and serviceFee feed the price views, and totalPrice is also sent as allMoney by
     * submitOrder.
     */
    private float rent = 0;//续租金额
    private float serviceFee = 0;
    private float totalPrice = 0;

    /**
     * Prices the selected option for the order's quantity, then caps and applies points. The
     * price, service fee and year strings must parse as numbers. For a non-buyout option with
     * price 100, quantity 2, fee 10 and year 3, rent is 200, the service fee is 60 and the total
     * is 260.
     */
    private void setPrice() {
        if (order != null) {
            int num = order.getQuantity();

            // For a buyout there is no service fee, and rent is half of price times quantity only
            // when getTotalLease() is below 2. For example, price 300, quantity 2 and total lease
            // 1 give 300; a total lease of 2 gives 0.
            if (leastType.equals(sonSpecs.getName())) {
                rent = 0;
                serviceFee = 0;
                if (order.getTotalLease() < 2) {
                    rent = (Float.parseFloat(sonSpecs.getPrice()) * num)/2;
                }
            } else {
                rent = (Float.parseFloat(sonSpecs.getPrice()) * num);
                serviceFee = (Float.parseFloat(sonSpecs.getServiceFee()) * num) * Integer.parseInt(sonSpecs.getYear());
            }

            totalPrice = rent + serviceFee;

            // Points are capped at the total. For example, 500 points against 260 shows and
            // deducts 260. totalIntegral keeps the user's full points for later recalculations.
            float integral = totalIntegral;
            if (integral > totalPrice) {
                ViewUtils.setTextView(tvJifen,
                        "可用" + totalPrice + "积分抵扣租金" + totalPrice + "元");
                integral = totalPrice;
            } else {
                String jifen = NumberUtil.getIntegralFormat(totalIntegral, 1);
                ViewUtils.setTextView(tvJifen,
                        "可用" + jifen + "积分抵扣租金" + jifen + "元");
            }
            // Points are subtracted one for one from the total only when the box is checked; for
            // example, 260 with 100 points pays 160.
            if (cb_jifen.isChecked()) {
                totalPrice = totalPrice - integral;

            }
            ViewUtils.setTextView(tvJiageall, NumberUtil.getPriceFormat(rent, 1));
            ViewUtils.setTextView(fuwufei, NumberUtil.getPriceFormat(serviceFee, 1));
            ViewUtils.setTextView(tvAllMoney, "实付款: " + NumberUtil.getPriceFormat(totalPrice, 1));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so events stop reaching this screen once it is
        // destroyed.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Code 2 closes this screen; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void operationCallback(OrderOperationEvent event) {
        switch (event.getCode()) {
            case 2:
                finish();
                break;
        }
    }
}
