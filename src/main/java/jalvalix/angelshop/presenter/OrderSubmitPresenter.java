/*
 * Fetches the user's saved addresses and submits an order for the order-confirmation screen. Each
 * method puts its fields into the injected RsaJsonUtil, builds a named request body with the
 * session id from PreUtils, runs the ApiService call on the io scheduler and handles the reply on
 * the main thread. A status of "0" in the reply's query object counts as success and is the only
 * case that reaches the view's load method.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.data.entity.AddressListBean;
import jalvalix.angelshop.data.entity.OrderPay;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.base.RxPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.contract.OrderSubmitContract;
import jalvalix.angelshop.util.HttpExcUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderSubmitPresenter extends RxPresenter<OrderSubmitContract.View> implements OrderSubmitContract.Presenter {


    ApiService apiService;
    @Inject
    Context mContext;
    @Inject
    RsaJsonUtil rsaJsonUtil;

    @Inject
    public OrderSubmitPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * No fields are put before the "AddressList" body is built. A reply whose query is null or has
     * any other status is dropped without telling the view.
     */
    @Override
    public void getAddress() {

        addSubscription(apiService.getAddressList(rsaJsonUtil.getRequestBody("AddressList", PreUtils.getSessionId(mContext)))

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddressListBean>() {
                    @Override
                    public void onCompleted() {
                        mView.closeLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures go to HttpExcUtil.printError; the view is
                        // told nothing beyond the dialog closing.
                        mView.closeLoadingDialog();
                        HttpExcUtil.printError(e);
                    }

                    @Override
                    public void onNext(AddressListBean baseModel) {
                        if (baseModel.getQ()!=null&&"0".equals(baseModel.getQ().getS()))
                        {
                            mView.loadSucaddress(baseModel);
                        }
                    }
                }));
    }

    @Override
    public void submitOrder(int action, HashMap<String,Object> order) {

        // The order map is passed to RsaJsonUtil as a single "order" value alongside the action
        // under "a".
        rsaJsonUtil.put("a",action);
        rsaJsonUtil.put("order",order);
        // The dialog opened here is closed in onCompleted or onError, whichever ends the stream.
        mView.showLoadingDialog("");
        addSubscription(apiService.submitOrder(rsaJsonUtil.getRequestBody("OrderSubmit", PreUtils.getSessionId(mContext)))

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<OrderPay>>() {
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
                    public void onNext(BaseModel<OrderPay> baseModel) {
                        if (baseModel.getQ()!=null)
                        {
                            if ("0".equals(baseModel.getQ().getS()))
                            {
                                mView.loadSucOrder(baseModel);
                            }else {
                                // A reply with a non-"0" status shows a fixed toast, while a null
                                // query gives no feedback at all.
                                ToastUtil.showShort("提交订单失败！");
                            }
                        }
                    }
                }));

    }
}
