/*
 * Loads a paged order list and hands the orders collected so far to the view. getOrderData writes
 * filter, paging and credential fields into the injected RsaJsonUtil, builds an "OrderList" body
 * with the session id from PreUtils, calls ApiService on the io scheduler and handles the reply on
 * the Android main thread. The page counter and orderItemList persist across calls, so a refresh
 * followed by later loads builds one growing list that is sent to the view after every response.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.data.entity.OrderItem;
import jalvalix.angelshop.data.entity.OrderListQuery;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.base.RxPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.contract.OrderContract;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.pre.PreUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderPresenter extends RxPresenter<OrderContract.View> implements OrderContract.Presenter {

    /**
     * Next page to request. A cleaning load sets it to 1, and it goes up by one only after a reply
     * that contains orders.
     */
    private int page = 2;
    ApiService apiService;
    @Inject
    Context mContext;
    @Inject
    RsaJsonUtil rsaJsonUtil;

    /**
     * Orders gathered since the last cleaning load; the same list instance goes to the view on
     * every reply.
     */
    private List<OrderItem> orderItemList;
    @Inject
    public OrderPresenter(ApiService apiService) {
        this.apiService = apiService;
        orderItemList = new ArrayList<>();
    }

    @Override
    public void getOrderData(final boolean isClean,int action, int orderBy, int orderType, String searchKey,int status,String openId,String accessToken) {

            if (StringUtil.isNotEmpty(action+""))
            {
                rsaJsonUtil.put("a",action);
            }
            if (StringUtil.isNotEmpty(orderBy+""))
            {
                rsaJsonUtil.put("ob",orderBy);
            }
            if (StringUtil.isNotEmpty(orderType+""))
            {
                rsaJsonUtil.put("ot",orderType);
            }
            if (StringUtil.isNotEmpty(searchKey))
            {
                rsaJsonUtil.put("searchKey",searchKey);
            }

            rsaJsonUtil.put("s",status);
            if (StringUtil.isNotEmpty(openId))
            {
                rsaJsonUtil.put("openId",openId);
            }
            if (StringUtil.isNotEmpty(accessToken))
            {
                rsaJsonUtil.put("accessToken",accessToken);
            }
            // For example, after three non-empty pages page is 4; a call with isClean true sends
            // pa=1 and li=10, so the list restarts from the first page.
            if (isClean)
            {
                page=1;
            }
            rsaJsonUtil.put("pa",page);
            rsaJsonUtil.put("li",10);
            addSubscription(apiService.getOrderData(rsaJsonUtil.getRequestBody("OrderList", PreUtils.getSessionId(mContext)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseModel<OrderListQuery>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(BaseModel<OrderListQuery> baseModel) {
                            // Clearing waits for the reply, so the old orders stay in the list
                            // until the refreshed page arrives.
                            if (isClean) {
                                orderItemList.clear();
                            }
                            // An empty or null order list leaves page unchanged, so the next load
                            // requests that page again.
                            if (baseModel.getQ().getOrders()!=null&&baseModel.getQ().getOrders().size()>0) {
                                orderItemList.addAll(baseModel.getQ().getOrders());
                                page++;
                            }
                            // Status "2002" or "1100" passes the getD message to loadFaiOrders,
                            // but the current list and total are still sent afterwards.
                            if ("2002".equals(baseModel.getQ().getS())||"1100".equals(baseModel.getQ().getS()))
                            {
                                mView.loadFaiOrders(baseModel.getQ().getD());
                            }
                            mView.loadSucOrders(orderItemList);
                            mView.setNoMore(baseModel.getQ().getTotal());
                        }
                    }));
    }
}
