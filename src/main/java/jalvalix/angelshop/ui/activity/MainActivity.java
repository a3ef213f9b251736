/*
 * Hosts four tab fragments stacked in one container and shows only the one at currentTabPosition,
 * which tab clicks, EventBus events, saved state and onNewIntent extras all set before calling
 * switchTo. initView routes the start intent to detail screens. initData asks for runtime
 * permissions; once they are held, initLoc registers the device when needed and starts an AMap
 * location client. Its listener saves the place through PreUtils and posts location and map events
 * on the first fix only. User details are fetched for a logged-in session, and the back key must
 * be pressed twice to finish.
 */
package jalvalix.angelshop.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.app.App;
import jalvalix.angelshop.data.entity.MyLocation;
import jalvalix.angelshop.data.entity.UserDetailsBean;
import jalvalix.angelshop.data.event.LocationEvent;
import jalvalix.angelshop.data.event.MapEvent;
import jalvalix.angelshop.data.event.SearchGoodsEvent;
import jalvalix.angelshop.data.event.UserInfoEvent;
import jalvalix.angelshop.presenter.MainPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivityView;
import jalvalix.angelshop.ui.activity.index.DingdanxiangqingActivity;
import jalvalix.angelshop.ui.activity.login.LoginActivity;
import jalvalix.angelshop.ui.contract.MainContract;
import jalvalix.angelshop.ui.fragment.DiscoveryFragment;
import jalvalix.angelshop.ui.fragment.IndexFragment;
import jalvalix.angelshop.ui.fragment.MineFragment;
import jalvalix.angelshop.ui.fragment.WantBuyFragment;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.JSONUtil;
import jalvalix.angelshop.util.LogUtil;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements PermissionCallbacks so EasyPermissions can report the outcome of the request made in
 * askPermission back to this activity.
 */
