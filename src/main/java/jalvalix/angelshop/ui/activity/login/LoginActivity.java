/*
 * Handles third-party login through ShareSDK for WeChat or QQ, and links to the other login and
 * register screens. mobBogin drops any stored authorization and requests the user's profile. Its
 * callback saves the token and open id in PreUtils and fills userParams, then loginUser sends
 * partner, openId and userParams to the server. A response id of 0 routes to RegisterActivity.
 * Otherwise the login flag is saved and UserInfoEvent is posted; the screen then closes with
 * LoginEvent(true), or, when opened for a result, shows a prompt first. The activity stays
 * registered on EventBus from initView to onDestroy so that LoginExit can close it.
 */
package jalvalix.angelshop.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.UserLogin;
import jalvalix.angelshop.data.entity.UserParams;
import jalvalix.angelshop.data.event.LoginEvent;
import jalvalix.angelshop.data.event.LoginExit;
import jalvalix.angelshop.data.event.UserInfoEvent;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.LoginTipActivity;
import jalvalix.angelshop.ui.activity.MainActivity;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.popup.CustomPopwin;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.LogUtil;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.SystemUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {
    @Inject
    ApiService apiService;

    private CustomPopwin popwin;
    private UserParams userParams;

    /**
     * Read from the intent in initData. It is true only when the screen was opened through one of
     * the startLoginActivity helpers.
     */
    boolean forResult = false;
    /**
     * Written in the platform callback just before loginUser reads it, so the server request
     * always uses the id from the current sign-in.
     */
    private String openId = "";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both helpers use request code 23 and set forResult, so the screen later reports result 24
     * back to the caller.
     */
    public static void startLoginActivity(Activity activity){
        Intent intent=new Intent(activity,LoginActivity.class);
        intent.putExtra("forResult",true);
        activity.startActivityForResult(intent, 23);
    }

    public static void startLoginActivity(Fragment fragment){
        Intent intent=new Intent(fragment.getActivity(),LoginActivity.class);
        intent.putExtra("forResult",true);
        fragment.startActivityForResult(intent, 23);
    }

    @Override
    public void initData() {
        forResult=getIntent().getBooleanExtra("forResult",false);
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_login, R.id.tv_register, R.id.wechat, R.id.qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_login:
                ActivitySkipUtil.skipAnotherActivity(this, LoginTipActivity.class);
                break;
            case R.id.tv_register:
                ActivitySkipUtil.skipAnotherActivityMain(mActivity, RegisterActivity.class);
                break;
            case R.id.wechat:
                // Each platform is tried only when its client app is installed. WeChat is sent as
                // partner 1 and QQ as partner 2.
                if (SystemUtil.isWeixinAvilible(this)) {
                    mobBogin(Wechat.NAME, 1);
                } else {
                    ToastUtil.showShort("请先安装微信客户端");
                }
                break;
            case R.id.qq:
                if (SystemUtil.isQQClientAvailable(this)) {
                    mobBogin(QQ.NAME, 2);
                } else {
                    ToastUtil.showShort("请先安装QQ客户端");
                }
                break;
        }
    }

    private void mobBogin(String name, int partner) {
        Platform platform = ShareSDK.getPlatform(name);
        // Removing a still-valid account forces a fresh authorization, so the token and id saved
        // below come from this sign-in.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only the user-info action continues to the server login. Other completed actions
                // are ignored.
                if (i == Platform.ACTION_USER_INFOR) {
                    PlatformDb platDB = platform.getDb();//获取数平台数据DB
                    //通过DB获取各种数据
                    PreUtils.setAccessToken(LoginActivity.this, platDB.getToken());
                    openId = platDB.getUserId();
                    PreUtils.setOpoenId(LoginActivity.this, openId);
                    userParams = new UserParams();
                    userParams.setImagePath(platDB.getUserIcon());
                    userParams.setNickname(platDB.getUserName());
                    String sex = platDB.getUserGender();
                    // Gender maps as follows: null gives 3, "m" gives 1 and any other string gives
                    // 2.
                    int sexId = 3;
                    if (sex != null) {
                        sexId = sex.equals("m") ? 1 : 2;
                    }
                    userParams.setSex(sexId);
                    loginUser(partner);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Errors are only logged and cancel does nothing, so in both cases the screen
                // stays open with no message.
                LogUtil.d(getString(R.string.login_fail) + "：" + throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        platform.showUser(null);
    }

    private void loginUser(int partner) {
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("partner", partner);
        rsaUtil.put("openId", openId);
        rsaUtil.put("user", userParams);
        // The request runs on the io scheduler and results are handled on the main thread,
        // whatever the order of the two calls.
        apiService.loginUserPartner(rsaUtil.getRequestBody("UserPartnerLogin", PreUtils.getSessionId(this)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseModel<UserLogin>>() {
                    @Override
                    public void onCompleted() {
                        // Progress is dismissed on both completion and error, so either ending
                        // clears it.
                        dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseExceptionUtil.showError(e);
                        dismissProgress();

                    }

                    @Override
                    public void onNext(BaseModel<UserLogin> baseModel) {
                        if (baseModel != null && baseModel.getQ() != null) {
                            // An s of "0" marks success; any other value shows
                            // password_code_error. A null model or q is ignored silently.
                            if("0".equals(baseModel.getQ().getS())) {
                                // An id of 0 opens RegisterActivity with type 3. The forResult
                                // flag is passed on so the register screen can report back the
                                // same way.
                                if (baseModel.getQ().getId() == 0) {
                                    HashMap<String, Object> params = new HashMap<>();
                                    params.put("type", 3);
                                    params.put("forResult", forResult);
                                    ActivitySkipUtil.skipAnotherActivity(LoginActivity.this, RegisterActivity.class, params);
                                    finish();
                                } else {
                                    // When opened for a result, the login is saved here, but
                                    // LoginEvent is left to the prompt's buttons.
                                    if (forResult) {
                                        PreUtils.setLogin(mActivity, true);
                                        EventBus.getDefault().post(new UserInfoEvent(1));
                                        showPopView();
                                        return;
                                    }
                                    PreUtils.setLogin(mActivity, true);
                                    EventBus.getDefault().post(new UserInfoEvent(1));
                                    EventBus.getDefault().post(new LoginEvent(true));
                                    finish();
                                }
                            }else {
                                ToastUtil.showShort(getString(R.string.password_code_error));
                            }
                        }
                    }
                });
    }

    /**
     * 温馨提示弹出框
     */
    private void showPopView() {
        View proView = LayoutInflater.from(this).inflate(R.layout.pop_prompt, null, false);
        TextView tv_cancel = (TextView) proView.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) proView.findViewById(R.id.tv_ok);
        // The popup is created once and reused, while its content view is inflated again on each
        // call.
        if (popwin == null) {
            popwin = new CustomPopwin(this, -1, -1, 0.6f, false);
        }
        popwin.setContentView(proView);
        popwin.setOutsideTouchable(false);
        popwin.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        // Both buttons set result 24 and finish. Cancel posts LoginEvent(false) and opens
        // MainActivity; OK posts LoginEvent(true) and opens PerfectInformationActivity.
        tv_cancel.setOnClickListener(view -> {
            EventBus.getDefault().post(new LoginEvent(false));
            ActivitySkipUtil.skipAnotherActivityMain(this, MainActivity.class);
            setResult(24);
            finish();
        });

        tv_ok.setOnClickListener(view -> {
            EventBus.getDefault().post(new LoginEvent(true));
            ActivitySkipUtil.skipAnotherActivityMain(this, PerfectInformationActivity.class);
            setResult(24);
            finish();
        });
    }

    /**
     * Any LoginExit posted on the default bus closes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exit(LoginExit loginExit){
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that finishes with 24 closes this one too. The 24 is passed on only when
        // this screen was itself opened for a result, so the chain unwinds back to the original
        // caller.
        if(resultCode==24){
            if(forResult)setResult(24);
            finish();

        }
    }
}
