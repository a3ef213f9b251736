/*
 * Uploads product photos and submits a new product listing for the post-goods screen. upload
 * passes the photo paths and the ApiService to UploadUitl, then forwards the resulting File list
 * to the view. submitGoods sends a "GoodsSubmit" body built by the injected RsaJsonUtil with the
 * session id. Unlike the other presenters here, this one receives its Context through the
 * constructor, and only RsaJsonUtil is field-injected.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.File;
import jalvalix.angelshop.data.entity.GoodsSubmit;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.base.RxPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.contract.PostGoodsContract;
import jalvalix.angelshop.util.HttpExcUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.UploadUitl;
import jalvalix.angelshop.util.pre.PreUtils;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PostGoodsPresenter extends RxPresenter<PostGoodsContract.View> implements PostGoodsContract.Presenter {


    Context mContext;
    ApiService apiService;
    @Inject
    RsaJsonUtil rsaJsonUtil;
    @Inject
    public PostGoodsPresenter(Context context, ApiService apiService) {
        this.mContext = context;
        this.apiService = apiService;
    }

    @Override
    public void submitGoods(GoodsSubmit goods) {

        // A null goods object is simply not put, and the request is still sent.
        if (goods!=null)
        {
            rsaJsonUtil.put("goods",goods);
        }
        // Runs on the io scheduler and reports on the main thread; completion or failure closes
        // the loading dialog.
        addSubscription(apiService.submitGoods(rsaJsonUtil.getRequestBody("GoodsSubmit", PreUtils.getSessionId(mContext)))

                .subscribeOn(Schedulers.io())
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
                        if (baseModel.getQ()!=null)
                        {
                            // Status "0" hands the whole reply to the view. Any other status shows
                            // the server's getD message as a toast, and a null query is ignored.
                            if ("0".equals(baseModel.getQ().getS()))
                            {
                                mView.loadSucAddGoods(baseModel);
                            }else
                            {
                                ToastUtil.showShort(baseModel.getQ().getD());
                            }
                        }
                    }
                }));
    }

    @Override
    public void upload(List<String> photos) {
        mView.showLoadingDialog("");
        UploadUitl.upLoadImage(apiService, photos, new UploadUitl.ImageLoadCallBack() {
            @Override
            public void onLoadFinish(List<File> datas) {
                // The callback receives the uploaded files as File entries and passes them
                // straight to the view.
                mView.loadSucUpload(datas);
            }
        });
    }
}
