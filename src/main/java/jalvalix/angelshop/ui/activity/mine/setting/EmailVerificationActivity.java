/*
 * Email verification step in front of three flows chosen by the formwhere extra: changing the
 * email (1), changing the transaction password (2) and forgetting it (3). A logged-in user sees
 * the stored address in tvEmail; otherwise etEmail is shown for typing one. getVerifyCode asks the
 * server to send a code and verifyCode submits it, both through an encrypted EmailCode request
 * whose type comes from formwhere. On a verified reply the screen opens the next step for that
 * flow and closes. initData must run before either request, since it reads formwhere and injects
 * apiService.
 */
package jalvalix.angelshop.ui.activity.mine.setting;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.IOException;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.model.CodeModel;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 邮箱验证
 */
public class EmailVerificationActivity extends BaseActivity {

    @Inject
    ApiService apiService;
    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.et_email)
    TextView etEmail;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    // formwhere 1修改邮箱  2 修改交易密码 3 忘记密码
    int formwhere = 0;
    /**
     * Address used by the last verify request. It is kept as a field so the success callback can
     * pass it to ResetTransPdActivity in the forgot flow (3).
     */
    private String emailStr; //用户的邮箱

    /**
     * Puts the formwhere extra that initData reads through getExtras(), so this screen is expected
     * to be started through here.
     */
    public static void goActivity(Activity activity,int formwhere) {
            Intent intent = new Intent(activity, EmailVerificationActivity.class);
            intent.putExtra("formwhere", formwhere);
            activity.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_email_verification;
    }

    @Override
    protected void initView() {
        titleView.setTitleText(getString(R.string.email_verify));
        titleView.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Login state decides which view is shown; getVerifyCode and verifyCode make the same
        // check to decide where the address comes from.
        if (PreUtils.isLogin(mActivity)) {
            tvEmail.setVisibility(View.VISIBLE);
            tvEmail.setText(PreUtils.getUserEmail(mActivity));
        } else {
            etEmail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // formwhere should be 1, 2 or 3; any other value sends no type and opens no follow-up
        // screen.
        formwhere = getIntent().getExtras().getInt("formwhere");
        getActivityComponent().inject(this);

    }


    @OnClick({R.id.tv_get_code, R.id.btn_confirm, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                getVerifyCode();
                break;
            case R.id.btn_confirm:
                verifyCode();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        // A typed address is required only when logged out; a logged-in user always uses the
        // stored email.
        if (!PreUtils.isLogin(mActivity) && TextUtils.isEmpty(etEmail.getText().toString())) {
            ToastUtil.showShort(getString(R.string.please_enter_your_email_address));
        } else {
            RsaJsonUtil rsaJsonUtil = RsaJsonUtil.getRsaUtil();

            rsaJsonUtil.put("a", "1");
            // Maps the flow to the server type: 1 gives "2", 2 gives "4", 3 gives "6"; any other
            // formwhere leaves type out of the body.
            switch (formwhere){
                case 1:  //修改邮箱 发验证码
                    rsaJsonUtil.put("type", "2");
                    break;
                case 2: //  修改交易密码 发验证码
                    rsaJsonUtil.put("type", "4");
                    break;
                case 3: // 忘此交易密码，发验证码
                    rsaJsonUtil.put("type", "6");
                    break;
            }


            // This local emailStr shadows the field, so requesting a code does not change the
            // address that the verify step later passes on.
            String emailStr;
            if (PreUtils.isLogin(mActivity)) {
                emailStr = PreUtils.getUserEmail(mActivity);
            } else {
                // The typed address is sent untrimmed, while the emptiness check in verifyCode
                // trims it.
                emailStr = etEmail.getText().toString();


            }
            rsaJsonUtil.put("mobile",emailStr );

            apiService.emailCode(rsaJsonUtil.getRequestBody("EmailCode", PreUtils.getSessionId(mActivity)))
                    .subscribeOn(Schedulers.io())                             //后台线程中执行
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseModel<CodeModel>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network-type failures show the shared message; other errors show
                            // their own text.
                            if (e instanceof NetworkErrorException || e instanceof IOException) {
                                ToastUtil.showShort(getString(R.string.net_error));
                            } else {
                                ToastUtil.showShort(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(BaseModel<CodeModel> codeModelBaseModel) {
                            // When q's s is "0", the reply's code value is shown as a toast; any
                            // other s is silent.
                            if ("0".equals(codeModelBaseModel.getQ().getS())) {
                                ToastUtil.showShort(codeModelBaseModel.getQ().getCode());
                            }
                        }

                    });
        }
    }

    /**
     * 发起下一步(提交邮箱验证码)
     */
    private void verifyCode() {
        // Checks run in order: missing address when logged out, then empty code; each tap shows at
        // most one prompt.
        if (!PreUtils.isLogin(mActivity) && TextUtils.isEmpty(etEmail.getText().toString().trim())) {
            ToastUtil.showShort(getString(R.string.please_enter_your_email_address));
        } else if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            ToastUtil.showShort(getString(R.string.enter_code));
        } else {
            RsaJsonUtil rsaJsonUtil = RsaJsonUtil.getRsaUtil();

            rsaJsonUtil.put("a", "2");
            switch (formwhere){
                case 1:  // 修改邮箱
                    rsaJsonUtil.put("type", "2");
                    break;
                case 2: //修改交易密码
                    rsaJsonUtil.put("type", "4");
                    break;
                case 3: // 忘记交易密码
                    rsaJsonUtil.put("type", "6");
                    break;
            }


            // Writes the field, not a local, so the forgot flow receives the exact address that
            // was verified.
            if (PreUtils.isLogin(mActivity)) {
                emailStr = PreUtils.getUserEmail(mActivity);
            } else {
                emailStr = etEmail.getText().toString();
            }


            rsaJsonUtil.put("mobile", emailStr);
            // Code is trimmed before sending; the address above is not.
            rsaJsonUtil.put("code", etCode.getText().toString().trim());

            apiService.emailCode(rsaJsonUtil.getRequestBody("EmailCode", PreUtils.getSessionId(mActivity)))
                    .subscribeOn(Schedulers.io())                             //后台线程中执行
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseModel<CodeModel>>() {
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
                        public void onNext(BaseModel<CodeModel> codeModelBaseModel) {
                            if (codeModelBaseModel != null && codeModelBaseModel.getQ() != null) {


                                // A failure with a message shows it, a failure with an empty
                                // message does nothing, and success toasts and routes by
                                // formwhere.
                                if (!codeModelBaseModel.getQ().isSucceed() && !TextUtils.isEmpty(codeModelBaseModel.getQ().getD())) {
                                    ToastUtil.showShort(codeModelBaseModel.getQ().getD());
                                } else if (codeModelBaseModel.getQ().isSucceed()) {
                                    ToastUtil.showShort(getString(R.string.success));


                                    // Next step per flow: 1 opens ChangeEmailActivity via
                                    // ActivitySkipUtil, 2 opens ResetTransPdActivity with 2, and 3
                                    // opens it with 1 plus the verified address. The screen then
                                    // finishes in every case, including an unmatched formwhere.
                                    switch (formwhere) {
                                        case 1:
                                            //  修改邮箱
                                            ActivitySkipUtil.skipAnotherActivityMain(mActivity, ChangeEmailActivity.class);
                                            break;
                                        case 2:
                                            // 修改交易密码
                                            ResetTransPdActivity.go(mActivity, 2);
                                            break;
                                        case 3:

                                            // 忘记密码
                                            ResetTransPdActivity.go(mActivity, 1, emailStr);
                                            break;
                                    }

                                    finish();

                                }

                            }
                        }

                    });

        }

    }
}
