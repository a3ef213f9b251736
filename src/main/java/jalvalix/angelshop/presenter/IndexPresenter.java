/*
 * Presenter for the index screen. It fetches ad lists, routing each result to one of two view
 * callbacks according to the action code, and, when a user is logged in, requests the user's
 * details. Requests are built from a RsaJsonUtil with the stored session id, run on the IO
 * scheduler, and deliver their callbacks on the Android main thread.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.app.App;
import jalvalix.angelshop.data.entity.Ad;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.data.entity.UserDetailsBean;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.base.RxPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.contract.IndexContract;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IndexPresenter extends RxPresenter<IndexContract.View> implements IndexContract.Presenter {
    /**
     * Supplied through the constructor. mContext and rsaJsonUtil, by contrast, are set by field
     * injection afterwards.
     */
    ApiService apiService;
    @Inject
    Context mContext;
    @Inject
    RsaJsonUtil rsaJsonUtil;
    private int page = 1;
    private List<Goods> goodsList;

    /**
     * Inside this constructor mContext and rsaJsonUtil are still null, because the factory injects
     * them only after construction.
     */
    @Inject
    public IndexPresenter(ApiService apiService) {
        this.apiService = apiService;
        goodsList = new ArrayList<>();
    }

    /**
     * Does nothing unless PreUtils reports a login. Otherwise it sends a UserDetails request using
     * App.getInstance() rather than mContext, and only errors produce visible output.
     */
    @Override
    public void setLoginData(){
        Boolean isLogin = PreUtils.isLogin(App.getInstance());
        if (isLogin){
            // The body is built from a util taken from RsaJsonUtil.getRsaUtil() with no parameters
            // put, rather than from the injected field.
            RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
            apiService.getUserDetails(rsaUtil.getRequestBody("UserDetails",PreUtils.getSessionId(App.getInstance())))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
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

                }
            });
        }
    }

    /**
     * Requests the ad list for the given action code. On a "0" status the ads go to loadSucAd for
     * action 1 or to loadSucAd1 for action 2.
     */
    @Override
    public void getAdData(int action) {
        rsaJsonUtil.put("a",action);
        addSubscription(apiService.getAdData(rsaJsonUtil.getRequestBody("AdList", PreUtils.getSessionId(mContext))).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseModel<Ad>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseExceptionUtil.showError(e);
                        // Besides the generic error display, the view's goods-failure callback
                        // receives the exception message.
                        mView.loadFaiGoods(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<Ad> baseModel) {
                        if (baseModel.getQ() != null) {
                            if ("0".equals(baseModel.getQ().getS())) {
                                // Any action other than 1 or 2, such as 3, gets a successful reply
                                // that reaches no view callback.
                                if (action==1){
                                    mView.loadSucAd(baseModel.getQ().getAds());
                                }else if (action==2){
                                    mView.loadSucAd1(baseModel.getQ().getAds());
                                }
                            } else {
                                ToastUtil.showShort(baseModel.getQ().getD());
                            }
                        }
                    }
                }));
    }
}
