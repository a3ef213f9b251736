/*
 * Screen where the user types a new email address, asks for a verification code for it, and then
 * submits that code; the screen closes when the server confirms. Both taps go through
 * onViewClicked, which checks the fields and calls getVerifyCode or verifyCode. Each of these
 * builds an encrypted EmailCode body with RsaJsonUtil, sends it through the injected ApiService on
 * an IO thread, and handles the reply on the main thread. The two requests differ in the action
 * value "a" ("1" to request, "2" to verify) and in verifyCode adding the typed code; type is "3"
 * in both. apiService is set in initData, so requests must come after it.
 */
package jalvalix.angelshop.ui.activity.mine.setting;

import android.accounts.NetworkErrorException;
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
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeEmailActivity extends BaseActivity {

    @Inject
    ApiService apiService;
    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_change_email;
    }

    @Override
    protected void initView() {
        titleView.setTitleText("改绑邮箱");
        titleView.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // Fills apiService through ChangeEmailActivity_MembersInjector; until this runs the field
        // is null and neither request can be sent.
        getActivityComponent().inject(this);

    }


    @OnClick({R.id.tv_get_code, R.id.btn_confirm, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Emptiness is checked on the raw text, so an address of only spaces passes here
                // and is then sent trimmed to an empty string.
                if (TextUtils.isEmpty(etEmail.getText().toString())) {
                    ToastUtil.showShort(getString(R.string.please_enter));
                } else {
                    getVerifyCode();
                }
                break;
            case R.id.btn_confirm:
                // Both the address and the code must be non-empty before the verify request goes
                // out; otherwise the same generic prompt toast is shown.
                if (TextUtils.isEmpty(etEmail.getText().toString()) || TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtil.showShort(getString(R.string.please_enter));
                } else {
                    verifyCode();
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {

        // The email address travels under the key "mobile"; the request and the verify call share
        // the same EmailCode endpoint and type "3".
        RsaJsonUtil rsaJsonUtil = RsaJsonUtil.getRsaUtil();

        rsaJsonUtil.put("a", "1");
        rsaJsonUtil.put("type", "3");
        rsaJsonUtil.put("mobile", etEmail.getText().toString().trim());

        apiService.emailCode(rsaJsonUtil.getRequestBody("EmailCode", PreUtils.getSessionId(mActivity)))
                .subscribeOn(Schedulers.io())                             //后台线程中执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<CodeModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures (NetworkErrorException or IOException) show the
                        // generic network message; any other error shows its own message.
                        if (e instanceof NetworkErrorException || e instanceof IOException) {
                            ToastUtil.showShort(getString(R.string.net_error));
                        } else {
                            ToastUtil.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseModel<CodeModel> codeModelBaseModel) {
                        // Only a failed reply with a non-empty d message is shown; a successful
                        // send stays silent, and a null model or null q is ignored.
                        if (codeModelBaseModel != null && codeModelBaseModel.getQ() != null
                                && !codeModelBaseModel.getQ().isSucceed() && !TextUtils.isEmpty(codeModelBaseModel.getQ().getD())) {
                            ToastUtil.showShort(codeModelBaseModel.getQ().getD());
                        }
                    }

                });
    }

    /**
     * 发起下一步(提交邮箱验证码)
     */
    private void verifyCode() {

        RsaJsonUtil rsaJsonUtil = RsaJsonUtil.getRsaUtil();

        rsaJsonUtil.put("a", "2");
        rsaJsonUtil.put("type", "3");
        rsaJsonUtil.put("mobile", etEmail.getText().toString().trim());
        // The code is trimmed, so spaces typed around it are not sent.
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
                        // Same error handling as the code request: network-type failures get the
                        // shared message, others their own text.
                        if (e instanceof NetworkErrorException || e instanceof IOException) {
                            ToastUtil.showShort(getString(R.string.net_error));
                        } else {
                            ToastUtil.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseModel<CodeModel> codeModelBaseModel) {
                        // On q.isSucceed() the screen toasts success and closes; on failure it
                        // shows d only when d is non-empty, so a failure without a message leaves
                        // the screen open with no feedback.
                        if (codeModelBaseModel != null && codeModelBaseModel.getQ() != null) {


                            if (!codeModelBaseModel.getQ().isSucceed() && !TextUtils.isEmpty(codeModelBaseModel.getQ().getD())) {
                                ToastUtil.showShort(codeModelBaseModel.getQ().getD());
                            } else if (codeModelBaseModel.getQ().isSucceed()) {
                                ToastUtil.showShort(getString(R.string.success));
                                finish();
                            }

                        }
                    }

                });


    }
}
