/*
 * Presenter for the main screen with two startup requests. deviceLoad registers device information
 * and, on a "0" status, stores the returned session id and the JPush registration id in PreUtils,
 * where later requests read the session. requestSetting fetches a settings object and saves it
 * through PreUtils.setSetting. Both requests run on the IO scheduler and handle their replies on
 * the main thread.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.app.App;
import jalvalix.angelshop.data.model.SettingModel;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.base.RxPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.contract.MainContract;
import jalvalix.angelshop.util.LogUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.pre.PreUtils;

import cn.jpush.android.api.JPushInterface;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainPresenter extends RxPresenter<MainContract.View> implements MainContract.Presenter {

    ApiService apiService;
    Context mContext;
    @Inject
    RsaJsonUtil rsaJsonUtil;

    /**
     * rsaJsonUtil is injected after this constructor returns, so it is still null here.
     */
    @Inject
    public MainPresenter(Context mContext, ApiService apiService) {
        this.mContext = mContext;
        this.apiService = apiService;
    }

    /**
     * Optional strings are sent only when StringUtil.isNotEmpty accepts them. deviceToken and
     * deviceType are always put, whatever their values.
     */
    @Override
    public void deviceLoad(String model, String version, String resolution, String deviceToken,
                           int deviceType, String info, String reg) {
        if (StringUtil.isNotEmpty(model)) {
            rsaJsonUtil.put("model", model);//品牌 型号
        }
        if (StringUtil.isNotEmpty(version)) {
            rsaJsonUtil.put("version", version);//安卓版本号
        }
        if (StringUtil.isNotEmpty(resolution)) {
            rsaJsonUtil.put("resolution", resolution);//手机分辨率
        }

        rsaJsonUtil.put("deviceToken", deviceToken);//推送token
        rsaJsonUtil.put("deviceType", deviceType);//设备类型

        if (StringUtil.isNotEmpty(info)) {
            rsaJsonUtil.put("info", info);//设置附加信息
        }

        if (StringUtil.isNotEmpty(reg)) {
            rsaJsonUtil.put("registrationId", reg);//设备号
        }

        addSubscription(apiService.deviceLogin(rsaJsonUtil.getRequestBody("Session", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    // loadDeviceResult runs whether the request completes or fails, so the view
                    // can go on either way.
                    @Override
                    public void onCompleted() {
                        mView.loadDeviceResult();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.loadDeviceResult();
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        if (model.getQ() != null) {
                            // The query object is read as a raw Map, and its "s" entry must equal
                            // "0". The session id itself comes from the model's own getS().
                            if ("0".equals(((Map) model.getQ()).get("s"))){
                                PreUtils.setSessionId(App.getInstance(), model.getS());
                                PreUtils.setRegistrationId(App.getInstance(),
                                        JPushInterface.getRegistrationID(App.getInstance()));
                                LogUtil.d("session " + model.getS());
                            }
                        }
                    }
                }));
    }

    /**
     * Sends a Setting request with the stored session id and an otherwise empty body from
     * RsaJsonUtil.getRsaUtil().
     */
    public void requestSetting() {
        RsaJsonUtil jsonUtil = RsaJsonUtil.getRsaUtil();
        RequestBody body = jsonUtil.getRequestBody("Setting", PreUtils.getSessionId(App.getInstance()));
        Observable<SettingModel> observable = apiService.setting(body);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SettingModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Failures are ignored, so any previously stored setting stays as it was.
                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(SettingModel settingModel) {
                        if (settingModel != null && settingModel.getQ() != null) {
                            if ("0".equals(settingModel.getQ().getS())) {
                                // An exception while saving is printed and swallowed, so a bad
                                // setting cannot crash the callback.
                                try {
                                    PreUtils.setSetting(mContext, settingModel.getQ());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }
}
