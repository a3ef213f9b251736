/*
 * Fetches pages of orders for a given status value and passes each accepted batch to the
 * OrderListContract view. An isLoading flag drops any call made while a request is in flight, and
 * it is cleared when the stream completes or fails. Parameters go into the RsaJsonUtil returned by
 * RsaJsonUtil.getRsaUtil rather than the injected field. The session id comes from the no-argument
 * PreUtils.getSessionId.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.data.entity.OrderListBean;
import jalvalix.angelshop.presenter.base.RxPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.contract.OrderListContract;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.pre.PreUtils;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderListPresenter extends RxPresenter<OrderListContract.View> implements OrderListContract.Presenter {


    @Inject
    Context mContext;

    @Inject
    RsaJsonUtil rsaJsonUtil;

    @Inject
    ApiService apiService;

    @Inject
    public OrderListPresenter() {
    }

    private int status = 0;
    private int page = 1;
    private int pageSize = 10;
    boolean isLoading = false;

    /**
     * isFirst resets page to 1 before the request. A call made while isLoading is true returns at
     * once and changes nothing, isFirst included.
     */
    @Override
    public void getData(int s, boolean isFirst) {
        if (isLoading)
            return;
        if (isFirst)
            page = 1;
        isLoading = true;
        // This local shadows the injected rsaJsonUtil field, so the parameters below go only to
        // the instance from getRsaUtil.
        RsaJsonUtil rsaJsonUtil = RsaJsonUtil.getRsaUtil();
        rsaJsonUtil.put("a", 1);
        rsaJsonUtil.put("s", s);
        rsaJsonUtil.put("pa", page);
        rsaJsonUtil.put("li", pageSize);
        addSubscription(apiService.orderList(rsaJsonUtil.getRequestBody("OrderList", PreUtils.getSessionId())).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<OrderListBean>() {
            @Override
            public void onCompleted() {
                isLoading = false;
            }

            @Override
            public void onError(Throwable e) {
                ResponseExceptionUtil.showError(e);

                isLoading = false;
            }

            @Override
            public void onNext(OrderListBean orderListBean) {
                // A null bean, a null result from getQ, or a status other than "0" is ignored.
                // page does not advance and the view is not touched, though onCompleted still
                // clears isLoading.
                if (orderListBean == null || orderListBean.getQ() == null || !"0".equals(orderListBean.getQ().getS())) {
                    return;
                }
                // page still holds the number that was requested, so a reply for page 1 clears the
                // view's list before adding. For example, a first load sends 1, clears, adds the
                // orders, and then sets page to 2.
                if (page == 1)
                    mView.clearList();
                mView.loadSuccess(orderListBean.getQ().getOrders());
                mView.refreshFinish();
                page++;
            }
        }));
    }
}
