/*
 * Collects payout account details for a chosen card type and submits them to the server. The card
 * type arrives as a ResetCardType event, and resetCardType stores the Card, relabels the code
 * field and picks one of three field layouts by the card's id. goCommit checks the fields that
 * layout needs and copies them into a BankDetail. It adds that to an RsaJsonUtil under "bank",
 * builds the request with the session id and calls bankSubmit, closing the screen only when the
 * reply reports success. The activity is registered on the EventBus in initView and unregistered
 * in onDestroy.
 */
package jalvalix.angelshop.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.BankDetailsQuery;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.Card;
import jalvalix.angelshop.data.event.ResetCardType;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.ViewUtils;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BankInfoActivity extends BaseActivity {

    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.et_card_name)
    EditText etCardName;
    @BindView(R.id.tv_card_no)
    EditText tvCardNo;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.tv_code_name)
    TextView tv_code_name;
    @Inject
    ApiService apiService;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.ll_bank_name)
    LinearLayout ll_bank_name;
    @BindView(R.id.ll_paypal)
    LinearLayout ll_paypal;
    @BindView(R.id.et_bank_name)
    EditText et_bank_name;
    @BindView(R.id.et_bank_address)
    EditText et_bank_address;
    @BindView(R.id.et_paypal)
    EditText et_paypal;

    /**
     * Last card type received by resetCardType, and null until the first event; goCommit treats
     * null as nothing chosen. Id 12 selects the single-field layout, ids above 4 the full bank
     * layout, and all others the name/number/code layout.
     */
    Card card;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bank_info;
    }

    @Override
    protected void initView() {
        titleView.setTitleWithLeftClick(R.string.enter_bank_account_information, finishListener());
        // Registering here and unregistering in onDestroy bracket the screen's life, so
        // resetCardType receives events only while the activity exists.
        EventBus.getDefault().register(this);
        // Injection fills apiService, which goCommit calls, so this has to run before any commit
        // click is handled.
        getActivityComponent().inject(this);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_card_type, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_card_type:
                // No result is read back here; the card field changes only when a ResetCardType
                // event arrives.
                ActivitySkipUtil.skipAnotherActivityApp(mActivity, CardListActivity.class);
                break;
            case R.id.tv_commit:
                goCommit();
                break;
        }
    }

    private void goCommit() {
        // Validation stops at the first empty required field and shows that field's hint as the
        // message, so the hints also serve as the error text.
        if (TextUtils.isEmpty(tvCardType.getText().toString())) {
            ToastUtil.showShort(tvCardType.getHint().toString());
            return;
        }
        // Text in the type label alone is not enough, because card.getId() is used below; with no
        // card, submission stops here.
        if (card == null) {
            ToastUtil.showShort(getString(R.string.contry_region));
            return;
        }

        // Name, number and code are required for every id except 12. For example, id 3 needs these
        // three, id 7 also needs bank name and address (checked below), and id 12 needs only the
        // et_paypal field.
        if (card != null && card.getId() != 12 && TextUtils.isEmpty(etCardName.getText().toString())) {
            ToastUtil.showShort(etCardName.getHint().toString());
            return;
        }
        if (card != null && card.getId() != 12 && TextUtils.isEmpty(tvCardNo.getText().toString())) {
            ToastUtil.showShort(tvCardNo.getHint().toString());
            return;
        }
        if (card != null && card.getId() != 12 && TextUtils.isEmpty(etCode.getText().toString())) {
            ToastUtil.showShort(etCode.getHint().toString());
            return;
        }
        if (card != null && card.getId() != 12 && card.getId() > 4 && TextUtils.isEmpty(et_bank_name.getText().toString())) {
            ToastUtil.showShort(et_bank_name.getHint().toString());
            return;
        }
        if (card != null && card.getId() != 12 && card.getId() > 4 && TextUtils.isEmpty(et_bank_address.getText().toString())) {
            ToastUtil.showShort(et_bank_address.getHint().toString());
            return;
        }

        if (card != null && card.getId() == 12 && TextUtils.isEmpty(et_paypal.getText().toString())) {
            ToastUtil.showShort(et_paypal.getHint().toString());
            return;
        }
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        BankDetailsQuery.BankDetail bankDetail = new BankDetailsQuery.BankDetail();
        // The branch order matches the visibility rules in resetCardType. Id 12 is tested before
        // the "> 4" test because 12 is also above 4 and would otherwise fall into the bank-name
        // branch.
        if(card!= null && card.getId() == 12){
            bankDetail.setAccountNumber(et_paypal.getText().toString());
        }else if (card != null && card.getId() > 4) {
            bankDetail.setAccountName(etCardName.getText().toString());
            bankDetail.setAccountNumber(tvCardNo.getText().toString());
            bankDetail.setCode(etCode.getText().toString());
            bankDetail.setBankName(et_bank_name.getText().toString());
            bankDetail.setBankAddress(et_bank_address.getText().toString());
        } else {
            bankDetail.setAccountName(etCardName.getText().toString());
            bankDetail.setAccountNumber(tvCardNo.getText().toString());
            bankDetail.setCode(etCode.getText().toString());
        }
        // The id is sent as a string; for example, card id 9 becomes type "9".
        bankDetail.setType(String.valueOf(card.getId()));
        rsaUtil.put("bank", bankDetail);
        // The request runs on the IO scheduler and its callbacks are delivered on the main thread,
        // so finish() and the error display run on the UI thread.
        apiService.bankSubmit(rsaUtil.getRequestBody("BankSubmit", PreUtils.getSessionId()))
                .subscribeOn(Schedulers.io())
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
                    public void onNext(BaseModel<BaseQuery> baseModel) {
                        // A reply with no q part, or with a q that is not a success, leaves the
                        // screen open with no message; only a success closes it.
                        if (baseModel != null && baseModel.getQ() != null && baseModel.getQ().isSucceed()) {
                            finish();
                        }

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetCardType(ResetCardType resetCardType) {
        card = resetCardType.getCard();
        if (card != null) {
            tvCardType.setText(card.getName());
            // Only ids 1 to 11 set a label and hint. Any other id, 12 included, leaves whatever
            // the previous card set.
            switch (card.getId()) {
                case 1:
                    ViewUtils.setTextView(tv_code_name, "Sort Code");
                    etCode.setHint(getString(R.string.please_enter) + "Sort Code");
                    break;
                case 2:
                    ViewUtils.setTextView(tv_code_name, "SWIFT/BIC Code");
                    etCode.setHint(getString(R.string.please_enter) + "SWIFT/BIC Code");
                    break;
                case 3:
                    ViewUtils.setTextView(tv_code_name, "SWIFT/BIC Code");
                    etCode.setHint(getString(R.string.please_enter) + "SWIFT/BIC Code");
                    break;
                case 4:
                    ViewUtils.setTextView(tv_code_name, "SWIFT/BIC Code");
                    etCode.setHint(getString(R.string.please_enter) + "SWIFT/BIC Code");
                    break;
                case 5:
                    ViewUtils.setTextView(tv_code_name, "SWIFT/BIC Code");
                    etCode.setHint(getString(R.string.please_enter) + "SWIFT/BIC Code");
                    break;
                case 6:
                    ViewUtils.setTextView(tv_code_name, "Routing Code");
                    etCode.setHint(getString(R.string.please_enter) + "Routing Code");
                    break;
                case 7:
                    ViewUtils.setTextView(tv_code_name, "SWIFT/BIC Code");
                    etCode.setHint(getString(R.string.please_enter) + "SWIFT/BIC Code");
                    break;
                case 8:
                    ViewUtils.setTextView(tv_code_name, "Routing(ABA)");
                    etCode.setHint(getString(R.string.please_enter) + "Routing(ABA)");
                    break;
                case 9:
                    ViewUtils.setTextView(tv_code_name, "IFSC Code");
                    etCode.setHint(getString(R.string.please_enter) + "IFSC Code");
                    break;
                case 10:
                    ViewUtils.setTextView(tv_code_name, "SWIFT/BIC Code");
                    etCode.setHint(getString(R.string.please_enter) + "SWIFT/BIC Code");
                    break;
                case 11:
                    ViewUtils.setTextView(tv_code_name, "SWIFT/BIC Code");
                    etCode.setHint(getString(R.string.please_enter) + "SWIFT/BIC Code");
                    break;
            }
            // Three layouts: id 12 shows only the et_paypal group, ids above 4 show the top fields
            // plus bank name and address, and lower ids show only the top fields. These must stay
            // in step with the checks in goCommit.
            if (card.getId() == 12) {
                ll_top.setVisibility(View.GONE);
                ll_bank_name.setVisibility(View.GONE);
                ll_paypal.setVisibility(View.VISIBLE);
            }else  if (card.getId() > 4) {
                ll_top.setVisibility(View.VISIBLE);
                ll_bank_name.setVisibility(View.VISIBLE);
                ll_paypal.setVisibility(View.GONE);
            } else {
                ll_top.setVisibility(View.VISIBLE);
                ll_bank_name.setVisibility(View.GONE);
                ll_paypal.setVisibility(View.GONE);
            }
        }
    }
}
