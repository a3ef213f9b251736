/*
 * Lets the user request the end of a lease on the order passed in the launching Intent under
 * "order". The user picks one of three refund channels (bank card, Alipay, WeChat) and enters a
 * reason. initView shows the order's expiry, lease length and deposit, and initData fills parallel
 * bank id and name arrays from the saved settings. The two picker dialogs write leaseType and
 * bankId. The submit click reads those fields, checks only the selected channel's inputs plus the
 * reason, and lease() then sends an OrderOperation through ApiService.orderUpdate. On success it
 * posts an OrderOperationEvent and closes the screen.
 */
package jalvalix.angelshop.ui.activity.index;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.OrderDetailsBean;
import jalvalix.angelshop.data.entity.OrderOperation;
import jalvalix.angelshop.data.event.OrderOperationEvent;
import jalvalix.angelshop.data.model.SettingModel;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.util.AndroidBug5497Workaround;
import jalvalix.angelshop.util.NumberUtil;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.ViewUtils;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文件描述：订单退租页面
 */
public class ReturnActivity extends BaseActivity {

    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @Inject
    ApiService apiService;

    @BindView(R.id.tv_lease_type)
    TextView tvLeaseType;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.et_bank_num)
    EditText etBankNum;
    @BindView(R.id.tv_lease)
    TextView tvLease;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.et_lease_reason)
    EditText etLeaseReason;
    @BindView(R.id.tv_lease_reason)
    TextView tvLeaseReason;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    @BindView(R.id.rl_bank_name)
    RelativeLayout rlBankName;
    @BindView(R.id.tv_bank_num)
    TextView tvBankNum;
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.rl_lease_type)
    RelativeLayout rlLeaseType;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.tv_alipay_name)
    TextView tvAlipayName;
    @BindView(R.id.et_alipay_name)
    EditText etAlipayName;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.tv_wechat_name)
    TextView tvWechatName;
    @BindView(R.id.et_wechat_name)
    EditText etWechatName;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;

    //银行列表
    private List<SettingModel.Setting.SettingsBean> bankList = null;
    /**
     * bankIds and bankNames are parallel arrays: item i in the bank dialog shows bankNames[i] and
     * selects server id bankIds[i].
     */
    private int[] bankIds = null;
    private String[] bankNames = null;
    /**
     * leaseType is also the index into leaseTpeyArray and the item position in the type dialog;
     * lease() sends leaseType + 1, so bank card is 1, Alipay 2 and WeChat 3.
     */
    private int leaseType = 0;//0 银行卡 1支付宝，2微信
    private String[] leaseTpeyArray = new String[]{"银行卡", "支付宝", "微信"};
    private OrderDetailsBean.QBean.OrderBean order = null;

    /**
     * Filled from the inputs at submit time and kept in fields so lease() can read them after
     * validation passes.
     */
    private String bankUserName, bankAccount, reaseon, alipayAccount, wechatAccount;
    /**
     * -1 means no bank has been picked yet, and the bank-card submit path refuses to continue
     * while it holds that value.
     */
    private int bankId = -1;

    /**
     * Each dialog is built on first tap and then reused, so its item list is set only once.
     */
    private Dialog bankDialog = null;
    private Dialog leaseTypeDialog = null;

    @Override
    protected int provideContentViewId() {
        return R.layout.return_activity;
    }

    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(this);
        titleView.setTitleText("退租");
        titleView.setBackClick(finishListener());
        // Read before setInfo, which leaves the lease and deposit views untouched when no order
        // extra was passed.
        order = (OrderDetailsBean.QBean.OrderBean) getIntent().getSerializableExtra("order");
        setInfo();
    }

    private void setInfo() {
        if (order != null) {
            // An order with total lease 3 shows its expiry text followed by "(3年)".
            ViewUtils.setTextView(tvLease, order.getExpireTime() + "(" + order.getTotalLease() + "年)");
            // The deposit comes as a string and is parsed to float before formatting;
            // Float.parseFloat throws NumberFormatException on non-numeric text.
            ViewUtils.setTextView(tvDeposit, NumberUtil.getPriceFormat(Float.parseFloat(order.getDeposit()), 1));
        }
    }

    @Override
    public void initData() {
        // Injection has to run before any submit, because lease() calls apiService.
        getActivityComponent().inject(this);
        bankList = new ArrayList<>();

        try {
            SettingModel.Setting settings = PreUtils.getSetting(ReturnActivity.this);
            // Both arrays are sized to the settings list, so each index holds the id and name of
            // the same entry.
            bankIds = new int[settings.getSettings().size()];
            bankNames = new String[settings.getSettings().size()];
            for (int i = 0; i < settings.getSettings().size(); i++) {
                SettingModel.Setting.SettingsBean bean = settings.getSettings().get(i);
                bankIds[i] = bean.getId();
                bankNames[i] = bean.getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.tv_ok, R.id.rl_lease_type, R.id.rl_bank_name})
    void click(View view) {
        switch (view.getId()) {
            case R.id.rl_bank_name:
                chooseBank();
                break;
            case R.id.rl_lease_type:
                chooseLeaseType();
                break;
            case R.id.tv_ok:
                // The reason is read first because every channel requires it.
                reaseon = etLeaseReason.getText().toString().trim();

                // Only the inputs of the currently selected channel are read and checked; the
                // other channels' fields are ignored.
                switch (leaseType) {
                    case 0:
                        bankUserName = etName.getText().toString().trim();
                        bankAccount = etBankNum.getText().toString().trim();
                        // Bank-card checks run in the order name, bank, card number, and the first
                        // missing one shows a toast and stops the submit.
                        if (StringUtil.isEmpty(bankUserName)) {
                            ToastUtil.showShort("请输入持卡人姓名");
                            return;
                        }
                        if (bankId == -1) {
                            ToastUtil.showShort("请选择银行名称");
                            return;
                        }
                        if (StringUtil.isEmpty(bankAccount)) {
                            ToastUtil.showShort("请输入银行卡卡号");
                            return;
                        }
                        break;
                    case 1:
                        alipayAccount = etAlipayName.getText().toString().trim();
                        if (StringUtil.isEmpty(alipayAccount)) {
                            ToastUtil.showShort("请输入支付宝号码");
                            return;
                        }
                        break;
                    case 2:
                        wechatAccount = etWechatName.getText().toString().trim();
                        if (StringUtil.isEmpty(wechatAccount)) {
                            ToastUtil.showShort("请输入微信号码");
                            return;
                        }
                        break;
                }

                // The reason is checked after the channel fields, so a missing channel field is
                // reported first.
                if (StringUtil.isEmpty(reaseon)) {
                    ToastUtil.showShort("请输入退租原因");
                    return;
                }
                lease();
                break;
        }
    }

    private void chooseBank() {
        if (bankDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
            builder.setItems(bankNames, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which is the position in bankNames, so the same index into bankIds gives the
                    // matching server id.
                    bankId = bankIds[which];
                    ViewUtils.setTextView(tvBankName, bankNames[which]);
                    dialog.dismiss();
                }
            });
            bankDialog = builder.create();
        }
        bankDialog.show();
    }

    private void chooseLeaseType() {
        if (leaseTypeDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
            builder.setItems(leaseTpeyArray, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // All three sections are hidden first and then one is shown, so exactly one
                    // input section is visible after each choice.
                    llBank.setVisibility(View.GONE);
                    rlAlipay.setVisibility(View.GONE);
                    rlWechat.setVisibility(View.GONE);
                    switch (which) {
                        case 0:
                            llBank.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            rlAlipay.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            rlWechat.setVisibility(View.VISIBLE);
                            break;
                    }
                    // leaseType changes only here; until the user picks a type it stays 0 (bank
                    // card).
                    leaseType = which;
                    ViewUtils.setTextView(tvLeaseType, leaseTpeyArray[which]);
                    dialog.dismiss();
                }
            });
            leaseTypeDialog = builder.create();
        }
        leaseTypeDialog.show();
    }

    private void lease() {
        RsaJsonUtil rsaJsonUtil = RsaJsonUtil.getRsaUtil();
        rsaJsonUtil.put("a", "5");
        OrderOperation orderOperation = new OrderOperation();
        orderOperation.setOrderId(order.getId());
        // The code field carries the account of whichever channel is selected.
        switch (leaseType) {
            case 0:
                orderOperation.setCode(bankAccount);
                break;
            case 1:
                orderOperation.setCode(alipayAccount);
                break;
            case 2:
                orderOperation.setCode(wechatAccount);
                break;
        }
        // For example, choosing WeChat (index 2) sends transfer way 3.
        orderOperation.setTransferWay(leaseType + 1);
        // Name and bankId are sent for every channel, so for Alipay or WeChat they carry whatever
        // the bank fields last held, or null and -1 if never set.
        orderOperation.setName(bankUserName);
        orderOperation.setBankId(bankId);
        orderOperation.setFaultCatelog(reaseon);

        rsaJsonUtil.put("order", orderOperation);
        // The body is built under the "OrderUpdate" operation with the stored session id. The call
        // runs on the io scheduler and delivers results on the main thread. addSubscription hands
        // the subscription to BaseActivity.
        addSubscription(apiService.orderUpdate(rsaJsonUtil.getRequestBody("OrderUpdate", PreUtils.getSessionId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse errors are all handed to ResponseExceptionUtil for
                        // display.
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> baseQueryBaseModel) {
                        // A null response or a missing q object is ignored, with no toast and the
                        // screen left open.
                        if (baseQueryBaseModel != null && baseQueryBaseModel.getQ() != null) {
                            if (baseQueryBaseModel.getQ().isSucceed()) {
                                ToastUtil.showShort("提交成功");
                                // Listeners on the default EventBus are told through
                                // OrderOperationEvent(2) before this screen finishes.
                                EventBus.getDefault().post(new OrderOperationEvent(2));
                                finish();
                            } else {
                                // On failure the server's message from getD is shown, and the form
                                // stays open for another try.
                                ToastUtil.showShort(baseQueryBaseModel.getQ().getD());
                            }
                        }
                    }
                }));
    }
}
