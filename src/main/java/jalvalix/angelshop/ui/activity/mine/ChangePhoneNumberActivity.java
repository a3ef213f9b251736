/*
 * Runs a two-step phone number change. First the user gets an SMS code sent to the mobile in the
 * saved user info and enters it. Only once the server accepts that code is the second panel shown,
 * where a new number gets and verifies its own code. Every request goes through getVerifyCode or
 * verifyCode, which build an "SMSCode" body with RsaJsonUtil and the session id and deliver the
 * reply on the main thread to the subscriber that onClick passes in. initData must run before any
 * click, because it injects apiService and loads userBean. When the new number is accepted, the
 * saved user info is cleared and MainActivity is opened with isLogin set to true.
 */
package jalvalix.angelshop.ui.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.SMSCodeBean;
import jalvalix.angelshop.data.entity.UserDetailsBean;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.MainActivity;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.RxCountDown;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 更换手机号
 */
public class ChangePhoneNumberActivity extends BaseActivity {

    @BindView(R.id.title_view)
    CustomTitleView customTitleView;
    @BindView(R.id.et_code1)
    EditText et_code1;
    @BindView(R.id.tv_get_code1)
    TextView tv_get_code1;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_code_tip1)
    TextView tv_code_tip1;
    /**
     * Panel for the current-number step; it is hidden only after that step's code is accepted.
     */
    @BindView(R.id.ll_step_one)
    LinearLayout ll_step_one;

    /**
     * Panel for the new-number step; it becomes visible only from the tv_next success branch.
     */
    @BindView(R.id.ll_step_two)
    LinearLayout ll_step_two;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_code2)
    EditText et_code2;
    @BindView(R.id.tv_code_tip2)
    TextView tv_code_tip2;
    @BindView(R.id.tv_get_code2)
    TextView tv_get_code2;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    /**
     * Null until initData runs the injection, so the request helpers depend on initData having run
     * first.
     */
    @Inject
    ApiService apiService;

    Boolean isNewPhone = false;
    /**
     * Loaded once in initData; its mobile is the number that step one both sends to and verifies
     * against.
     */
    private UserDetailsBean.QBean.UserBean userBean = null;

    @Override
    protected int provideContentViewId() {
        // The layout has to hold every id bound by the view binding, because a missing id makes
        // the binding throw when the screen is created.
        return R.layout.change_phone_number_activity;
    }

    @Override
    protected void initView() {

        // The title's back action only closes the screen and sends no request.
        customTitleView.setTitleWithLeftClick("修改手机", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        et_code1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is trimmed, so input of only spaces, for example "  ", counts as empty
                // and keeps tv_next disabled.
                String code = et_code1.getText().toString().trim();
                if (StringUtil.isNotEmpty(code)) {
                    // A non-blank code gives tv_next white text and enables it; a blank one gives
                    // color_02BC10 text and disables it.
                    tv_next.setTextColor(getResources().getColor(R.color.white));
                    tv_next.setEnabled(true);
                } else {
                    tv_next.setTextColor(getResources().getColor(R.color.color_02BC10));
                    tv_next.setEnabled(false);
                }
            }
        });

        et_code2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same trimmed check as in step one, but only the enabled state of tv_finish
                // changes and its text colour stays as it is.
                String code = et_code2.getText().toString().trim();
                if (StringUtil.isNotEmpty(code)) {
                    tv_finish.setEnabled(true);
                } else {
                    tv_finish.setEnabled(false);
                }
            }
        });

    }

    @Override
    public void initData() {
        // The injection has to come before any click, because both request helpers read
        // apiService.
        getActivityComponent().inject(this);


        // Read once, so a later change to the saved user info is not seen until the screen is
        // recreated.
        userBean = PreUtils.getUserInfo(this);
    }

    @OnClick({R.id.tv_get_code1, R.id.tv_next, R.id.tv_finish, R.id.tv_get_code2})
    public void onClick(View view) {
        // Declared final so the anonymous subscribers in the step-two cases can capture it; each
        // case assigns it on its own.
        final String mobile;
        switch (view.getId()) {
            case R.id.tv_get_code1:
                // Step one passes type 4 with the saved mobile, and tv_next verifies with the same
                // type and number, so the send and the check stay paired.
                getVerifyCode(4, userBean.getMobile(), new Subscriber<SMSCodeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ResponseExceptionUtil.showError(throwable);
                    }

                    @Override
                    public void onNext(SMSCodeBean smsCodeBean) {
                        // The reply is handled only when Q is present; with a null Q nothing is
                        // shown and the button stays enabled.
                        if (smsCodeBean.getQ() != null) {
                            if (smsCodeBean.getQ().isSucceed()) {
                                // The button is disabled before the countdown starts, so no second
                                // code can be requested until the countdown completes.
                                tv_get_code1.setEnabled(false);
                                tv_code_tip1.setText("验证码已发送至手机："+userBean.getMobile());
                                // Counts down from 60 and shows the remaining seconds as "N秒后重试";
                                // on completion the button is re-enabled and its label restored.
                                // The subscription is handed to the base class through
                                // addSubscription.
                                addSubscription(RxCountDown.countdown(60).subscribe(new Subscriber<Integer>() {
                                    @Override
                                    public void onCompleted() {
                                        tv_get_code1.setEnabled(true);
                                        tv_get_code1.setTextColor(Color.WHITE);
                                        tv_get_code1.setText("获取验证码");
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {

                                    }

                                    @Override
                                    public void onNext(Integer integer) {
                                        tv_get_code1.setText(integer + "秒后重试");
                                    }
                                }));
                            } else {
                                // A rejected request shows the message carried in Q's D field.
                                ToastUtil.showShort(smsCodeBean.getQ().getD());
                            }
                        }
                    }
                });
                break;
            case R.id.tv_next:
                // The code is sent untrimmed, although the enabling check trimmed it; " 1234 "
                // therefore goes out with its spaces.
                verifyCode(4, userBean.getMobile(), et_code1.getText().toString(), new Subscriber<SMSCodeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ResponseExceptionUtil.showError(throwable);
                    }

                    @Override
                    public void onNext(SMSCodeBean smsCodeBean) {
                        if (smsCodeBean != null) {
                            if (smsCodeBean.getQ().isSucceed()) {
                                // Swapping the panels here is the only path into step two.
                                ll_step_one.setVisibility(View.GONE);
                                ll_step_two.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtil.showShort(smsCodeBean.getQ().getD());
                            }
                        }
                    }
                });
                break;
            case R.id.tv_get_code2:
                // The new number is checked only for emptiness and is sent exactly as typed.
                mobile = et_mobile.getText().toString();
                if (StringUtil.isEmpty(mobile)) {
                    ToastUtil.showShort("请输入新的手机号码");
                    return;
                }

                // Type 5 marks the new-number request. tv_finish rereads et_mobile when it
                // verifies, so editing the number after the code was sent makes it verify against
                // the edited text.
                getVerifyCode(5, mobile, new Subscriber<SMSCodeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ResponseExceptionUtil.showError(throwable);
                    }

                    @Override
                    public void onNext(SMSCodeBean smsCodeBean) {
                        if (smsCodeBean != null) {
                            if (smsCodeBean.getQ().isSucceed()) {
                                tv_get_code2.setEnabled(false);
                                tv_code_tip2.setText("验证码已发送至手机："+mobile);
                                // A separate 60-second countdown that drives only tv_get_code2.
                                addSubscription(RxCountDown.countdown(60).subscribe(new Subscriber<Integer>() {
                                    @Override
                                    public void onCompleted() {
                                        tv_get_code2.setEnabled(true);
                                        tv_get_code2.setTextColor(Color.WHITE);
                                        tv_get_code2.setText("获取验证码");
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {

                                    }

                                    @Override
                                    public void onNext(Integer integer) {
                                        tv_get_code2.setText(integer + "秒后重试");
                                    }
                                }));
                            } else {
                                ToastUtil.showShort(smsCodeBean.getQ().getD());
                            }
                        }
                    }
                });
                break;
            case R.id.tv_finish:
                // Reread here rather than kept from the send step, so the number verified is
                // whatever the field holds now.
                mobile = et_mobile.getText().toString();
                verifyCode(5, mobile, et_code2.getText().toString(), new Subscriber<SMSCodeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ResponseExceptionUtil.showError(throwable);
                    }

                    @Override
                    public void onNext(SMSCodeBean smsCodeBean) {
                        if (smsCodeBean != null) {
                            if (smsCodeBean.getQ().isSucceed()) {
                                ToastUtil.showShort("号码更换成功,请重新登录");

                                // The saved user info is cleared before MainActivity starts, so
                                // the next screen starts without the old login data.
                                PreUtils.clearUserInfo(ChangePhoneNumberActivity.this);
                                Intent intent = new Intent(ChangePhoneNumberActivity.this, MainActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isLogin",true);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                // Finishing removes this screen, so going back does not return to
                                // the completed form.
                                finish();
                            } else {
                                ToastUtil.showShort(smsCodeBean.getQ().getD());
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Sends "a" as "1" with the type and mobile; the raw Subscriber receives the reply on the main
     * thread, because the work is subscribed on the io scheduler and observed on the Android main
     * thread.
     */
    private void getVerifyCode(int type, String mobile, Subscriber subscriber) {
        RsaJsonUtil rsaJsonUtil = RsaJsonUtil.getRsaUtil();
        rsaJsonUtil.put("a", "1");
        rsaJsonUtil.put("type", type);
        rsaJsonUtil.put("mobile", mobile);

        apiService.getSMSCode(rsaJsonUtil.getRequestBody("SMSCode", PreUtils.getSessionId(mActivity))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Same endpoint and threading as getVerifyCode, but with "a" as "2" and the entered code
     * added.
     */
    private void verifyCode(int type, String mobile, String code, Subscriber subscriber) {
        RsaJsonUtil rsaJsonUtil = RsaJsonUtil.getRsaUtil();
        rsaJsonUtil.put("a", "2");
        rsaJsonUtil.put("code", code);
        rsaJsonUtil.put("type", type);
        rsaJsonUtil.put("mobile", mobile);

        apiService.getSMSCode(rsaJsonUtil.getRequestBody("SMSCode", PreUtils.getSessionId(mActivity))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


}
