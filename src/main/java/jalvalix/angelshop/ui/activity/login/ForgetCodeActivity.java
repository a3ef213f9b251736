/*
 * Runs a two-step password reset for a phone number. In step one, tv_get_code1 asks the server for
 * an SMS code and starts a 60-tick countdown on that button, and tv_next sends the phone and code
 * back; on success, ll_step_one is hidden and ll_step_two is shown. In step two, tv_finish sends
 * an MD5 hash of the new password and closes the screen on success. Each request is built with
 * RsaJsonUtil, carries the PreUtils session id, runs on the io scheduler and is delivered on the
 * main thread. apiService must be injected in initData before any button sends a request.
 */
package jalvalix.angelshop.ui.activity.login;

import android.accounts.NetworkErrorException;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.SMSCodeBean;
import jalvalix.angelshop.data.entity.UserUpdateBean;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.util.MD5Utils;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.RxCountDown;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetCodeActivity extends BaseActivity {
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.ll_step_two)
    LinearLayout ll_step_two;
    @BindView(R.id.ll_step_one)
    LinearLayout ll_step_one;
    @BindView(R.id.tv_get_code1)
    TextView tv_get_code1;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @Inject
    ApiService apiService;

    /**
     * Attached to both etEmail and etVerification, so editing either field re-checks both. For
     * example, "123" with a verification field of "  " leaves tv_next disabled, because trimmed
     * whitespace counts as empty.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!TextUtils.isEmpty(etEmail.getText().toString().trim()) && !TextUtils.isEmpty(etVerification.getText().toString().trim())) {
                tv_next.setEnabled(true);
            } else {
                tv_next.setEnabled(false);
            }
        }
    };

    /**
     * Watches only etPassword, so tv_finish is enabled exactly when the trimmed password is
     * non-empty.
     */
    TextWatcher textWatcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                tv_finish.setEnabled(false);
            } else {
                tv_finish.setEnabled(true);
            }
        }
    };

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_forget;
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.title_forget_word);
        etEmail.addTextChangedListener(textWatcher);
        etVerification.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher2);
    }

    @Override
    public void initData() {
        // Fills apiService. getVerifyCode, reset and setPassword all use it, so they depend on
        // this having run first.
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_get_code1, R.id.tv_next, R.id.tv_finish, R.id.tv_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_get_code1:
                // A blank phone number is rejected with a toast before any request is built.
                if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
                    ToastUtil.showShort("请输入手机号码");
                } else {
                    getVerifyCode();
                }
                break;
            case R.id.tv_next:
                // Both fields lose focus before reset reads and validates them.
                etEmail.clearFocus();
                etVerification.clearFocus();
                reset();
                break;
            case R.id.tv_finish:
                // The check is repeated here, so the click path does not depend on the watcher
                // having disabled the button.
                if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                    ToastUtil.showShort("请输入密码");
                } else {
                    setPassword();
                }
                break;
        }
    }

    private void getVerifyCode() {
        RsaJsonUtil rsaJsonUtil = RsaJsonUtil.getRsaUtil();
        rsaJsonUtil.put("a", "1");
        rsaJsonUtil.put("type", "2");
        // Sends the raw text, while the emptiness check above uses the trimmed text.
        rsaJsonUtil.put("mobile", etEmail.getText().toString());
        apiService.getSMSCode(rsaJsonUtil.getRequestBody("SMSCode", PreUtils.getSessionId(mActivity)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SMSCodeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and IO failures show the shared net_error string. Any other
                        // error shows its own message.
                        if (e instanceof NetworkErrorException || e instanceof IOException) {
                            ToastUtil.showShort(getString(R.string.net_error));
                        } else {
                            ToastUtil.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(SMSCodeBean baseModel) {
                        // The countdown starts only when the response carries a code. Until then
                        // the button stays enabled for another try.
                        if (baseModel.getQ().getCode() != null) {
                            tv_get_code1.setEnabled(false);
                            // The countdown is registered through addSubscription rather than
                            // being left as a free-standing subscription.
                            addSubscription(RxCountDown.countdown(60).subscribe(
                                    new Subscriber<Integer>() {
                                        @Override
                                        public void onCompleted() {
                                            // Once the countdown completes, the button is
                                            // restored: enabled, white text and the original
                                            // label.
                                            tv_get_code1.setEnabled(true);
                                            tv_get_code1.setTextColor(Color.WHITE);
                                            tv_get_code1.setText("获取验证码");
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {

                                        }

                                        @Override
                                        public void onNext(Integer integer) {
                                            // Each tick shows the value emitted by RxCountDown in
                                            // front of the retry suffix.
                                            tv_get_code1.setText(integer + "秒后重试");
                                        }
                                    }
                            ));
                        }
                    }
                });
    }

    private void reset() {
        // reset runs its own blank check, so it does not depend on tv_next's enabled state.
        if (TextUtils.isEmpty(etEmail.getText().toString().trim()) || TextUtils.isEmpty(etVerification.getText().toString().trim())) {
            ToastUtil.showShort(getString(R.string.please_complete));
        } else {
            RsaJsonUtil rsaJsonUtil = RsaJsonUtil.getRsaUtil();
            // Uses the same endpoint and "SMSCode" method as getVerifyCode, but with "a" set to
            // "2" and the entered code added.
            rsaJsonUtil.put("a", "2");
            rsaJsonUtil.put("type", "2");
            rsaJsonUtil.put("mobile", etEmail.getText().toString());
            rsaJsonUtil.put("code", etVerification.getText().toString());
            apiService.getSMSCode(rsaJsonUtil.getRequestBody("SMSCode", PreUtils.getSessionId(mActivity)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SMSCodeBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof NetworkErrorException || e instanceof IOException) {
                                ToastUtil.showShort(getString(R.string.net_error));
                            } else {
                                ToastUtil.showShort(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(SMSCodeBean baseModel) {
                            // Steps switch only for a non-null response whose q reports success.
                            // Any other response leaves step one showing with no message.
                            if (baseModel != null && baseModel.getQ() != null && baseModel.getQ().isSucceed()) {
                                ll_step_one.setVisibility(View.GONE);
                                ll_step_two.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }
    }

    private void setPassword() {
        RsaJsonUtil rsaJsonUtil = RsaJsonUtil.getRsaUtil();
        // No phone number or code is sent with this request. It carries only the session id and,
        // under "user", the trimmed password hashed by MD5Utils as passwordNew.
        rsaJsonUtil.put("a", "3");
        Map<String, Object> params = new HashMap<>();
        params.put("passwordNew", MD5Utils.md5(etPassword.getText().toString().trim()));
        rsaJsonUtil.put("user", params);
        apiService.getUserUpdate(rsaJsonUtil.getRequestBody("UserUpdate", PreUtils.getSessionId(mActivity)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserUpdateBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof NetworkErrorException || e instanceof IOException) {
                            ToastUtil.showShort(getString(R.string.net_error));
                        } else {
                            ToastUtil.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(UserUpdateBean baseModel) {
                        // The screen closes only on a reported success. A failed result leaves
                        // step two open without a message.
                        if (baseModel != null && baseModel.getQ() != null && baseModel.getQ().isSucceed()) {
                            ToastUtil.showLong("修改密码成功！");
                            finish();
                        }
                    }
                });
    }
}
