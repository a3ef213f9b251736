/*
 * Registers a user by phone number. The get-code button sends an SMS-code request, and on success
 * it disables itself behind a countdown. The submit button checks the phone and password, then
 * register() sends the phone, code, hashed password and optional recommender to the same
 * getSMSCode endpoint, with a different "a" value. Both requests run on the IO scheduler and
 * deliver results on the main thread. Injection in initData must happen before either request,
 * because apiService and rsaJsonUtil stay null until then. A successful registration marks the
 * session logged in, posts login events over EventBus, and finishes this screen through its own
 * LoginExit subscriber.
 */
package jalvalix.angelshop.ui.activity.login;

import android.accounts.NetworkErrorException;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.SMSCodeBean;
import jalvalix.angelshop.data.event.LoginEvent;
import jalvalix.angelshop.data.event.LoginExit;
import jalvalix.angelshop.data.event.UserInfoEvent;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.AgreementActivity;
import jalvalix.angelshop.ui.activity.MainActivity;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.popup.CustomPopwin;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.AndroidBug5497Workaround;
import jalvalix.angelshop.util.MD5Utils;
import jalvalix.angelshop.util.PasswordFormatCheckUtil;
import jalvalix.angelshop.util.PhoneFormatCheckUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.RxCountDown;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;

