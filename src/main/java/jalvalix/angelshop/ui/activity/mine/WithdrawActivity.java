/*
 * Runs the withdrawal screen. The balance arrives in the "balance" intent extra and is shown in a
 * label. The bank card is fetched from the server each time the screen resumes. When the user
 * submits an amount, the screen checks that an amount and a card number are both present, then
 * opens a PayFragment for the password. The fragment's callback, onInputFinish, dismisses the
 * dialog and hands the password to financeSubmit. financeSubmit posts the amount and password;
 * success closes the activity and any other reply shows a toast. apiService is set by the inject
 * call in initView, and both requests depend on it.
 */
package jalvalix.angelshop.ui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.BankDetailsQuery;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.FinanceEn;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.BankInfoActivity;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.pdview.PayFragment;
import jalvalix.angelshop.ui.pdview.PayPwdView;
import jalvalix.angelshop.util.ActivitySkipUtil;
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
 * 描述：提现界面
 * <p>
 */
public class WithdrawActivity extends BaseActivity implements PayPwdView.InputCallBack {

    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_last_money)
    TextView tvLastMoney;

    /**
     * Taken from the "balance" intent extra. It is shown in the total label, copied into the
     * amount field by tv_all. It is null if the extra is absent.
     */
    String balance;

    /**
     * Set through the activity component's inject call in initView; requestData and financeSubmit
     * both call through it.
     */
    @Inject
    ApiService apiService;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView() {
        // Injection must come before any request, since requestData and financeSubmit dereference
        // apiService.
        getActivityComponent().inject(this);
        titleView.setTitleText(getString(R.string.withdraw));
        titleView.setBackClick(finishListener());
    }

    @Override
    public void initData() {
        balance = getIntent().getStringExtra("balance");
        // Java string concatenation turns a missing extra into the text "null". For example,
        // balance "12.50" shows the total-amount label followed by "$12.50".
        tvLastMoney.setText(mActivity.getString(R.string.total_amount) + "$" + balance);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than once refreshes the card fields whenever the screen
        // returns to the front, for instance after BankInfoActivity, which ll_card_container
        // opens.
        requestData();
    }

    private void requestData() {
        // The bank-details request sends an empty action name and only the session id.
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        // Errors are shown to the user; a failed load leaves the card fields as they were,
        // possibly empty.
        apiService.getBankDetails(rsaUtil.getRequestBody("", PreUtils.getSessionId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<BankDetailsQuery>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BankDetailsQuery> model) {
                        // Both checks guard the nested bank object. A reply without q or bank
                        // leaves tvCardType and tvCardNo as they were.
                        if (model != null)
                            if (model.getQ() != null && model.getQ().getBank() != null)
                                setData(model.getQ().getBank());

                    }
                });

    }

    private void setData(BankDetailsQuery.BankDetail bank) {
        ViewUtils.setTextView(tvCardType, bank.getAccountName());
        ViewUtils.setTextView(tvCardNo, bank.getAccountNumber());
    }

    @OnClick({R.id.tv_commit, R.id.tv_all, R.id.ll_card_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // Only emptiness is checked here; the amount is not parsed or compared with the
                // balance before the password dialog opens.
                if (TextUtils.isEmpty(etMoney.getText().toString())) {
                    ToastUtil.showShort(getString(R.string.please_enter_money));
                } else {
                    // An empty card number means no bank detail was loaded, so the user is asked
                    // for bank information and break leaves the switch without opening the dialog.
                    if (TextUtils.isEmpty(tvCardNo.getText().toString())) {
                        ToastUtil.showShort(getString(R.string.enter_bank_account_information));
                        break;
                    }
                    //提交
                    Bundle bundle = new Bundle();
                    // For an amount of "100", the dialog's extra_content reads the withdraw
                    // string, then "：$ 100".
                    bundle.putString("extra_content", getString(R.string.withdraw) + "："
                            + "$ " + etMoney.getText().toString());
                    fragment = new PayFragment();
                    fragment.setArguments(bundle);
                    // This activity is the InputCallBack, so the finished password arrives in
                    // onInputFinish.
                    fragment.setPaySuccessCallBack(this);
                    fragment.show(getSupportFragmentManager(), "Pay");

                }
                break;
            case R.id.tv_all:
                etMoney.setText(balance);
                break;
            case R.id.ll_card_container:
                ActivitySkipUtil.skipAnotherActivityApp(mActivity, BankInfoActivity.class);
                break;
        }
    }

    /**
     * Holds the most recent PayFragment so onInputFinish can close it; it stays null until the
     * first submit.
     */
    private PayFragment fragment;

    /**
     * The amount is read from etMoney again at call time, so the field's current text is what gets
     * sent. It goes with the password as a FinanceEn under "finance", "a" set to "1", and the
     * action "FinanceSubmit".
     */
    private void financeSubmit(String pw) {
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", "1");
        rsaUtil.put("finance", new FinanceEn(etMoney.getText().toString(), pw));
        // observeOn is placed before subscribeOn here, but the request still runs on the io
        // scheduler and the observer still runs on the main thread.
        apiService.financeSubmit(rsaUtil.getRequestBody("FinanceSubmit", PreUtils.getSessionId()))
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
                        if (baseModel != null)
                            if (baseModel.getQ() != null) {
                                // isSucceed decides the outcome: true shows a success toast and
                                // finishes the screen, false shows the server text from getD.
                                if (baseModel.getQ().isSucceed()) {
                                    ToastUtil.showShort(R.string.success);
                                    finish();
                                } else ToastUtil.showShort(baseModel.getQ().getD());
                            }
                    }
                });
    }

    @Override
    public void onInputFinish(String result) {
        // The dialog is dismissed only while visible. financeSubmit runs either way, even when
        // fragment is null.
        if (fragment != null)
            if (fragment.isVisible())
                fragment.dismiss();

        financeSubmit(result);
    }
}
