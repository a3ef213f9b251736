/*
 * Loads pages of goods for a search screen and hands the growing list to a SearchKeyContract view.
 * Both loading methods put their filters, the page number and a page size of 10 into the shared
 * rsaJsonUtil, then send a "GoodsList" request with the stored session id. The answer is merged
 * into goodsList on the main thread. The page counter and goodsList are shared by the two methods,
 * so a refresh from either one resets paging for both.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.data.entity.GoodsBean;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.base.RxPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.contract.SearchKeyContract;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.pre.PreUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchKeyPresenter extends RxPresenter<SearchKeyContract.View> implements SearchKeyContract.Presenter {
    ApiService apiService;
    @Inject
    RsaJsonUtil rsaJsonUtil;
    @Inject
    Context mContext;
    /**
     * Holds every page loaded since the last refresh; the view is handed this same list object
     * each time.
     */
    private List<Goods> goodsList;
    /**
     * The next page to request; it starts at 1 and advances only after a page that contains goods
     * arrives.
     */
    private int page=1;

    @Inject
    public SearchKeyPresenter(ApiService apiService) {
        this.apiService = apiService;
        goodsList = new ArrayList<>();
    }

    public void getMomentsData(int orderBy, String key, boolean isReFresh) {

        if (StringUtil.isNotEmpty(""+orderBy)) {
            rsaJsonUtil.put("ob",orderBy);
        }
        if (StringUtil.isNotEmpty(key)) {
            rsaJsonUtil.put("sk",key);
        }
        // A refresh starts again from page 1; a load-more keeps the current page, which was
        // already advanced past the last page received.
        if(isReFresh){
            page=1;
        }
        rsaJsonUtil.put("pa",page);
        rsaJsonUtil.put("li",10);
        addSubscription(apiService.getGoodsData(rsaJsonUtil.getRequestBody("GoodsList", PreUtils.getSessionId(mContext)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<GoodsBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the error message reaches the view; goodsList and page are left as
                        // they were.
                        mView.loadFaiGoods(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<GoodsBean> response) {
                        // A refresh replaces the list and a load-more adds the next page.
                        if(isReFresh){
                            // The list is cleared only when the answer arrives, so the old entries
                            // stay in place while a refresh is in flight.
                            goodsList.clear();
                        }
                        // Example: a refresh sends pa=1 and gets 10 goods back, so the list holds
                        // 10 and page becomes 2. A following load-more sends pa=2; if it returns
                        // no goods, page stays 2 and the list is unchanged.
                        if (response.getQ() != null&&response.getQ().getGoodses().size()>0) {
                            goodsList.addAll(response.getQ().getGoodses());
                            page++;
                        }
                        // The view is updated even when nothing was added or q is null.
                        mView.loadSucGoods(goodsList);
                        if (response.getQ() != null) {
                            // The server's total is passed on only when q exists.
                            mView.setNoMore(response.getQ().getTotal());
                        }
                    }
                }));
    }

    /**
     * Sends the same request and does the same merge as getMomentsData, with more filters. The
     * values a, ob, isPrice, isFeatures, isPerformance and isSpecial are each checked as decimal
     * text before being put; sk is put only when not empty.
     */
    @Override
    public void getGoodsData(boolean isReFresh,int action,int ob,int ot, String sk,int isPrice,int isFeatures,int isPerformance,int isSpecial, int userId,int status, String regionIds, String removeRegionId) {
        if (StringUtil.isNotEmpty(""+action)) {
            rsaJsonUtil.put("a",action);
        }
        if (StringUtil.isNotEmpty(""+ob)) {
            rsaJsonUtil.put("ob",ob);
        }
        if (StringUtil.isNotEmpty(sk)) {
            rsaJsonUtil.put("sk",sk);
        }
        if (StringUtil.isNotEmpty(""+isPrice)) {
            rsaJsonUtil.put("isPrice",isPrice);
        }
        if (StringUtil.isNotEmpty(""+isFeatures)) {
            rsaJsonUtil.put("isFeatures",isFeatures);
        }
        if (StringUtil.isNotEmpty(""+isPerformance)) {
            rsaJsonUtil.put("isPerformance",isPerformance);
        }
        if (StringUtil.isNotEmpty(""+isSpecial)) {
            rsaJsonUtil.put("isSpecial",isSpecial);
        }
        // These two are put without any check, whatever their value.
        rsaJsonUtil.put("regionIds",regionIds);
        rsaJsonUtil.put("removeRegionId",removeRegionId);

        if(isReFresh){
            page=1;
        }
        rsaJsonUtil.put("pa",page);
        rsaJsonUtil.put("li",10);

        addSubscription(apiService.getGoodsData(rsaJsonUtil.getRequestBody("GoodsList", PreUtils.getSessionId(mContext)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<GoodsBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.loadFaiGoods(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<GoodsBean> response) {
                        if(isReFresh){
                            goodsList.clear();
                        }

                        if (response.getQ() != null&&response.getQ().getGoodses().size()>0) {
                            goodsList.addAll(response.getQ().getGoodses());
                            page++;
                        }
                        mView.loadSucGoods(goodsList);
                        if (response.getQ() != null) {
                            mView.setNoMore(response.getQ().getTotal());
                        }
                    }
                }));
    }
}
