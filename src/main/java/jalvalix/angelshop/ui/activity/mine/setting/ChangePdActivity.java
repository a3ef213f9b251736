/*
 * Screen that changes the user's password, with hints chosen by the launch type (1 login, 2
 * transaction). One shared TextWatcher enables the confirm button only while all three fields hold
 * non-blank text. Tapping the button runs requestUpdateUser, which checks format and match,
 * MD5-hashes the old and new passwords, and sends an encrypted UserUpdate request. On success the
 * stored user info is cleared and MainActivity is started with isLogin set before this screen
 * closes. apiService is injected in initData and must be set before the button can send anything.
 */
package jalvalix.angelshop.ui.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.MainActivity;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.util.MD5Utils;
import jalvalix.angelshop.util.PasswordFormatCheckUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改登录密码/交易密码
 * 1 代表登录   2 代表交易
 */
public class ChangePdActivity extends BaseActivity {

    @Inject
    ApiService apiService;
    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.et_original)
    EditText etOriginal;
    @BindView(R.id.et_enter_new)
    EditText etEnterNew;
    @BindView(R.id.et_confirm_new)
    EditText etConfirmNew;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Launch type read from the "type" extra. It is 0 when the extra is absent, and then initView
     * keeps the layout's default hints.
     */
    int type = 0;

    /**
     * Trimmed copies of the three fields, refreshed on every edit by textWatcher;
     * requestUpdateUser reads the fields directly, not these.
     */
    private String oldPassword = "";
    private String newPassword = "";
    private String confirmPassword = "";
    /**
     * EditText变化监听
     */
    private TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        // Reads all three fields on any edit because one watcher serves them all, so the button
        // state always matches the current trio. For example, "abc123", "  ", "x" keeps the button
        // disabled, since the middle field trims to empty.
        public void afterTextChanged(Editable s) {
            //获取密码框内容
            oldPassword = etOriginal.getText().toString().trim();
            newPassword = etEnterNew.getText().toString().trim();
            confirmPassword = etConfirmNew.getText().toString().trim();

            if (StringUtil.isNotEmpty(oldPassword) && StringUtil.isNotEmpty(newPassword) && StringUtil.isNotEmpty(confirmPassword)) {
                btnConfirm.setEnabled(true);
            } else {
                btnConfirm.setEnabled(false);
            }
        }
    };

    /**
     * Starts this screen with the given type; 1 and 2 select hint sets, and any other value leaves
     * the layout hints in place.
     */
    public static void go(Context context, int type) {
        Intent intent = new Intent(context, ChangePdActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_change_tran_password;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            etOriginal.setHint(R.string.enter_original_password_login);
            etEnterNew.setHint(R.string.enter_new_password_login);
            etConfirmNew.setHint(R.string.confirm_new_password_login);
        } else if (type == 2) {
            etOriginal.setHint(getResources().getString(R.string.enter_original_password));
            etEnterNew.setHint(getResources().getString(R.string.enter_new_password));
            etConfirmNew.setHint(getResources().getString(R.string.confirm_new_password));
        }

        titleView.setTitleText(getString(R.string.change_login_password));
        titleView.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //相应EditText添加文本变化监听
        etOriginal.addTextChangedListener(textWatcher);
        etEnterNew.addTextChangedListener(textWatcher);
        etConfirmNew.addTextChangedListener(textWatcher);
    }

    @Override
    public void initData() {
        // Injects apiService via ChangePdActivity_MembersInjector.
        getActivityComponent().inject(this);

    }


    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // The watcher guarantees non-blank fields here, but format and match are checked only
        // inside requestUpdateUser.
        requestUpdateUser();
    }

    /**
     * 用户退出的请求
     */
    private void loginOut() {
        RsaJsonUtil rsaJsonUtil = RsaJsonUtil.getRsaUtil();

        apiService.userLogout(rsaJsonUtil.getRequestBody("UserLogout", PreUtils.getSessionId(getApplicationContext())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseModel response) {
                        if (response.getQ() != null) {
                            Map map = (Map) response.getQ();
                            if ("0".equals(map.get("s"))) {

                                PreUtils.clearUser(mActivity);

                                finish();

                            } else {
                                ToastUtil.showShort(map.get("d").toString());
                            }
                        }
                    }
                });

    }

    /**
     * 修改密码
     */
    private void requestUpdateUser() {

        // Each of the three raw, untrimmed texts must pass
        // PasswordFormatCheckUtil.isPasswordLegal; if any fails, only the long format toast at the
        // end is shown and nothing is sent.
        if (PasswordFormatCheckUtil.isPasswordLegal(etEnterNew.getText().toString()) && PasswordFormatCheckUtil.isPasswordLegal(etOriginal.getText().toString()) && PasswordFormatCheckUtil.isPasswordLegal(etConfirmNew.getText().toString())) {
            // This compares untrimmed text, so "abc123" and "abc123 " count as different even
            // though the watcher trims both.
            if (!etEnterNew.getText().toString().equals(etConfirmNew.getText().toString())){
                ToastUtil.showShort("新密码不一致");
                return;
            }
            // Only the MD5 digests of the old and new password are sent; the confirmation is
            // checked on the device and is not part of the request.
            Map user = new HashMap<String, String>();
            user.put("password", MD5Utils.md5(etOriginal.getText().toString()));
            user.put("passwordNew", MD5Utils.md5(etEnterNew.getText().toString()));

            RsaJsonUtil jsonUtil = RsaJsonUtil.getRsaUtil();
            // Action a is put as the integer 3, and the user map is nested as one value in the
            // encrypted UserUpdate body.
            jsonUtil.put("a", 3);
            jsonUtil.put("user", user);
            apiService.setUserUpdata(jsonUtil.getRequestBody("UserUpdate", PreUtils.getSessionId(getApplicationContext()))).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<BaseModel<BaseQuery>>() {
                        @Override
                        public void onCompleted() {

                        }

                        // Every error, network or otherwise, yields the same failure toast; the
                        // screen stays open so the user can retry.
                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showShort("密码修改失败");
                        }

                        @Override
                        public void onNext(BaseModel<BaseQuery> baseQueryBaseModel) {
                            if (baseQueryBaseModel != null && baseQueryBaseModel.getQ() != null) {
                                // Success clears stored user info, opens MainActivity with isLogin
                                // true in its extras and finishes, so the user must log in again;
                                // a non-successful q shows its d message instead.
                                if (baseQueryBaseModel.getQ().isSucceed()) {
                                    ToastUtil.showShort("密码修改成功,请重新登录");
                                    //退出登录，到主界面
                                        PreUtils.clearUserInfo(ChangePdActivity.this);
                                        Intent intent = new Intent(ChangePdActivity.this, MainActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("isLogin", true);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        finish();

                                } else {
                                    ToastUtil.showShort(baseQueryBaseModel.getQ().getD());
                                }
                            }

                        }
                    });
    } else {
        ToastUtil.showLong("密码必须为6-16位数字和字母组合");
    }

}
}