import java.io.IOException;
import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @Inject
    ApiService apiService;
    @Inject
    RsaJsonUtil rsaJsonUtil;
    /**
     * Sent as "type" in both requests. It is read from the launching intent in initView and falls
     * back to 1 when the extra is absent.
     */
    private int type = 1;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {       //注册eventBus
        // Pairs with unregister in onDestroy. This registration is what lets exit() receive the
        // LoginExit posted after a successful registration.
        EventBus.getDefault().register(this);
        AndroidBug5497Workaround.assistActivity(this);
        type = getIntent().getIntExtra("type", 1);
        forResult = getIntent().getBooleanExtra("forResult", false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        // Fills apiService and rsaJsonUtil. Until this runs, any click that starts a request would
        // call into a null apiService.
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.tv_get_code, R.id.tv_cancel, R.id.btn_login, R.id.tv_agreement})
    public void onViewClicked(View view) {
        HashMap<String, Object> map;
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Only emptiness is checked before asking for a code, and the phone format is
                // checked only on submit. The value is kept in the mobile field so that
                // getVerifyCode can send it.
                mobile = etEmail.getText().toString();
                if (StringUtil.isEmpty(mobile)) {
                    ToastUtil.showShort("请输入手机号码");
                } else {
                    getVerifyCode();
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.btn_login:
                // Checks run in a fixed order: phone format first, then password, then the SMS
                // code inside register(). The user therefore sees a single toast, for the first
                // field that fails.
                if (!PhoneFormatCheckUtil.isChinaPhoneLegal(etEmail.getText().toString())) {
                    ToastUtil.showLong("请输入正确的手机号码");
                } else {
                    if (!PasswordFormatCheckUtil.isPasswordLegal(etPassword.getText().toString())) {
                        ToastUtil.showLong("密码必须为6-16位数字和字母组合");
                    } else {
                        register();
                    }
                }
                break;
            case R.id.tv_agreement:
                map = new HashMap<>();
                map.put("title", getString(R.string.sign_up_terms));
                // The agreement page address is the base_url string resource with a fixed path
                // appended, passed along with a title for AgreementActivity to use.
                map.put("agreementUrl", getString(R.string.base_url) + "artcles/page/register.html");
                ActivitySkipUtil.skipAnotherActivity(mActivity, AgreementActivity.class, map);

                break;
            default:
                break;
        }
    }

    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.et_recommender)
    EditText et_recommender;
    private String mobile;

    /**
     * 获取短信验证码
     */
    private void getVerifyCode() {
        // Builds the code request on the RsaJsonUtil obtained statically, not on the injected one.
        // It sets "a" to "1" along with type and mobile, and the PreUtils session id goes into the
        // request body.
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", "1");
        rsaUtil.put("type", type);
        rsaUtil.put("mobile", mobile);
        apiService.getSMSCode(rsaUtil.getRequestBody("SMSCode", PreUtils.getSessionId(mActivity))).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<SMSCodeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and IO failures show the generic network-error string. Any other
                        // failure tells the user to check the phone number.
                        if (e instanceof NetworkErrorException || e instanceof IOException) {
                            ToastUtil.showShort(getString(R.string.net_error));
                        } else {
                            ToastUtil.showLong("获取验证码失败，请检查手机号码是否正确");
                        }
                    }

                    @Override
                    public void onNext(final SMSCodeBean baseModel) {
                        // A null Q result shows nothing. Otherwise Q's D text is toasted whether
                        // or not the request succeeded.
                        if (baseModel.getQ() != null) {
                            if (baseModel.getQ().isSucceed()) {
                                // On success the button is disabled and turned black until the
                                // countdown completes, which blocks repeated code requests. The
                                // countdown's onCompleted restores the enabled state, white text
                                // and original label.
                                tv_get_code.setEnabled(false);
                                tv_get_code.setTextColor(Color.BLACK);
                                addSubscription(RxCountDown.countdown(60)
                                        .subscribe(new Subscriber<Integer>() {
                                            @Override
                                            public void onCompleted() {
                                                tv_get_code.setEnabled(true);
                                                tv_get_code.setTextColor(Color.WHITE);
                                                tv_get_code.setText("获取验证码");
                                            }

                                            @Override
                                            public void onError(Throwable throwable) {
                                            }

                                            @Override
                                            public void onNext(Integer integer) {
                                                // Each emitted value becomes the button label; for
                                                // example, 42 displays "42秒后重试".
                                                tv_get_code.setText(integer + "秒后重试");
                                            }
                                        }));
                                ToastUtil.showShort(baseModel.getQ().getD());
                            } else {
                                ToastUtil.showShort(baseModel.getQ().getD());
                            }

                        }
                    }
                });
    }

    /**
     * 判断手机号、密码和验证码是否为空
     */
    private boolean checkEmpty(boolean showTip) {
        // Reports only the first blank field, checking phone, then password, then code. Values are
        // trimmed, so whitespace-only input counts as empty. With showTip false, it validates
        // silently and just returns the result.
        boolean isComplete = false;
        if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
            if (showTip) {
                ToastUtil.showShort(getString(R.string.please_enter_your_email_address));
            }
        } else if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            if (showTip) {
                ToastUtil.showShort(getString(R.string.please_enter_pw));
            }
        } else if (TextUtils.isEmpty(etVerification.getText().toString().trim())) {
            if (showTip) {
                ToastUtil.showShort(getString(R.string.please_enter_verification));
            }
        } else {
            isComplete = true;
        }
        return isComplete;
    }

    private boolean forResult = false;

    /**
     * 注册操作
     */
    private void register() {
        // The code is the one field not validated in onViewClicked, so it is checked here after
        // trimming before anything is sent.
        if (TextUtils.isEmpty(etVerification.getText().toString().trim())) {
            ToastUtil.showShort("请输入短信验证码");
        } else {
            //提交注册数据
            rsaJsonUtil.put("recommendMobile", et_recommender.getText().toString());
            // Uses the same getSMSCode endpoint as getVerifyCode; the request differs by "a" being
            // "2" instead of "1", plus the extra fields.
            rsaJsonUtil.put("a", "2");
            rsaJsonUtil.put("type", type);
            rsaJsonUtil.put("mobile", etEmail.getText().toString().trim());
            rsaJsonUtil.put("code", etVerification.getText().toString().trim());
            rsaJsonUtil.put("password", MD5Utils.md5(etPassword.getText().toString()));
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
                                // Non-network failures show the throwable's own message directly.
                                ToastUtil.showShort(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(SMSCodeBean userLoginBean) {
                            // A null body or null Q is silently ignored. Only a non-null Q
                            // produces either the success path or a toast of its D text.
                            if (userLoginBean != null) {
                                if (userLoginBean.getQ() != null) {
                                    if (userLoginBean.getQ().isSucceed()) {
                                        ToastUtil.showShort(getString(R.string.register_success));
                                        //通知登录更新用户信息
                                        PreUtils.setLogin(mActivity, true);
                                        // After the login flag is stored, the events go out in a
                                        // fixed order: UserInfoEvent(1), then LoginEvent(true),
                                        // then LoginExit.
                                        EventBus.getDefault().post(new UserInfoEvent(1));
                                        EventBus.getDefault().post(new LoginEvent(true));
                                        // The post happens on the main thread and exit() uses
                                        // ThreadMode.MAIN, so EventBus calls this activity's own
                                        // exit() during the post, which calls finish(). The next
                                        // line still starts PerfectInformationActivity.
                                        EventBus.getDefault().post(new LoginExit());
                                        PreUtils.setLogin(RegisterActivity.this, true);
                                        ActivitySkipUtil.skipAnotherActivityMain(RegisterActivity.this, PerfectInformationActivity.class);

                                    } else {
                                        ToastUtil.showShort(userLoginBean.getQ().getD());
                                    }

                                }
                            }
                        }
                    });

        }
    }

    private CustomPopwin popwin;

    /**
     * 弹出提示框，选择跳转到首页或完善信息页
     */
    private void showPopView() {
        // A new prompt view is inflated on every call, but the CustomPopwin is created only once
        // and reused afterwards, with the new view set as its content.
        View proView = LayoutInflater.from(this).inflate(R.layout.pop_prompt, null, false);
        TextView tv_cancel = (TextView) proView.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) proView.findViewById(R.id.tv_ok);
        if (popwin == null) {
            popwin = new CustomPopwin(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.6f, false);
        }
        popwin.setContentView(proView);
        popwin.setOutsideTouchable(false);
        // The prompt is anchored to tvTitle, so the title view must already be laid out when this
        // is called.
        popwin.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
        // Both buttons post LoginEvent(true) and finish this screen. Cancel leads to MainActivity,
        // and OK leads to PerfectInformationActivity.
        tv_cancel.setOnClickListener(v -> {
            EventBus.getDefault().post(new LoginEvent(true));
            ActivitySkipUtil.skipAnotherActivityMain(RegisterActivity.this, MainActivity.class);
            finish();
        });
        tv_ok.setOnClickListener(v -> {
            EventBus.getDefault().post(new LoginEvent(true));
            ActivitySkipUtil.skipAnotherActivityMain(RegisterActivity.this, PerfectInformationActivity.class);
            finish();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exit(LoginExit loginExit) {
        finish();
    }
}
