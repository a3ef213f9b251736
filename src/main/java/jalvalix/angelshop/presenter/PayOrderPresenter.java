/*
 * Starts payment for an order and fetches a payment token for the payment screen. Both methods
 * open a loading dialog and build a "PayMent" or "PayToken" body through the injected RsaJsonUtil
 * with the session id. They then call ApiService on the io scheduler and deliver results on the
 * main thread, where the dialog is closed on completion or error.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.data.entity.PayMentBean;
import jalvalix.angelshop.data.entity.PayToken;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.base.RxPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.contract.PayOrderContract;
import jalvalix.angelshop.util.HttpExcUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayOrderPresenter extends RxPresenter<PayOrderContract.View> implements PayOrderContract.Presenter {


    ApiService apiService;

    @Inject
    Context mContext;
    @Inject
    RsaJsonUtil rsaJsonUtil;

    @Inject
    public PayOrderPresenter(ApiService apiService) {
        this.apiService = apiService;
    }
    @Override
    public void orderPay(int action, String id,int transferWay) {
        rsaJsonUtil.put("a",action);
        // The order id arrives as a String and is sent as an int; a non-numeric id makes
        // Integer.parseInt throw NumberFormatException before the dialog opens or any request is
        // made.
        rsaJsonUtil.put("id",Integer.parseInt(id));
        rsaJsonUtil.put("transferWay",transferWay);
        mView.showLoadingDialog("");
        addSubscription(apiService.PayMent(rsaJsonUtil.getRequestBody("PayMent", PreUtils.getSessionId(mContext)))

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayMentBean>() {
                    @Override
                    public void onCompleted() {
                        mView.closeLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.closeLoadingDialog();
                        // Errors only close the dialog and go to HttpExcUtil.printError; the view
                        // gets no failure callback.
                        HttpExcUtil.printError(e);
                    }

                    @Override
                    public void onNext(PayMentBean baseModel) {
                       // The payment reply goes to the view with no status check here, so any
                       // reading of success happens in the view.
                       mView.loadSucOrderPay(baseModel);
                    }
                }));
    }

    @Override
    public void getPayToken() {
        mView.showLoadingDialog("");
        addSubscription(apiService.getPayToken(rsaJsonUtil.getRequestBody("PayToken", PreUtils.getSessionId(mContext)))

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<PayToken>>() {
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
                    public void onNext(BaseModel<PayToken> baseModel) {
                        if (baseModel.getQ()!=null)
                        {
                            // Status "0" passes just the token string to the view. Any other
                            // status shows the server's getD message as a toast, and a null query
                            // is ignored.
                            if ("0".equals(baseModel.getQ().getS()))
                            {
                                mView.loadSucPayToken(baseModel.getQ().getToken());
                            }else {
                                ToastUtil.showShort(baseModel.getQ().getD());
                            }
                        }
                    }
                }));
    }
}
