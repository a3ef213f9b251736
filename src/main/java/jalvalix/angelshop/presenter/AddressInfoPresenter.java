/*
 * Sends an address that was added or edited to the server and reports the result to the bound
 * view. The request is an RSA-wrapped body tagged "AddressSubmit" with the stored session id. It
 * runs on the io scheduler, and its callbacks run on the main thread. Status "0" calls the view's
 * success method, and any other status shows the server's message as a toast. The class also has a
 * static helper that formats the current time as a compact timestamp.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.base.RxPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.contract.AddressInfoContract;
import jalvalix.angelshop.util.HttpExcUtil;
import jalvalix.angelshop.util.LogUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：地址添加编辑
 */

public class AddressInfoPresenter extends RxPresenter<AddressInfoContract.View> implements AddressInfoContract.Presenter {
    /**
     * Context and RsaJsonUtil are filled in only by field injection, so they are null until that
     * has run.
     */
    @Inject
    Context mContext;
    @Inject
    RsaJsonUtil  rsaJsonUtil ;
    @Inject
    ApiService apiService;

    /**
     * Sets apiService here, and field injection then assigns it again, so the value from the field
     * step is the one that stays.
     */
    @Inject
    public AddressInfoPresenter(ApiService apiService){
        this.apiService = apiService;
    }

    @Override
    public void submitAddress(HashMap map) {
        // Passes the raw map under the key "address", and its entries are serialised as they
        // stand.
        rsaJsonUtil.put("address",map);
        // The dialog opened here is closed in both onCompleted and onError.
        mView.showLoadingDialog("");
        addSubscription(apiService.submitAddress(rsaJsonUtil.getRequestBody("AddressSubmit", PreUtils.getSessionId(mContext))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {
                        mView.closeLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.closeLoadingDialog();
                        HttpExcUtil.printError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> baseModel) {
                        // A missing query part is dropped silently.
                        if (baseModel.getQ() == null) {
                        } else {
                            if ("0".equals(baseModel.getQ().getS())) {
                                mView.loadSucaddress(baseModel);
                            } else {
                                ToastUtil.showShort(baseModel.getQ().getD());
                            }
                        }
                    }
                }));

    }

    /**
     * Gives fourteen zero-padded digits from year to second in the device's default time zone.
     * Because the width is fixed, sorting these strings as text also puts them in time order.
     */
    public static String getStringDate() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyyMMddHHmmss");
        String dateString = formatter.format(currentTime);
        LogUtil.d(dateString);
        return dateString;
    }
}
