/*
 * Loads the wish list and sends delete requests, passing results to the view held by RxPresenter.
 * Each request body comes from the shared rsaJsonUtil plus the session id. Each ApiService call
 * runs on the IO scheduler, and its callbacks run on the Android main thread so they can touch the
 * view. Each subscription is registered through addSubscription.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.model.WishsModel;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.base.RxPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.contract.WishContract;
import jalvalix.angelshop.util.HttpExcUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;

import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WishPresenter extends RxPresenter<WishContract.View> implements WishContract.Presenter {


    /**
     * Set only by the constructor; rsaJsonUtil and mContext are filled in on fields after
     * construction, so they are still null inside the constructor.
     */
    ApiService apiService;


    @Inject
    RsaJsonUtil rsaJsonUtil;
    @Inject
    Context mContext;

    @Inject
    public WishPresenter(ApiService apiService) {
        this.apiService = apiService;
    }


    @Override
    public void getWishData() {
        // The session id is read through mContext, so this must not run before field injection.
        RequestBody body = rsaJsonUtil.getRequestBody("WishList", PreUtils.getSessionId(mContext));
        addSubscription(apiService.getWishData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<WishsModel>>() {


                    @Override
                    public void onCompleted() {
                        mView.closeLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading dialog is closed on error as well as on completion, so
                        // either terminal event ends it.
                        mView.closeLoadingDialog();
                        HttpExcUtil.printError(e);
                    }

                    @Override
                    public void onNext(BaseModel<WishsModel> model) {
                        // A reply with no q object is dropped with no message. Only s equal to "0"
                        // hands the wishes to the view; any other s, for example "1", just shows d
                        // as a short toast.
                        if (model.getQ() != null) {
                            if ("0".equals(model.getQ().getS())) {
                                mView.loadSucWish(model.getQ().getWishs());
                            } else {
                                ToastUtil.showShort(model.getQ().getD());
                            }
                        }
                    }
                }));
    }

    /**
     * 删除：a 为类型，id 或 ids 为要删除的项
     */
    @Override
    public void doDeleteAction(String action, String id, List<String> ids) {
        // Keys must be put on the shared rsaJsonUtil before getRequestBody is called. id is sent
        // only when non-empty, and ids only when non-null with at least one element. An empty id
        // with an empty list sends only a.
        rsaJsonUtil.put("a", action);
        if (StringUtil.isNotEmpty(id)) {
            rsaJsonUtil.put("id", id);
        }
        if (ids != null && ids.size() > 0) {
            rsaJsonUtil.put("ids", ids);
        }
        RequestBody body = rsaJsonUtil.getRequestBody("doDeleteAction", PreUtils.getSessionId());
        addSubscription(apiService.doDeleteAction(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> d) {
                        // Only a successful reply reaches the view, and it gets the whole model. A
                        // failed reply causes no view call and no message.
                        if (d.getQ().isSucceed()) {
                            mView.loadSucDel(d);
                        }
                    }
                }));
    }
}
