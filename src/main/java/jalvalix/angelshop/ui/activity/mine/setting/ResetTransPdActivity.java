/*
 * Takes a new password twice and, once both fields match, sends its MD5 hash to the server. A
 * logged-in user gets a user update that sets the login or transaction password according to the
 * type extra. A logged-out user gets a login-password reset keyed by the email passed in the
 * "mobile" extra; on success they are sent to the main screen and then the login screen. The type
 * and email fields are filled in initData and read at click time.
 */
package jalvalix.angelshop.ui.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.UserUpdate;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.MainActivity;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.activity.login.LoginActivity;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.HttpExcUtil;
import jalvalix.angelshop.util.MD5Utils;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import javax.inject.Inject;

import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 重置登录密码和交易密码
 * <p>
 * type = 1 为登陆密码
 * type=2为交易密码
 */
public class ResetTransPdActivity extends BaseActivity {
    @Inject
    ApiService apiService;
    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.et_enter_new)
    EditText etEnterNew;
    @BindView(R.id.et_confirm_new)
    EditText etConfirmNew;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * 1 or 2 from the intent, 0 when absent; only 1 and 2 change the hints or the request content.
     */
    int type;
    /**
     * Taken from the "mobile" extra. It is null when the two-argument go was used, and only reset
     * reads it.
     */
    String email;

    public static void go(Context context, int flag) {
        Intent intent = new Intent(context, ResetTransPdActivity.class);
        intent.putExtra("type", flag);
        context.startActivity(intent);
    }

    /**
     * s is stored under the "mobile" key and read back as the email for a reset.
     */
    public static void go(Context context, int flag, String s) {
        Intent intent = new Intent(context, ResetTransPdActivity.class);
        intent.putExtra("type", flag);
        intent.putExtra("mobile", s);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_reset_trans_pd;
    }

    @Override
    protected void initView() {
        titleView.setTitleText("重置密码");
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 0);
        email = getIntent().getStringExtra("mobile");
        if (type == 1) {
            etEnterNew.setHint("输入新的登陆密码");
            etConfirmNew.setHint("确认新的登陆密码");
        } else if (type == 2) {
            etEnterNew.setHint(getResources().getString(R.string.enter_new_password));
            etConfirmNew.setHint(getResources().getString(R.string.confirm_new_password));
        }
        // Injection happens here, after the hints are set; apiService is null until then.
        getActivityComponent().inject(this);
    }

    /**
     * 已登录时修改登录密码或交易密码
     */
    private void requestUpdateUser() {
        // Empty input shows a prompt and sends nothing.
        if (TextUtils.isEmpty(etConfirmNew.getText().toString()) || TextUtils
                .isEmpty(etConfirmNew.getText().toString())) {
            ToastUtil.showShort(getString(R.string.please_enter));
            return;
        }
        // A mismatch, such as "abc1" against "abc2", stops here with a toast.
        if (!etConfirmNew.getText().toString().equals(etEnterNew.getText().toString())) {
            ToastUtil.showShort("密码不一致");
            return;
        }

        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        UserUpdate user = new UserUpdate();
        // Type 1 sets password with "a" 10, and type 2 sets payPassword with "a" 4. Any other type
        // sends the user object with neither field and no "a".
        if (type == 1) {
            rsaUtil.put("a", 10);
            // The plain text is hashed with MD5 before it goes into the request object.
            user.setPassword(MD5Utils.md5(etEnterNew.getText().toString()));
        } else if (type == 2) {
            user.setPayPassword(MD5Utils.md5(etEnterNew.getText().toString()));
            rsaUtil.put("a", 4);
        }
        rsaUtil.put("user", user);

        apiService.setUserUpdata(rsaUtil.getRequestBody("UserUpdate", PreUtils.
                getSessionId(getApplicationContext())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed: the user sees no message and the screen stays
                        // open.
                        HttpExcUtil.printError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> baseModel) {
                        // The server's message is shown whether or not it succeeded, and the
                        // screen closes only on success.
                        if (baseModel != null && baseModel.getQ() != null) {
                            ToastUtil.showShort(baseModel.getQ().getD());
                            if (baseModel.getQ().isSucceed()) {
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * 重置登录密码
     */
    private void reset() {
        if (TextUtils.isEmpty(etEnterNew.getText().toString()) || TextUtils
                .isEmpty(etConfirmNew.getText().toString())) {
            ToastUtil.showShort(getString(R.string.please_enter));
            return;
        }
        if (!etConfirmNew.getText().toString().equals(etEnterNew.getText().toString())) {
            ToastUtil.showShort("密码不一致");
            return;
        }
        RsaJsonUtil util = RsaJsonUtil.getRsaUtil();
        UserUpdate updata = new UserUpdate();
        // The hash comes from the confirm field, which equals the entry field after the check
        // above.
        updata.setPassword(MD5Utils.md5(etConfirmNew.getText().toString()));
        updata.setEmail(email);
        util.put("user", updata);
        // Uses the "UserResetPassword" request instead of "UserUpdate" and adds no "a" value.
        RequestBody body = util.getRequestBody("UserResetPassword", PreUtils.getSessionId(mActivity));
        apiService.userResetPassword(body)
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

                        if (baseModel.getQ().isSucceed()) {
                            ToastUtil.showShort(R.string.success);
                            // On success, opens the main screen, then the login screen, then
                            // closes this one.
                            ActivitySkipUtil.skipAnotherActivityMain(mActivity, MainActivity.class);
                            LoginActivity.startLoginActivity(mActivity);

                            finish();
                        } else {
                            ToastUtil.showShort(R.string.fail);
                        }
                    }
                });
    }


    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // Login state, not the type, picks the path: logged in updates by session, logged out
        // resets by email.
        if (PreUtils.isLogin(mActivity)) {
            requestUpdateUser();
        } else {
            reset();
        }
    }
}
