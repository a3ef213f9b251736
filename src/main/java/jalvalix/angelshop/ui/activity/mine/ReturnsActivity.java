/*
 * Shows the after-sale (return) details of one order and lets the user withdraw the request.
 * initView reads the order id and quantity from the launching intent. initData injects apiService
 * and calls getData, which sends an AfterSaleDetails request built with RsaJsonUtil on an io
 * thread; on a successful reply it stores the record in aftersaleBean and calls setInfo on the
 * main thread. setInfo fills the goods, refund-account and deposit views and lights the four-step
 * progress row through showType according to the record's status. The withdraw button calls
 * revocation, which sends an OrderUpdate request and, on success, runs getData again so the screen
 * is redrawn from fresh data.
 */
package jalvalix.angelshop.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.AfterSaleDetails;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.OrderOperation;
import jalvalix.angelshop.data.model.SettingModel;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.activity.discovery.ContactActivity;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.ImageLoaderUtils;
import jalvalix.angelshop.util.NumberUtil;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.ViewUtils;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描  述：退货详情
 */

public class ReturnsActivity extends BaseActivity {

    @BindView(R.id.title_view)
    CustomTitleView titleView;
    /**
     * Steps 1 to 4 of the progress row each have a label tvTypeN and a time tvTimeN; showType
     * colours vType2 and vType3 green when step 2 or 3 is reached, and nothing here colours
     * vType1.
     */
    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.v_type1)
    View vType1;
    @BindView(R.id.tv_type2)
    TextView tvType2;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.v_type2)
    View vType2;
    @BindView(R.id.tv_type3)
    TextView tvType3;
    @BindView(R.id.tv_time3)
    TextView tvTime3;
    @BindView(R.id.v_type3)
    View vType3;
    @BindView(R.id.tv_type4)
    TextView tvType4;
    @BindView(R.id.tv_time4)
    TextView tvTime4;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_sold_num)
    TextView tvSoldNum;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    /**
     * Shows the name of the refund channel picked by the record's transfer way.
     */
    @BindView(R.id.tv_pay_tpe)
    TextView tvPayTpe;
    @BindView(R.id.tv_bank_user)
    TextView tvBankUser;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_num)
    TextView tvBankNum;
    /**
     * setInfo only ever makes llBank, llAlipay and llWechat visible, one of them for transfer way
     * 1, 2 or 3.
     */
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.tv_alipay_account)
    TextView tvAlipayAccount;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.tv_wechat_account)
    TextView tvWechatAccount;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.view)
    View view;
    /**
     * Made visible only for statuses 4 and 5, together with the refund amount.
     */
    @BindView(R.id.ll_refund_info)
    LinearLayout llRefundInfo;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_return_momey)
    TextView tvReturnMomey;
    @BindView(R.id.tv_return_reason)
    TextView tvReturnReason;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_revocation)
    TextView tvRevocation;
    /**
     * Holds the service and withdraw buttons; setInfo shows it only for status 1 and status 6.
     */
    @BindView(R.id.ll_bottom)
    RelativeLayout llBottom;

    /**
     * Order id from the intent; -1 means it was absent, and getData then closes the screen instead
     * of sending a request.
     */
    private int id = -1;
    /**
     * Latest record from a successful AfterSaleDetails reply; it stays null until one arrives, and
     * setInfo does nothing while it is null.
     */
    private AfterSaleDetails.QBean.AftersaleBean aftersaleBean = null;
    /**
     * Item count from the intent, shown as "x" + quantity; when the extra is missing it is -1,
     * which shows as "x-1".
     */
    private int quantity = 0;
    /**
     * Bank name found by matching the record's bank id in the cached settings; when no setting
     * matches, it keeps its previous value.
     */
    private String bankName = "";

    /**
     * Set by getActivityComponent().inject(this) in initData; every request goes through it, so it
     * is null before that call.
     */
    @Inject
    ApiService apiService;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_returns;
    }

    @Override
    protected void initView() {
        titleView.setTitleWithLeftClick("售后详情", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        String[] ss = {"申请退货", "平台审核", "拆机", "退款成功"};
        String[] ss1 = {"2017-03-09\n11:30", "2017-03-09\n11:30", "2017-03-09\n11:30", "2017-03-09\n11:30"};

        // Both extras default to -1 when the caller did not put them.
        id = getIntent().getIntExtra("id", -1);
        quantity = getIntent().getIntExtra("quantity", -1);

    }

    /**
     * Both bound buttons land here; the view id decides between opening ContactActivity and
     * withdrawing the request.
     */
    @OnClick({R.id.tv_service, R.id.tv_revocation})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_service:
                ActivitySkipUtil.skipAnotherActivity(this, ContactActivity.class);
                break;
            case R.id.tv_revocation:
                revocation();
                break;
        }

    }

    @Override
    public void initData() {
        // Injection has to come first because getData uses apiService straight away.
        getActivityComponent().inject(this);
        getData();
    }

    private void getData() {
        // Without an id nothing can be queried, so the user is told and the screen closes.
        if (id == -1) {
            ToastUtil.showShort("该订单存在问题");
            finish();
        } else {
            RsaJsonUtil rsaJsonUtil = RsaJsonUtil.getRsaUtil();
            // The body carries only the order id under "id" and is built with the
            // "AfterSaleDetails" action name and the stored session id.
            rsaJsonUtil.put("id", id);

            // The request runs on the io scheduler and results arrive on the main thread, which
            // onNext needs because setInfo touches views.
            addSubscription(apiService.getMaintainInfo(rsaJsonUtil.getRequestBody("AfterSaleDetails", PreUtils.getSessionId(this)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<AfterSaleDetails>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Errors are logged and shown to the user; the screen keeps
                            // whatever it showed before.
                            throwable.printStackTrace();
                            ResponseExceptionUtil.showError(throwable);

                        }

                        @Override
                        public void onNext(AfterSaleDetails afterSaleDetails) {
                            // A null reply, a reply without q, or one whose q is not marked
                            // succeeded is dropped silently, leaving aftersaleBean and the views
                            // as they were.
                            if (afterSaleDetails == null
                                    || afterSaleDetails.getQ() == null
                                    || !afterSaleDetails.getQ().isSucceed()) {
                                return;
                            }
                            aftersaleBean = afterSaleDetails.getQ().getAftersale();
                            setInfo();
                        }
                    }));
        }
    }

    /**
     * Copies aftersaleBean into the views and returns early when no record has loaded yet.
     */
    private void setInfo() {
        if (aftersaleBean == null) {
            return;
        }
        // getDeposit() is a string that is parsed as a float before NumberUtil formats it, so it
        // has to hold a number.
        ViewUtils.setTextView(tvDeposit, NumberUtil.getPriceFormat(Float.parseFloat(aftersaleBean.getDeposit()), 1));
        ViewUtils.setTextView(tvGoodsName, aftersaleBean.getGoods().getName());
        ImageLoaderUtils.displayCircleImage(ivGoods, aftersaleBean.getGoods().getImagePath());
        ViewUtils.setTextView(tvGoodsPrice, aftersaleBean.getGoods().getSpecName());
        ViewUtils.setTextView(tvSoldNum, "x" + quantity);
        // The transfer way picks the refund channel: "1" bank card, "2" Alipay, "3" WeChat; any
        // other value leaves all three account blocks and the pay type as they were.
        switch (aftersaleBean.getTransferWay()) {
            case "1":
                llBank.setVisibility(View.VISIBLE);
                ViewUtils.setTextView(tvBankUser, aftersaleBean.getName());
                // The bank name is not in the record; it comes from the settings cached by
                // PreUtils, matched by comparing each setting's id as a string with getBankId().
                // For example, bank id "3" matches the setting whose getId() is 3. The loop does
                // not stop at a match, so with duplicate ids the last one wins.
                SettingModel.Setting settings = PreUtils.getSetting(this);
                for (SettingModel.Setting.SettingsBean setting : settings.getSettings()) {
                    if (("" + setting.getId()).equals(aftersaleBean.getBankId())) {
                        bankName = setting.getName();
                    }
                }
                ViewUtils.setTextView(tvBankName, bankName);
                ViewUtils.setTextView(tvPayTpe, "银行卡");
                ViewUtils.setTextView(tvBankNum, aftersaleBean.getCode());
                break;
            case "2":
                llAlipay.setVisibility(View.VISIBLE);
                ViewUtils.setTextView(tvPayTpe, "支付宝");
                ViewUtils.setTextView(tvAlipayAccount, aftersaleBean.getCode());
                break;
            case "3":
                llWechat.setVisibility(View.VISIBLE);
                ViewUtils.setTextView(tvPayTpe, "微信");
                ViewUtils.setTextView(tvWechatAccount, aftersaleBean.getCode());
                break;
        }
        ViewUtils.setTextView(tvReason, aftersaleBean.getFaultCatelog());
        // Step 1 always shows, with the record's add time, whatever the status.
        ViewUtils.setTextView(tvTime1, aftersaleBean.getAddTime());
        tvTime1.setVisibility(View.VISIBLE);

        // The status decides how far the progress row goes: 1 shows only the bottom buttons; 2, 3
        // and 4 light each step up to that number, so status 3 lights steps 2 and 3 with the
        // review and operation times; 4 also shows the refund amount. Statuses outside 1 to 6 show
        // only step 1.
        switch (aftersaleBean.getStatus()) {
            case 1:
                llBottom.setVisibility(View.VISIBLE);
                break;
            case 2:
                showType(2);
                break;
            case 3:
                showType(2);
                showType(3);
                break;
            case 4:
                showType(2);
                showType(3);
                showType(4);
                llRefundInfo.setVisibility(View.VISIBLE);
                ViewUtils.setTextView(tvReturnMomey, aftersaleBean.getSurplusDeposit());
                break;
            case 5:
                //5-退款失败
                llRefundInfo.setVisibility(View.VISIBLE);
                ViewUtils.setTextView(tvReturnMomey, aftersaleBean.getSurplusDeposit());
                showType(2);
                showType(3);
                showType(4);
                // This has to come after showType(4), which enables step 4; the step is then
                // disabled again and relabelled in red to mark the failed refund.
                tvType4.setEnabled(false);
                tvType4.setText("退款失败");
                tvType4.setTextColor(getResources().getColor(R.color.color_E4051A));
                break;
            case 6:
                //6-已取消
                tvRevocation.setOnClickListener(null);
                tvRevocation.setText("已取消");
                tvRevocation.setBackgroundColor(getResources().getColor(R.color.color_999999));
                llBottom.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Marks progress step type (2, 3 or 4) as reached: it enables the label, shows the matching
     * time from aftersaleBean and, for steps 2 and 3, colours the connector green. Other values do
     * nothing, and aftersaleBean must be non-null.
     */
    private void showType(int type) {
        switch (type) {
            case 2:
                tvType2.setEnabled(true);
                ViewUtils.setTextView(tvTime2, aftersaleBean.getReviewModeTime());
                tvTime2.setVisibility(View.VISIBLE);
                vType2.setBackgroundColor(getResources().getColor(R.color.color_02BC10));

                break;
            case 3:
                tvType3.setEnabled(true);
                ViewUtils.setTextView(tvTime3, aftersaleBean.getOperationTime());
                tvTime3.setVisibility(View.VISIBLE);
                vType3.setBackgroundColor(getResources().getColor(R.color.color_02BC10));

                break;
            case 4:
                tvType4.setEnabled(true);
                // Step 4 has no connector view to colour.
                ViewUtils.setTextView(tvTime4, aftersaleBean.getCompleteTime());
                tvTime4.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Asks the server to withdraw the after-sale request: the body has "a" set to "7" and an
     * OrderOperation that carries only the order id, and it is sent as an "OrderUpdate" request.
     */
    private void revocation() {
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", "7");

        OrderOperation orderOperation = new OrderOperation();
        orderOperation.setOrderId(id);
        rsaUtil.put("order", orderOperation);

        // observeOn comes before subscribeOn here, but subscribeOn still moves the request to the
        // io scheduler wherever it sits in the chain, and the result is delivered on the main
        // thread.
        addSubscription(apiService.orderUpdate(rsaUtil.getRequestBody("OrderUpdate", PreUtils.getSessionId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // As in getData(), errors here are shown to the user.
                        ResponseExceptionUtil.showError(throwable);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> t) {
                        // A null reply is ignored. On success the details are reloaded through
                        // getData so the new status is drawn; on failure the server's message from
                        // getD() is shown as a toast.
                        if (t == null || t.getQ() == null) {
                            return;
                        }
                        if (t.getQ().isSucceed()) {
                            getData();
                        } else {
                            ToastUtil.showShort(t.getQ().getD());
                        }
                    }
                }));

    }
}
