/*
 * Builds the settings screen: it shows the app version and the cache size, and sends each settings
 * row to its own action. Rows open the security page (or login when signed out), the app store, a
 * confirm popup for clearing the cache, or web pages in AgreementActivity. Logout sends an
 * encrypted "UserLogout" request; on success it clears the stored user, posts LoginEvent(false)
 * and closes. apiService is injected in initData, and loginOut needs it.
 */
package jalvalix.angelshop.ui.activity.mine;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.event.LoginEvent;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.AgreementActivity;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.activity.login.LoginActivity;
import jalvalix.angelshop.ui.activity.mine.setting.SecurityActivity;
import jalvalix.angelshop.ui.popup.CustomPopwin;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.DataCleanManager;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.SystemUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.title_view)
    CustomTitleView titleView;

    @BindView(R.id.tv_clear)
    TextView tv_clear;

    @Inject
    ApiService apiService;

    @BindView(R.id.tv_version)
    TextView tv_version;//当前版本

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        titleView.setTitleText(getString(R.string.setting));
        titleView.setBackClick(view -> finish());
        // Shows the version name with a "V" in front, for example "V1.2.0".
        tv_version.setText("V" + SystemUtil.getLocalVersionName(this));
        // The cache size is read when the screen opens, and read again after a clear.
        showCache();
    }

    @Override
    public void initData() {
        getActivityComponent().inject(this);
    }

    private CustomPopwin popwin;

    @OnClick({R.id.ll_security, R.id.ll_set_language, R.id.ll_clear, R.id.tv_version, R.id.ll_about_us, R.id.ll_terms, R.id.btn_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_security:
                //安全中心
                if (PreUtils.isLogin(mActivity)) {
                    ActivitySkipUtil.skipAnotherActivity(mActivity, SecurityActivity.class);
                } else {
                    LoginActivity.startLoginActivity(this);
                }
                break;
            case R.id.ll_set_language:
                // 跳转应用市场
                goToMarket(this, getPackageName());
                break;
            case R.id.ll_clear:
                //清理缓存
                showPopView();
                break;
            case R.id.tv_version:
                //检查版本更新
                SystemUtil.openApplicationMarket(this, getPackageName());
                break;
            case R.id.ll_about_us:
                //关于我们
                HashMap<String, Object> map = new HashMap<>();
                map.put("title", "关于我们");
                // Both web pages are reached by appending a fixed path to base_url;
                // AgreementActivity gets the title and url as extras.
                map.put("agreementUrl", getString(R.string.base_url) + "/artcles/page/about.html");
                ActivitySkipUtil.skipAnotherActivity(mActivity, AgreementActivity.class, map);
                break;
            case R.id.ll_terms:
                //服务指南
                HashMap<String, Object> map1 = new HashMap<>();
                map1.put("title", "服务指南");
                map1.put("agreementUrl", getString(R.string.base_url) + "/artcles/page/protocol.html");
                ActivitySkipUtil.skipAnotherActivity(mActivity, AgreementActivity.class, map1);
                break;
            case R.id.btn_out:
                //退出登录
                loginOut();
                break;
            default:
                break;
        }
    }

    public static void goToMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the size of the app cache folder as text from DataCleanManager. If that throws, the
     * error is only logged and the label keeps its old text.
     */
    private void showCache() {
        File file = new File(getCacheDir().getPath());
        try {
            tv_clear.setText(DataCleanManager.getCacheSize(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 缓存清理dialog
     */
    private void showPopView() {
        // A new content view is inflated on every call while popwin is reused. The listeners are
        // set on these new views, so they always act on the popup as it is now.
        View proView = LayoutInflater.from(this).inflate(R.layout.pop_prompt, null, false);

        TextView tv_cancel = (TextView) proView.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) proView.findViewById(R.id.tv_ok);
        TextView tv_content = (TextView) proView.findViewById(R.id.tv_content);
        tv_content.setText("确定清除本地缓存?");


        if (popwin == null) {
            // Created once with full width and height; 0.6f and false are passed to CustomPopwin
            // as they stand.
            popwin = new CustomPopwin(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.6f, false);
        }

        popwin.setContentView(proView);
        popwin.setOutsideTouchable(false);
        popwin.showAtLocation(tv_clear, Gravity.CENTER, 0, 0);


        tv_ok.setText("确定");

        //取消
        tv_cancel.setOnClickListener(view -> {
            popwin.dismiss();
        });

        //确定后清理缓存
        tv_ok.setOnClickListener(view -> {
            try {
                // The cache is cleared first and then the label is read again, so it shows the new
                // size. If clearing fails, the popup still closes.
                DataCleanManager.cleanInternalCache(getApplicationContext());
                showCache();
            } catch (Exception e) {
                e.printStackTrace();
            }
            popwin.dismiss();
        });
    }


    private void loginOut() {
        // Uses the static RsaJsonUtil.getRsaUtil() instance, because this class has no injected
        // one.
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();

        apiService.userLogout(rsaUtil.getRequestBody("UserLogout", PreUtils.getSessionId(getApplicationContext())))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort("退出登录失败");
            }

            @Override
            public void onNext(BaseModel baseModel) {
                // A response with no q body is ignored. Otherwise q is read as a map, where "s"
                // equal to "0" means success and any other value makes "d" show as the message.
                if (baseModel.getQ() != null) {
                    Map map = (Map) baseModel.getQ();
                    if ("0".equals(map.get("s"))) {
                        // 用户缓存清除
                        PreUtils.clearUser(mActivity);
                        PreUtils.clearUserInfo(SettingActivity.this);
                        EventBus.getDefault().post(new LoginEvent(false));
                        finish();
                    } else {
                        ToastUtil.showShort(map.get("d").toString());
                    }
                }

            }
        });

    }

}
