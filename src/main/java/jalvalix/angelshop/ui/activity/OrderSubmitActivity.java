/*
 * Shows an order confirmation screen for one son spec of a good, computes rent, service fee,
 * deposit and the points deduction, and submits the order through the presenter. initView reads
 * the spec, quantity and maintenance from the intent and fills the views, then calls setPrice
 * before showJifen. initData asks the presenter for addresses, and loadSucaddress preselects the
 * default one. The count buttons, the points checkbox and the spec popup each rerun setPrice,
 * which rebuilds every total. The pay button sends a map to submitOrder, and loadSucOrder forwards
 * the returned order to PayOrderActivity.
 */
package jalvalix.angelshop.ui.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Address;
import jalvalix.angelshop.data.entity.AddressListBean;
import jalvalix.angelshop.data.entity.Good;
import jalvalix.angelshop.data.entity.Order;
import jalvalix.angelshop.data.entity.OrderPay;
import jalvalix.angelshop.data.event.OrderOperationEvent;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.OrderSubmitPresenter;
import jalvalix.angelshop.ui.activity.base.BaseActivityView;
import jalvalix.angelshop.ui.activity.mine.setting.AddressListActivity;
import jalvalix.angelshop.ui.adapter.SpeciGoodsAdapter;
import jalvalix.angelshop.ui.contract.OrderSubmitContract;
import jalvalix.angelshop.ui.popup.ChooseGoodsLeasePop;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.ImageLoaderUtils;
import jalvalix.angelshop.util.NumberUtil;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.ViewUtils;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.util.pre.PreferencesUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderSubmitActivity extends BaseActivityView<OrderSubmitPresenter> implements OrderSubmitContract.View {
    /**
     * Both labels are matched against the "fapiao" extra from the invoice result. FAPIAO_PERSONAGE
     * maps to invoice type 1 and FAPIAO_COMPANY to type 2 in the pay request.
     */
    public static final String FAPIAO_COMPANY = "企业";
    public static final String FAPIAO_PERSONAGE = "个人";
    @BindView(R.id.v_bar)
    CustomTitleView v_bar;
    @BindView(R.id.rl_choose_address)
    RelativeLayout rlChooseAddress;
    @BindView(R.id.tv_man)
    TextView tv_man;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rl_address_info)
    RelativeLayout rlAddressInfo;
    @BindView(R.id.iv_goods)
    ImageView iv_goods;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_goods_jiage)
    TextView tv_goods_jiage;
    @BindView(R.id.tv_jiage)
    TextView tv_jiage;
    @BindView(R.id.tv_zuqi)
    TextView tv_zuqi;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_jiageall)
    TextView tv_jiageall;
    @BindView(R.id.fuwufei)
    TextView fuwufei;
    @BindView(R.id.yajin)
    TextView yajin;
    @BindView(R.id.cb_jifen)
    CheckBox cb_jifen;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;
    @BindView(R.id.fapiao)
    TextView fapiao;
    @BindView(R.id.tv_all_money)
    TextView tv_all_money;
    /**
     * Invoice title and tax code from the invoice result; the tax code is sent only for the
     * company type.
     */
    private String fapiaotaitou;
    private String nashuihao;
    private DecimalFormat df = new DecimalFormat("#0.00");
    private Good good;
    private String name = "";
    /**
     * Quantity shown in tv_count. It starts from the intent's "quantity" extra and never drops
     * below 1 through the minus button.
     */
    private int count = 1;
    private int goodId;
    private BigDecimal allMoney;
    private float money = 0f;
    private String orderId = "";
    private String offerId = "";
    private String total = "";
    /**
     * Zero means no address is chosen yet, and the pay button refuses to submit until
     * loadSucaddress or an address result sets it.
     */
    private int addressId = 0;
    private Order order;
    private String fapiaoType = "";
    /**
     * Created on first use in showChooseGoodsPop and then kept for the life of the screen.
     */
    private ChooseGoodsLeasePop chooseGoodsPop = null;
    private Good.SpecsBean spec = null;

    // 总租金
    private float rent = 0;
    // 服务费
    private float serviceFee = 0;
    // 押金
    private float cashPledge = 0;
    // 总价
    private float totalPrice = 0;
    private int action;
    private String goodsName;
    private List<Good.SpecsBean.SonSpecsBean> specsBeanList;
    private Good.SpecsBean.SonSpecsBean sonSpecs;
    private HashMap<String, Object> buyTypeMap;
    private SpeciGoodsAdapter speciGoodsAdapter;
    private BigDecimal myajin;
    private BigDecimal mfuwufei;
    private BigDecimal jiage;
    /**
     * Maintenance option from the intent or the spec popup; zero leaves the field out of the order
     * request.
     */
    private int maintenance;
    private Address address;
    /**
     * Points the user can spend, read from the saved user info and capped to the total in
     * showJifen. setPrice subtracts no more than the current total.
     */
    private float integral = 0;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_submit;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on resultCode alone, so any result with code 1 is taken as a chosen address
        // whatever request started it. It fills the address rows and swaps the choose prompt for
        // them.
        switch (resultCode) {
            case 1://选择地址
                addressId = data.getIntExtra("id", 0);
                ViewUtils.setTextView(tv_man, data.getStringExtra("consignee"));
                ViewUtils.setTextView(tv_phone, data.getStringExtra("mobile"));
                ViewUtils.setTextView(tv_address, data.getStringExtra("regionInfo"));
                rlAddressInfo.setVisibility(View.VISIBLE);
                rlChooseAddress.setVisibility(View.GONE);
                break;
        }

        // The invoice choice arrives with request 101 and result 2. The label shown is the type
        // string itself, which later picks the invoice type in the pay request.
        if (requestCode == 101 && resultCode == 2 && data != null) {
            fapiaoType = data.getStringExtra("fapiao");
            fapiaotaitou = data.getStringExtra("fapiaotaitou");
            nashuihao = data.getStringExtra("nashuihao");
            ViewUtils.setTextView(fapiao, fapiaoType);
        }
    }

    @OnClick({R.id.rv_fapiao, R.id.rl_address, R.id.rl_lease, R.id.tv_pay, R.id.tv_reduce, R.id.tv_plus})
    void onClick(View view) {
        switch (view.getId()) {
            // There is no upper bound. The text is written before setPrice because setPrice reads
            // the quantity back from tv_count.
            case R.id.tv_plus:
                count++;
                ViewUtils.setTextView(tv_count, count + "");
                setPrice();
                break;
            case R.id.tv_reduce:
                // Quantity stays at least 1, and setPrice still runs, so the display is redrawn
                // even when nothing changed.
                if (count > 1) count--;
                ViewUtils.setTextView(tv_count, count + "");
                setPrice();
                break;
            case R.id.rl_lease:
                showChooseGoodsPop();
                break;
            case R.id.rl_address:

                HashMap<String, Object> map = new HashMap<>();

                // Passes the address field under "address"; a result with code 1 is read back in
                // onActivityResult.
                map.put("address", address);
                ActivitySkipUtil.skipAnotherActivity(this, AddressListActivity.class, map);
                break;
            case R.id.tv_pay:


                // Request body for submitOrder: son spec id and quantity, then addressId, the
                // points flag, maintenance when nonzero, and an invoice map when a type was
                // chosen.
                HashMap<String, Object> order = new HashMap<>();


                order.put("sonSpecId", sonSpecs.getId());
                order.put("quantity", count);

                // A missing address only shows a toast and sends nothing.
                if (addressId == 0) {
                    ToastUtil.showShort("请填写地址信息");
                    return;
                }
                // Points use is sent as 1 for on and 2 for off rather than as a boolean.
                if (cb_jifen.isChecked()) {
                    order.put("isUseIntegral", 1);
                } else if (!cb_jifen.isChecked()) {
                    order.put("isUseIntegral", 2);
                }

                order.put("addressId", addressId);
                if (maintenance != 0) {
                    order.put("maintenance", maintenance);
                }
                // Personal invoices carry type 1 and a title; company invoices carry type 2, a
                // title and a tax code. Any other non-empty type still adds an empty invoice map.
                if (StringUtil.isNotEmpty(fapiaoType)) {
                    HashMap<String, Object> invoice = new HashMap<>();
                    if (FAPIAO_PERSONAGE.equals(fapiaoType)) {
                        invoice.put("type", 1);
                        invoice.put("title", fapiaotaitou);

                    } else if (FAPIAO_COMPANY.equals(fapiaoType)) {
                        invoice.put("type", 2);
                        invoice.put("title", fapiaotaitou);
                        invoice.put("code", nashuihao);

                    }
                    order.put("invoice", invoice);
                }
                mPresenter.submitOrder(1, order);
                break;
            case R.id.rv_fapiao:
                ActivitySkipUtil.skipAnotherActivity(OrderSubmitActivity.this, FapiaoActivity.class);
                break;
        }
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so setCityInfo can close the screen.
        EventBus.getDefault().register(this);


        v_bar.setTitleText("确认订单");
        v_bar.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The intent must carry "sonSpecs" and "spec", because both are read below without a null
        // check.
        action = getIntent().getIntExtra("action", 0);
        goodId = getIntent().getIntExtra("goodId", 0);
        sonSpecs = (Good.SpecsBean.SonSpecsBean) getIntent().getSerializableExtra("sonSpecs");
        count = getIntent().getIntExtra("quantity", 1);
        maintenance = getIntent().getIntExtra("maintenance", 0);
        goodsName = getIntent().getStringExtra("goodsName");
        spec = (Good.SpecsBean) getIntent().getSerializableExtra("spec");
        ImageLoaderUtils.displayCenterImage(iv_goods, sonSpecs.getImagePath());

        ViewUtils.setTextView(tv_goods_name, goodsName);
        ViewUtils.setTextView(tv_count, count + "");

        PreferencesUtils.getString(getApplicationContext(), "yanse", null);

        ViewUtils.setTextView(tv_goods_jiage, "规格：" + spec.getName());
        // These first values come from one unit of the spec. setPrice overwrites them a few lines
        // down with totals based on the quantity.
        ViewUtils.setTextView(tv_jiage, NumberUtil.getPriceFormat(Float.parseFloat(sonSpecs.getPrice()), 1) + "/年/台");
        ViewUtils.setTextView(tv_zuqi, sonSpecs.getName());
        ViewUtils.setTextView(tv_jiageall, NumberUtil.getPriceFormat(Float.parseFloat(sonSpecs.getPrice()), 1));
        ViewUtils.setTextView(fuwufei, NumberUtil.getPriceFormat(Float.parseFloat(sonSpecs.getServiceFee()), 1));
        ViewUtils.setTextView(yajin, NumberUtil.getPriceFormat(Float.parseFloat(sonSpecs.getDeposit()), 1));

        jiage = new BigDecimal(sonSpecs.getPrice());
        mfuwufei = new BigDecimal(sonSpecs.getServiceFee());
        myajin = new BigDecimal(sonSpecs.getDeposit());
        allMoney = jiage.add(mfuwufei).add(myajin).multiply(new BigDecimal(count));
        // setPrice must run before showJifen, because showJifen caps the usable points at the
        // totalPrice that setPrice has just computed.
        setPrice();
        showJifen();

    }

    /**
     * 计算可用积分，显示积分抵扣金额
     */
    private void showJifen() {
        // Example: 500 saved points against a total of 320 leave integral at 320, so the label
        // offers the same 320 for both points and money.
        integral = PreUtils.getUserInfo(this).getTotalIntegral();
        if (integral > totalPrice) {
            integral = totalPrice;
        }
        String jifen = NumberUtil.getIntegralFormat(integral, 1);
        ViewUtils.setTextView(tv_jifen, "可用" + jifen + "积分抵扣" + jifen + "元");
        // At start-up the checkbox state decides whether the payable amount is reduced right away;
        // later toggles go through setPrice.
        if (cb_jifen.isChecked()) {
            totalPrice = totalPrice - integral;
            ViewUtils.setTextView(tv_all_money, "实付款：" + NumberUtil.getPriceFormat(totalPrice, 1));
        }
        // Each toggle recomputes everything from the spec, so the deduction is applied or removed
        // without relying on earlier totals.
        cb_jifen.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setPrice();
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void initData() {

        // The reply arrives in loadSucaddress.
        mPresenter.getAddress();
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
        getActivityComponent().inject(this);
    }

    /**
     * Shows the choose-address prompt first and switches to the filled rows only when an address
     * has isDefault 1. The first such address sets addressId. With no default address, addressId
     * keeps its earlier value, and a null reply changes nothing.
     */
    @Override
    public void loadSucaddress(AddressListBean address) {
        if (address != null) {
            List<AddressListBean.QBean.AddressesBean> addressBeanList = new ArrayList<>();
            addressBeanList.addAll(address.getQ().getAddresses());
            rlChooseAddress.setVisibility(View.VISIBLE);
            rlAddressInfo.setVisibility(View.GONE);
            for (int j = 0; j < addressBeanList.size(); j++) {
                if (addressBeanList.get(j).getIsDefault() == 1) {
                    addressId = address.getQ().getAddresses().get(j).getId();
                    ViewUtils.setTextView(tv_man, address.getQ().getAddresses().get(j).getConsignee());
                    ViewUtils.setTextView(tv_phone, address.getQ().getAddresses().get(j).getMobile());
                    ViewUtils.setTextView(tv_address, address.getQ().getAddresses().get(j).getAddress());
                    rlAddressInfo.setVisibility(View.VISIBLE);
                    rlChooseAddress.setVisibility(View.GONE);
                    break;
                }
            }

        }
    }

    /**
     * Forwards the shown payable total, the new order id and the isNeedPay flag to the pay screen.
     * When the reply has no body, the pay screen still opens with an empty map.
     */
    @Override
    public void loadSucOrder(BaseModel<OrderPay> baseModel) {
        HashMap<String, Object> map = new HashMap<>();
        if (baseModel.getQ() != null) {
            // This is the float left by the last setPrice, with points already subtracted when the
            // checkbox was on.
            map.put("allMoney", String.valueOf(totalPrice));
            map.put("orderId", baseModel.getQ().getId());
            map.put("isNeedPay", baseModel.getQ().getisNeedPay());
        }


        ActivitySkipUtil.skipAnotherActivity(OrderSubmitActivity.this, PayOrderActivity.class, map);
    }

    private void showChooseGoodsPop() {
        buyTypeMap = new HashMap<>();
        // The popup is built once and reused. Its callback gives the chosen son spec and
        // maintenance; its count is always 1 (the popup has no quantity box), so the screen's own
        // count stays.
        if (chooseGoodsPop == null) {
            chooseGoodsPop = new ChooseGoodsLeasePop(this, sonSpecs, spec);

            chooseGoodsPop.setCallBack((sonSpecs, count, maintenance) -> {
                setSonSpecs(sonSpecs);
                this.maintenance = maintenance;
                setPrice();
                chooseGoodsPop.dismiss();
            });
        }
        // Keeps repeated taps from showing the same popup twice.
        if (!chooseGoodsPop.isShowing()) {
            chooseGoodsPop.showAtLocation(tv_address, Gravity.TOP, 0, 0);
        }
    }

    private void setSonSpecs(Good.SpecsBean.SonSpecsBean sonSpecs) {
        this.sonSpecs = sonSpecs;
    }

    /**
     * Rebuilds every price line from sonSpecs and the quantity text, so it can be called after any
     * change without tracking differences.
     */
    private void setPrice() {


        ViewUtils.setTextView(tv_zuqi, sonSpecs.getName());
        // For the "买断" spec name the price is shown per unit. Otherwise it is divided by the
        // spec's year to show a yearly rate; for example, price 1200 over year 3 shows 400.
        // getYear must hold an integer string, or parseInt throws.
        if (sonSpecs.getName().equals("买断")) {
            ViewUtils.setTextView(tv_jiage, NumberUtil.getPriceFormat(Float.parseFloat(sonSpecs.getPrice()), 1) + "/台");
        } else {
            float price = Float.parseFloat(sonSpecs.getPrice()) / Integer.parseInt(sonSpecs.getYear());
            ViewUtils.setTextView(tv_jiage, NumberUtil.getPriceFormat(price, 1) + "/台/年");
        }


        // Quantity is read back from tv_count rather than from the count field, falling back to 1
        // when the text is not an integer.
        int num = 1;
        try {
            //尝试解析成Integer类型
            num = Integer.parseInt(tv_count.getText().toString());
        } catch (Exception e) {
            //如果不是Integer抛出异常，会走catch
            e.printStackTrace();
        }
        // Example for a spec that is not "买断", with price 1200, service fee 100, deposit 500, year
        // 3 and quantity 2: rent 2400, service fee 100×2×3 = 600, deposit 1000, total 4000. With
        // the checkbox on and 300 points, 3700 is shown. A "买断" spec drops the service fee.
        if (sonSpecs.getName().equals("买断")) {
            rent = Float.parseFloat(sonSpecs.getPrice()) * num;
            serviceFee = 0;
            cashPledge = Float.parseFloat(sonSpecs.getDeposit()) * num;
        } else {
            rent = Float.parseFloat(sonSpecs.getPrice()) * num;
            serviceFee = Float.parseFloat(sonSpecs.getServiceFee()) * num * Integer.parseInt(sonSpecs.getYear());
            cashPledge = Float.parseFloat(sonSpecs.getDeposit()) * num;
        }

        totalPrice = rent + serviceFee + cashPledge;
        // When the points exceed the total, the points line is relabelled with the total, so the
        // offer never shows more than can be deducted.
        if (integral > totalPrice) {
            ViewUtils.setTextView(tv_jifen, "可用" + totalPrice + "积分抵扣租金" + totalPrice + "元");
        }
        if (cb_jifen.isChecked()) {
            // Math.min keeps the payable amount from going negative when the points exceed the
            // total.
            totalPrice = totalPrice - Math.min(integral, totalPrice);
        }


        ViewUtils.setTextView(tv_jiageall, NumberUtil.getPriceFormat(rent, 1));
        ViewUtils.setTextView(fuwufei, NumberUtil.getPriceFormat(serviceFee, 1));
        ViewUtils.setTextView(yajin, NumberUtil.getPriceFormat(cashPledge, 1));
        ViewUtils.setTextView(tv_all_money, "实付款:" + NumberUtil.getPriceFormat(totalPrice, 1));
    }

    /**
     * Closes the screen when an OrderOperationEvent with code 2 is posted. It runs on the main
     * thread, so finish is called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCityInfo(OrderOperationEvent event) {
        if (event.getCode() == 2) {
            finish();
        }
    }
}
