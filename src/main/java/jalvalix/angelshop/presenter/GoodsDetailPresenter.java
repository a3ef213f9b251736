/*
 * Presenter for a goods detail screen: each method puts request parameters into a RsaJsonUtil,
 * builds a request body tagged with an action name and the stored session id, sends it through
 * ApiService on the IO scheduler and hands the reply to the view on the Android main thread. The
 * detail, wish, switch and review calls share the injected rsaJsonUtil and register their
 * subscriptions through addSubscription. Delete and on-sale updates take a util from
 * RsaJsonUtil.getRsaUtil() instead. Wish and switch replies count as successful only when their
 * status equals "0", and delete and update replies only when isSucceed() is true.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.CommentListBean;
import jalvalix.angelshop.data.entity.GoodDetail;
import jalvalix.angelshop.data.entity.Review;
import jalvalix.angelshop.data.entity.Wish;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.base.RxPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.contract.GoodsDetailContract;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements GoodsDetailContract.Presenter. Every reply is delivered to mView, which RxPresenter
 * supplies, so a view must be attached before any request finishes.
 */
public class GoodsDetailPresenter extends RxPresenter<GoodsDetailContract.View> implements GoodsDetailContract.Presenter{

    ApiService apiService;
    /**
     * Used to read the stored session id and to resolve the string resources shown in toasts.
     */
    Context mContext;
    /**
     * Set by field injection after the constructor returns, so the constructor must not touch it.
     * Parameters put into it by one method sit in the same object that the next method uses.
     */
    @Inject
    RsaJsonUtil rsaJsonUtil;
    private int page = 1;
    private List<Review> reviews;

    @Inject
    public GoodsDetailPresenter(Context mContext, ApiService apiService) {
        this.mContext = mContext;
        this.apiService = apiService;
        reviews=new ArrayList<>();
    }

    /**
     * Requests the details of goods with the given id and passes the contained goods to
     * loadSucGoodsDetails. The loading dialog opened here is closed by onCompleted or onError,
     * whichever ends the stream.
     */
    @Override
    public void getGoodsDetails(int id) {
        // Parameters must be put before getRequestBody is called, because that call builds the
        // body from what the util holds.
        rsaJsonUtil.put("id",id);
        mView.showLoadingDialog("");
        addSubscription(apiService.getGoodsDetails(rsaJsonUtil.getRequestBody("GoodsDetails", PreUtils.getSessionId(mContext))).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseModel<GoodDetail>>() {
                    @Override
                    public void onCompleted() {
                        mView.closeLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.closeLoadingDialog();
                        // Only this failure path reports the error through ResponseExceptionUtil.
                        // The other calls here that close the dialog on error stay silent.
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<GoodDetail> model) {
                        // A reply without a query object shows nothing, but onCompleted still
                        // closes the dialog.
                        if(model.getQ()!=null){
                            mView.loadSucGoodsDetails(model.getQ().getGoods());
                        }

                    }
                }));
    }

    /**
     * Sends a wish and, on success, hands the whole reply to loadSucWish and toasts the "added"
     * string.
     */
    @Override
    public void submitWish(Wish wish) {
        rsaJsonUtil.put("wish",wish);
        addSubscription(apiService.submitWish(rsaJsonUtil.getRequestBody("WishSubmit", PreUtils.getSessionId(mContext))).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {
                        mView.closeLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.closeLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> baseModel) {
                        if(baseModel.getQ()!=null){
                            // "0".equals(...) is null-safe. A null status takes the else branch
                            // and toasts whatever getD() holds.
                            if("0".equals(baseModel.getQ().getS())){
                                mView.loadSucWish(baseModel);
                                ToastUtil.showShort(mContext.getString(R.string.added));
                            }else {
                                ToastUtil.showShort(baseModel.getQ().getD());
                            }
                        }
                    }
                }));
    }

    /**
     * Sends a switch request with action "a", target "id" and flag "open". On success the flag is
     * passed back to the view with the reply.
     */
    @Override
    public void switchAction(String action,String id,String onp) {
        rsaJsonUtil.put("a",action);
        rsaJsonUtil.put("id",id);
        rsaJsonUtil.put("open",onp);
        addSubscription(apiService.switchAction(rsaJsonUtil.getRequestBody("SwitchAction", PreUtils.getSessionId(mContext))).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {
                        mView.closeLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.closeLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> baseModel) {
                        if(baseModel.getQ()!=null){
                            if("0".equals(baseModel.getQ().getS())){
                                mView.loadSucswitch(baseModel,onp);
                                // For example, onp "1" toasts the "saved" string. Any other value,
                                // such as "0" or null, toasts the "cancel" string.
                                if("1".equals(onp)){
                                    ToastUtil.showShort(mContext.getString(R.string.saved));
                                }else{
                                    ToastUtil.showShort(mContext.getString(R.string.cancel));
                                }
                            }else {
                                ToastUtil.showShort(baseModel.getQ().getD());
                            }
                        }
                    }
                }));
    }

    /**
     * Requests the review list for a goods id, with type sent as "action". The reply reaches
     * loadSucReview unchecked, whatever its contents.
     */
    @Override
    public void getReviewList(int goods_id,int type) {
        rsaJsonUtil.put("id",goods_id);
        rsaJsonUtil.put("action",type);
      addSubscription(apiService.getCommentDate(rsaJsonUtil.getRequestBody("CommentList",PreUtils.getSessionId(mContext))).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<CommentListBean>() {
                    @Override
                    public void onCompleted() {
                        mView.closeLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.closeLoadingDialog();
                    }

                    @Override
                    public void onNext(CommentListBean reviewPage) {
                        mView.loadSucReview(reviewPage);

                    }
                }));
    }

    /**
     * Deletes an item using a fixed action code of 7. The view is told only when the reply reports
     * isSucceed(). A reply that is not successful produces no feedback, and a transport error goes
     * to ResponseExceptionUtil.
     */
    @Override
    public void requestDelete(String goodsID) {
        RsaJsonUtil jsonUtil = RsaJsonUtil.getRsaUtil();
        jsonUtil.put("a",7);
        jsonUtil.put("id",goodsID);
        RequestBody body = jsonUtil.getRequestBody("DeleteAction", PreUtils.getSessionId());
        Observable<BaseModel<BaseQuery>> observable = apiService.doDeleteAction(body);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> model) {
                        // Each link of the chain is null-checked, so a missing model or query
                        // object is ignored.
                        if (model != null && model.getQ() != null && model.getQ().isSucceed()) {
                            mView.loadSuctDelete(model);
                        }
                    }
                });
    }

    /**
     * Marks goods as on sale or not: onSale true sends "a" = 1, false sends "a" = 2.
     */
    @Override
    public void upGoods(boolean onSale, String goodsID) {
        RsaJsonUtil jsonUtil = RsaJsonUtil.getRsaUtil();
        jsonUtil.put("a",onSale?1:2);
        jsonUtil.put("id",goodsID);
        // subscribeOn still moves the request onto the IO scheduler even though it follows
        // observeOn. Callbacks run on the main thread.
        apiService.goodsUpdate(jsonUtil.getRequestBody("GoodsUpdate", PreUtils.getSessionId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> model) {
                       if(model!=null&&model.getQ()!=null&&model.getQ().isSucceed()){
                           mView.loadSuctUpGoods(model);
                       }else if(model!=null&&model.getQ()!=null){
                           ToastUtil.showShort(model.getQ().getD());
                       }
                    }
                });
    }
}
