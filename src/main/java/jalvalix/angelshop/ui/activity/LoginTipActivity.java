/*
 * Signs a user in with the value of the email field and a password, and reports success to the
 * caller. Both text fields share one watcher, which enables the login view only while both trimmed
 * values are non-empty. login checks the fields again and builds a "user" map with the entered
 * value under "mobile" and the MD5 of the password. It wraps the map through RsaJsonUtil into a
 * "UserLogin" request carrying the stored session id and calls the API. Success marks the user as
 * logged in, posts UserInfoEvent(1), sets result 24 and closes the screen.
 */
package jalvalix.angelshop.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.event.UserInfoEvent;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.activity.login.ForgetCodeActivity;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.MD5Utils;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginTipActivity extends BaseActivity {

    @Inject
    ApiService apiService;
    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_login)
    TextView textView;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login_tip;
    }

    @Override
    protected void initView() {
        titleView.setTitleWithLeftClick("登录", view -> finish());
        etEmail.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);
    }

    @Override
    public void initData() {
        // apiService stays null until this inject call, and login depends on it.
        getActivityComponent().inject(this);
    }


    @OnClick({R.id.tv_login, R.id.tv_forget})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                //登录
                login();
                break;
            case R.id.tv_forget:
                ActivitySkipUtil.skipAnotherActivityMain(mActivity, ForgetCodeActivity.class);
                break;
            default:
                break;
        }
    }


    /**
     * Both checks run again so an empty field gets a toast. The email is checked first, so with
     * both fields empty only the email prompt shows.
     */
    private void login() {
        String strEmail = etEmail.getText().toString().trim();
        String strPW = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(strEmail)) {
            ToastUtil.showShort(getString(R.string.please_enter_email));
            return;
        }
        if (TextUtils.isEmpty(strPW)) {
            ToastUtil.showShort(getString(R.string.please_enter_pw));
            return;
        }
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        Map<String, Object> params = new HashMap<>();
        // The email input is sent under the "mobile" key, and only the MD5 hash of the trimmed
        // password goes into the map.
        params.put("mobile", strEmail);
        params.put("password", MD5Utils.md5(strPW));
        rsaUtil.put("user", params);
        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) delivers
        // onNext and onError where views can be updated and finish called.
        apiService.userLogin(rsaUtil.getRequestBody("UserLogin", PreUtils.getSessionId(this))).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseModel<BaseQuery>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ResponseExceptionUtil.showError(e);
            }

            @Override
            public void onNext(BaseModel<BaseQuery> baseModel) {
                // A null model or a null q is ignored with no toast. Only isSucceed() true logs
                // the user in, and false shows the password-or-code error.
                if (baseModel != null) {
                    if (baseModel.getQ() != null) {
                        if (baseModel.getQ() != null && baseModel.getQ().isSucceed()) {
                            PreUtils.setLogin(mActivity, true);
                            EventBus.getDefault().post(new UserInfoEvent(1));
                            // The caller checks result code 24 to learn the login succeeded.
                            setResult(24);
                            finish();
                        } else {
                            ToastUtil.showShort(getString(R.string.password_code_error));
                        }
                    }
                }
            }
        });
    }

    /**
     * afterTextChanged reads both fields rather than s, so editing either one re-evaluates the
     * button. For example, "a@b" with a password of only spaces trims to empty and keeps it
     * disabled.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(etEmail.getText().toString().trim()) && !TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                textView.setEnabled(true);
            } else {
                textView.setEnabled(false);
            }

        }
    };
}