public class MainActivity extends BaseActivityView<MainPresenter> implements MainContract.View, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.fl_main)
    FrameLayout fl_main;
    @BindView(R.id.tv_index)
    TextView tv_index;
    @BindView(R.id.tv_discovery)
    TextView tv_discovery;
    @BindView(R.id.tv_want_buy)
    TextView tv_want_buy;
    @BindView(R.id.tv_mine)
    TextView tv_mine;

    /**
     * Position of the visible tab: 0 index, 1 discovery, 2 want-buy, 3 mine, matching the cases in
     * switchTo; any other value leaves all four fragments hidden.
     */
    private int currentTabPosition = 0;

    /**
     * The four fragments are either created fresh or looked up by tag after a restore; switchTo
     * hides and shows each of them, so none may be null when it runs.
     */
    private IndexFragment indexFragment;
    private DiscoveryFragment discoveryFragment;
    private WantBuyFragment wantBuyFragment;
    private MineFragment mineFragment;

    /**
     * Request code for the runtime permission request.
     */
    private final static int PermissionsResult = 0x01;

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * is always more than two seconds after it.
     */
    private long mExitTime;

    /**
     * Replaced on every initLoc call after the previous client is destroyed; also destroyed in
     * onDestroy.
     */
    public AMapLocationClient mLocationClient = null;

    @Inject
    ApiService apiService;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Maps each tab label to its position and redraws through switchTo; clicking the tab already
     * shown rebuilds the same state.
     */
    @OnClick({R.id.tv_index, R.id.tv_discovery, R.id.tv_want_buy, R.id.tv_mine})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_index:
                currentTabPosition = 0;
                switchTo();
                break;
            case R.id.tv_discovery:
                currentTabPosition = 1;
                switchTo();

                break;
            case R.id.tv_want_buy:
                currentTabPosition = 2;
                switchTo();
                break;
            case R.id.tv_mine:
                currentTabPosition = 3;
                switchTo();
                break;
            default:

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; without it chooseSearch and
        // getUserInfo(UserInfoEvent) never receive events.
        EventBus.getDefault().register(this);
        // savedInstanceState is passed on so fragments the fragment manager restored are reused
        // instead of added a second time.
        initFragment(savedInstanceState);
    }

    /**
     * The annotation makes EasyPermissions call this method again once every permission under
     * request code PermissionsResult is granted, so a later grant leads into initLoc here.
     */
    @AfterPermissionGranted(PermissionsResult)
    public void askPermission() {
        String[] perms = {Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // With all four permissions held, location starts at once; otherwise a system request goes
        // out and its result arrives in onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(this, perms)) {
            LogUtil.d("\u83b7\u53d6\u6743\u9650\u6210\u529f");
            initLoc();
        } else {
            // Do not have permissions, request them now
            LogUtil.d("\u83b7\u53d6\u6743\u9650\u5931\u8d25");
            EasyPermissions.requestPermissions(this, "\u8bf7\u6388\u4e88\u76f8\u5173\u6743\u9650", PermissionsResult, perms);
        }
    }

    /**
     * Order matters: the device check runs first, any previous client is destroyed so two clients
     * do not run together, and options and listener are set before startLocation.
     */
    private void initLoc() {
        checkgSessionId();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getApplicationContext());
        initLocation();
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.startLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied and
        // re-run askPermission; initLoc then runs whatever the outcome.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        initLoc();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        LogUtil.json(JSONUtil.toJson(list));
    }

    /**
     * Lists the denied permissions and offers to open the app settings.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The dialog text is a fixed header, one line for each denied permission that is one of
        // the four requested, and a closing question; any other permission adds no line.
        LogUtil.d(JSONUtil.toJson(perms));
        StringBuffer sb = new StringBuffer();
        sb.append("\u6b64\u529f\u80fd\u9700\u8981\u4ee5\u4e0b:\n");
        for (String perm : perms) {
            switch (perm) {
                case Manifest.permission.CAMERA:
                    sb.append("\u76f8\u673a\u6743\u9650\n");
                    break;
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    sb.append("\u4f4d\u7f6e\u6743\u9650\n");
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    sb.append("\u624b\u673a\u4fe1\u606f\u6743\u9650\n");
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    sb.append("\u5b58\u50a8\u6743\u9650\n");
                    break;

            }
        }
        sb.append("\u5426\u5219\u65e0\u6cd5\u6b63\u5e38\u4f7f\u7528\uff0c\u662f\u5426\u6253\u5f00\u8bbe\u7f6e");
        // AppSettingsDialog offers to open this app's system settings page so the permissions can
        // be granted there.
        new AppSettingsDialog.Builder(this)
                .setTitle("\u63d0\u793a")
                .setRationale(sb.toString())
                .setPositiveButton("\u662f")
                .setNegativeButton("\u5426")
                .build()
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void initView() {

        // Link-started intents are handled first; then a type extra of 1 also opens
        // DingdanxiangqingActivity with that type and the id extra, which is 0 when missing. Any
        // other type, including the default 0, opens nothing.
        jumpEvent(getIntent());
        int type  = getIntent().getIntExtra("type", 0);
        switch (type){
            case 1:
                HashMap<String, Object> params = new HashMap<>();
                params.put("type", type);
                params.put("id", getIntent().getIntExtra("id", 0));
                ActivitySkipUtil.skipAnotherActivity(MainActivity.this, DingdanxiangqingActivity.class, params);
                break;
        }
    }
    // Opens the goods detail page when started from a link carrying a goodsId
    private void jumpEvent(Intent  intent){
        // Only intents that carry a scheme, i.e. were started from a URI, are examined.
        if(intent!=null&&intent.getScheme()!=null){
            Uri uri = intent.getData();

            if(uri!=null){
                try{
                    // Integer.parseInt throws NumberFormatException when goodsId is missing or not
                    // a number, e.g. goodsId=abc; the catch logs it and no screen opens.
                    int goodsId = Integer.parseInt(uri.getQueryParameter("goodsId"));
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id",goodsId);
                    ActivitySkipUtil.skipAnotherActivity(MainActivity.this, GoodsDetailActivity.class,map);
                }catch (Exception e){
                    LogUtil.e(e.getMessage());
                }
            }
        }

    }

    /**
     * Options for a single latest fix with a 10*1000 = 10000 ms interval; address details are
     * requested because the listener reads province and city from the result.
     */
    private void initLocation() {
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setInterval(10*1000);
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * Runs for each result the client delivers; only a non-null result with error code 0 stores
     * anything.
     */
    public AMapLocationListener mLocationListener =
            new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    if (amapLocation != null) {
                        if (amapLocation.getErrorCode() == 0) {
                            amapLocation.getLocationType();
                            amapLocation.getLatitude();
                            amapLocation.getLongitude();
                            amapLocation.getAccuracy();
                            amapLocation.getAddress();
                            // Store province and city without their administrative suffix
                            String province = amapLocation.getProvince();
                            // replace removes every occurrence of that one character, not only a
                            // trailing one; a province without it is stored unchanged.
                            PreUtils.setProvince(MainActivity.this, province.replace("\u7701", ""));
                            // the located country, read by the publish screens (nothing else stored it)
                            PreUtils.setCountry(MainActivity.this, amapLocation.getCountry());
                            amapLocation.getCity();
                            // Country holds the city name; it is stored stripped as the city and,
                            // through setCode, unchanged as the code.
                            String Country = amapLocation.getCity();
                            PreUtils.setCity(MainActivity.this, Country.replace("\u5e02", ""));
                            amapLocation.getDistrict();
                            amapLocation.getStreet();
                            amapLocation.getStreetNum();
                            amapLocation.getCityCode();
                            String city = amapLocation.getCity();
                            PreUtils.setCode(MainActivity.this,city);
                            amapLocation.getAdCode();
                            amapLocation.getAoiName();
                            amapLocation.getBuildingId();
                            amapLocation.getFloor();
                            amapLocation.getGpsAccuracyStatus();
                            // MyLocation keeps the unstripped province and city together with the
                            // coordinates.
                            MyLocation myLocation = new MyLocation();
                            myLocation.setCity(amapLocation.getCity());
                            myLocation.setProvince(amapLocation.getProvince());
                            myLocation.setLatitude(amapLocation.getLatitude());
                            myLocation.setLongitude(amapLocation.getLongitude());
                            PreUtils.setLocation(MainActivity.this,myLocation);
                            LogUtil.d("\u5b9a\u4f4d\u6210\u529f");
                            // Stopping after the first success means a further fix needs another
                            // initLoc call.
                            mLocationClient.stopLocation();
                            // Notify listeners only for the first successful fix
                            if(!locationFlag){
                                locationFlag = true;
                                // The current city is only filled in when empty, so an existing
                                // value is not overwritten by the located city.
                                if (StringUtil.isEmpty(PreUtils.getCurCity(MainActivity.this))) {
                                    PreUtils.setCurCity(MainActivity.this, amapLocation.getCity());
                                }
                                EventBus.getDefault().post(new LocationEvent());
                                EventBus.getDefault().post(new MapEvent());

                            }
                        } else {
                            LogUtil.d("\u5b9a\u4f4d\u5931\u8d25");
                        }
                    }
                }
            };

    @Override
    public void initData() {
        // The permission request (and with it location), the presenter's settings request and the
        // user details fetch all start here without waiting for one another.
        askPermission();
        mPresenter.requestSetting();
        getUserInfo();
    }

    /**
     * Lives only as long as this activity instance; a new MainActivity posts the location and map
     * events again on its first fix.
     */
    private boolean locationFlag = false;

    public void checkgSessionId() {
        LogUtil.d("RegistrationId:" + PreUtils.getRegistrationId(this));
        // Device registration goes through the presenter when either the stored session id or the
        // stored push registration id is empty; the registration id passed is read fresh from
        // JPushInterface rather than from PreUtils.
        if (StringUtil.isEmpty(PreUtils.getSessionId(this)) || StringUtil.isEmpty(PreUtils.getRegistrationId(this))) {
            mPresenter.deviceLoad(StringUtil.getPhoneModel(), StringUtil.getVersionName(this), "", StringUtil.getDeviceId(this), 2, "", JPushInterface.getRegistrationID(this));
        }
        // Logs only whether a session id exists, never its value.
        LogUtil.d("SessionId present:" + !StringUtil.isEmpty(PreUtils.getSessionId(this)));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so initFragment brings back the same tab after the activity is recreated.
        outState.putInt("HOME_CURRENT_TAB_POSITION", currentTabPosition);
    }

    private void initFragment(Bundle savedInstanceState) {
        // One transaction either adds all four fragments under fixed tags or, after a restore,
        // only looks them up, since the fragment manager already holds the restored ones and
        // adding them again would stack duplicates.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (savedInstanceState != null) {
            indexFragment = (IndexFragment) getSupportFragmentManager().findFragmentByTag("indexFragment");
            discoveryFragment = (DiscoveryFragment) getSupportFragmentManager().findFragmentByTag("discoveryFragment");
            wantBuyFragment = (WantBuyFragment) getSupportFragmentManager().findFragmentByTag("wantBuyFragment");
            mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("mineFragment");
            // getInt returns 0 when the key is absent, which falls back to the index tab.
            currentTabPosition = savedInstanceState.getInt("HOME_CURRENT_TAB_POSITION");
        } else {
            indexFragment = new IndexFragment();
            discoveryFragment = new DiscoveryFragment();
            wantBuyFragment = new WantBuyFragment();
            mineFragment = new MineFragment();

            transaction.add(R.id.fl_main, indexFragment, "indexFragment");
            transaction.add(R.id.fl_main, discoveryFragment, "discoveryFragment");
            transaction.add(R.id.fl_main, wantBuyFragment, "wantBuyFragment");
            transaction.add(R.id.fl_main, mineFragment, "mineFragment");
        }
        transaction.commit();
        // commit only schedules the transaction; the hide/show transaction from switchTo is queued
        // after it, so it acts on the added fragments.
        switchTo();
    }

    private void switchTo() {
        // All tabs are reset to their unselected icon and color and all fragments hidden, then
        // only the tab at currentTabPosition is highlighted and shown, so for 0 to 3 exactly one
        // is visible.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Reset all tabs to their unselected state
        tv_index.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_index_home), null, null);
        tv_discovery.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.b1), null, null);
        tv_want_buy.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.c1), null, null);
        tv_mine.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.d1), null, null);

        tv_index.setTextColor(getResources().getColor(R.color.color_333333));
        tv_discovery.setTextColor(getResources().getColor(R.color.color_333333));
        tv_want_buy.setTextColor(getResources().getColor(R.color.color_333333));
        tv_mine.setTextColor(getResources().getColor(R.color.color_333333));
        transaction.hide(indexFragment);
        transaction.hide(discoveryFragment);
        transaction.hide(wantBuyFragment);
        transaction.hide(mineFragment);
        switch (currentTabPosition) {
            case 0:
                // The selected tab gets the highlight color and its selected icon.
                tv_index.setTextColor(getResources().getColor(R.color.color_02BC10));
                tv_index.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.a), null, null);

                transaction.show(indexFragment);
                break;
            case 1:
                tv_discovery.setTextColor(getResources().getColor(R.color.color_02BC10));
                tv_discovery.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.b), null, null);
                transaction.show(discoveryFragment);

                break;
            case 2:
                tv_want_buy.setTextColor(getResources().getColor(R.color.color_02BC10));
                tv_want_buy.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.c), null, null);
                transaction.show(wantBuyFragment);
                break;
            case 3:
                tv_mine.setTextColor(getResources().getColor(R.color.color_02BC10));
                tv_mine.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.d), null, null);
                transaction.show(mineFragment);
                break;
        }
        transaction.commit();
    }



    /**
     * Back must be pressed twice within two seconds to leave the app.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at 5000 ms with mExitTime 0 shows the toast and records 5000; a press
        // at 6500 (1500 ms later) finishes; one at 7600 instead (2600 ms later) only shows the
        // toast again.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtil.showShort(getString(R.string.exit_application));
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }

            // Back is always consumed here, so the default back handling does not run; other keys
            // go to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    public void showLoadingDialog(String msg) {
        showProgress(msg);
    }

    @Override
    public void closeLoadingDialog() {
        dismissProgress();
    }

    @Override
    protected void initInject() {
        // Sets mPresenter and apiService through the activity component; getUserInfo calls
        // apiService, so injection must have happened before it.
        getActivityComponent().inject(this);
    }

    @Override
    public void loadDeviceResult() {

    }

    /**
     * Lets other code start or stop the index banner; does nothing while indexFragment is unset.
     */
    public void indexPlayBanner(boolean play) {
        if (indexFragment != null) {
            indexFragment.playBanner(play);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Applies the same link handling as the start intent to intents delivered to an existing
        // instance.
        jumpEvent(intent);
        if (intent != null) {
            boolean recreate = intent.getBooleanExtra("recreate", false);
            // recreate restarts through WelcomeActivity and finishes this instance; the checks
            // below still run on the finishing instance.
            if (recreate) {
                ActivitySkipUtil.skipAnotherActivityMain(MainActivity.this, WelcomeActivity.class);
                finish();
            }
            boolean loginFlag = intent.getBooleanExtra("isLogin", false);
            // getUserInfo's session-takeover branch sends MainActivity an intent with this extra,
            // which turns into the LoginActivity launch here.
            if (loginFlag) {
                ActivitySkipUtil.skipAnotherActivityMain(MainActivity.this, LoginActivity.class);
            }
            int chooseFlag = intent.getIntExtra("chooseFlag", -1);
            // chooseFlag is -1 when absent, leaving the tab as it is; e.g. chooseFlag 3 with id 42
            // switches to the mine tab and opens DingdanxiangqingActivity with id 42.
            if (chooseFlag >= 0) {
                currentTabPosition = chooseFlag;
                // On the "mine" tab an order id opens that order's details
                if (chooseFlag == 3 && intent.getIntExtra("id", -1) != -1) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("id", intent.getIntExtra("id", -1));
                    ActivitySkipUtil.skipAnotherActivity(MainActivity.this, DingdanxiangqingActivity.class, params);
                }
                switchTo();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and destroys the location client so neither keeps delivering
        // to the finished activity.
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseSearch(SearchGoodsEvent event) {
        currentTabPosition = 1;
        switchTo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUserInfo(UserInfoEvent userInfoEvent) {
        // Only code 1 triggers a reload; getUserInfo itself posts code 2 on success, so reacting
        // to 2 here would loop.
        if (userInfoEvent.getCode() == 1) {
            getUserInfo();
        }
    }
    private void getUserInfo() {
        // Does nothing when not logged in. RsaJsonUtil builds the body from the "UserDetails" name
        // and the stored session id; the call runs on the io scheduler and results return on the
        // main thread for the preference and UI updates.
        if (PreUtils.isLogin(MainActivity.this)) {
            RsaJsonUtil rsaJsonUtil = new RsaJsonUtil();
            apiService.getUserDetails(rsaJsonUtil.getRequestBody("UserDetails", PreUtils.getSessionId(App.getInstance()))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserDetailsBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ResponseExceptionUtil.showError(e);
                        }

                        @Override
                        public void onNext(UserDetailsBean userDetailsBean) {
                            // A null body, a null q, or any status other than "0" and "1107" is
                            // ignored.
                            if (userDetailsBean != null && userDetailsBean.getQ() != null) {
                                // On status "0" the user is stored, UserInfoEvent(2) is posted and
                                // the mine fragment refreshes its login data.
                                if ("0".equals(userDetailsBean.getQ().getS())) {
                                    PreUtils.setUserInfo(MainActivity.this, userDetailsBean.getQ().getUser());
                                    EventBus.getDefault().post(new UserInfoEvent(2));
                                    mineFragment.setLoginData();
                                } else if ("1107".equals(userDetailsBean.getQ().getS())) {
                                    // Session was taken over by another device: log out and ask to log in again
                                    ToastUtil.showShort("\u7528\u6237\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u5f55\u4e86\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55.");
                                    // Stored user info is cleared before MainActivity is started
                                    // again with isLogin set, which onNewIntent turns into a
                                    // LoginActivity launch.
                                    PreUtils.clearUserInfo(MainActivity.this);
                                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isLogin", true);
                                    intent.putExtras(bundle);
                                    MainActivity.this.startActivity(intent);
                                }
                            }
                        }
                    });
        }
    }
}
