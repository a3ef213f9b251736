/*
 * Loads pages of goods, switches an action on an item and submits comments over ApiService, and
 * reports each result to the bound MomentsContract view. Every request first puts its parameters
 * into the injected RsaJsonUtil and then asks it for a request body tagged with an operation name
 * and the session id from PreUtils, so the puts must come before getRequestBody within one call.
 * Network work is subscribed on the io scheduler and observed on the Android main thread, and each
 * subscription is registered through addSubscription. The page counter is the only state carried
 * from one getMomentsData call to the next.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.Comment;
import jalvalix.angelshop.data.entity.GoodsBean;
import jalvalix.angelshop.data.entity.Moment;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.base.RxPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.contract.MomentsContract;
import jalvalix.angelshop.util.HttpExcUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MomentsPresenter extends RxPresenter<MomentsContract.View> implements MomentsContract.Presenter {
    ApiService apiService;
    private List<Moment> moments;
    /**
     * Next page number to request. It is reset to 1 by a clearing load and advanced only after a
     * response whose payload reports success.
     */
    private int page = 1;
    /**
     * Items asked for per request, sent under the "li" key on every goods list call.
     */
    private int pagesize = 10;

    @Inject
    public MomentsPresenter(ApiService service) {
        apiService = service;
        moments = new ArrayList<>();
    }

    /**
     * Set by member injection after the constructor returns, so this field and rsaJsonUtil are
     * still null while the constructor runs.
     */
    @Inject
    Context mContext;

    @Inject
    RsaJsonUtil rsaJsonUtil;

    /**
     * Builds a GoodsList request for the current page and hands the goods to the view. With
     * isClear true the page is reset to 1 first. For example, after two successful loads page is
     * 3; a clearing call then sends 1 and leaves page at 2 if it succeeds. The search key is put
     * under "sk" only when StringUtil reports it non-empty.
     */
    @Override
    public void getMomentsData(int ob, int ot, String searchKey, final boolean isClear) {
        if (isClear) {
            page = 1;
        }
        rsaJsonUtil.put("ob", ob);
        rsaJsonUtil.put("ot", ot);
        rsaJsonUtil.put("pa", page);
        rsaJsonUtil.put("li", pagesize);
        if (StringUtil.isNotEmpty(searchKey))
            rsaJsonUtil.put("sk", searchKey);
        addSubscription(apiService.getGoodsData(rsaJsonUtil.getRequestBody("GoodsList", PreUtils.getSessionId(mContext))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel<GoodsBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Failures reach the view only as the throwable's message, which can be null.
                mView.loadFaiMoments(e.getMessage());
            }

            @Override
            public void onNext(BaseModel<GoodsBean> baseModel) {
                // A null model, a null result from getQ, or a result whose isSucceed is false ends
                // the call quietly. The page stays the same, and the view gets neither goods nor
                // refreshFinish.
                if (baseModel == null || baseModel.getQ() == null || !baseModel.getQ().isSucceed())
                    return;
                // The page advances before the view is called. isClear is passed to the view
                // unchanged.
                page++;
                mView.loadSucGoods(baseModel.getQ().getGoodses(), isClear);
                mView.refreshFinish();
            }
        }));
    }


    /**
     * Sends a SwitchAction request carrying the action, id and open flag. The loading dialog is
     * closed whether the stream completes or fails.
     */
    @Override
    public void switchAction(final String action, String id, final String open) {
        rsaJsonUtil.put("a", action);
        rsaJsonUtil.put("id", id);
        rsaJsonUtil.put("open", open);
        addSubscription(apiService.switchAction(rsaJsonUtil.getRequestBody("SwitchAction", PreUtils.getSessionId(mContext))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel<BaseQuery>>() {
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
                // A null result from getQ drops the response, with no view call and no toast.
                if (baseModel.getQ() == null) {
                    return;
                }
                // On status "0" the view receives the model and the open flag. With open "1",
                // action "2" toasts the saved text, action "3" toasts the liked text, and any
                // other action shows nothing. Any other open value toasts the cancel text.
                if ("0".equals(baseModel.getQ().getS())) {
                    mView.loadSucswitch(baseModel, open);
                    if ("1".equals(open)) {
                        switch (action) {
                            case "2":
                                ToastUtil.showShort(mContext.getString(R.string.saved));
                                break;
                            case "3":
                                ToastUtil.showShort(mContext.getString(R.string.liked));
                                break;
                        }
                    } else {
                        ToastUtil.showShort(mContext.getString(R.string.cancel));
                    }
                } else {
                    // Any status other than "0" toasts the text from getD.
                    ToastUtil.showShort(baseModel.getQ().getD());
                }
            }
        }));
    }

    /**
     * Puts the whole Comment object under the "comment" key and sends it as a CommentSubmit
     * request. The loading dialog closes on completion or error.
     */
    @Override
    public void submitComment(Comment comment) {
        rsaJsonUtil.put("comment", comment);
        addSubscription(apiService.submitComment(rsaJsonUtil.getRequestBody("CommentSubmit", PreUtils.getSessionId(mContext))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel<BaseQuery>>() {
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
                if (baseModel.getQ() == null) {
                    return;
                }
                // On status "0" the view receives the full model. Any other status toasts the text
                // from getD instead.
                if ("0".equals(baseModel.getQ().getS())) {
                    mView.loadSucComment(baseModel);
                } else {
                    ToastUtil.showShort(baseModel.getQ().getD());
                }
            }
        }));
    }
}
