/*
 * Sends discovery "moments" and uploads photos to the server through ApiService, and reports the
 * results to the bound view. Both methods build an RSA-wrapped request, subscribe on the io
 * scheduler and deliver callbacks on the Android main thread. Each subscription is handed to
 * addSubscription so that RxPresenter tracks it. Each response counts as a success only when its
 * query status is "0". A success goes to a view callback, and any other status shows the server's
 * message as a toast.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.Moment;
import jalvalix.angelshop.data.model.UploadPicModel;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.base.RxPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.contract.AddDiscoveryContract;
import jalvalix.angelshop.util.HttpExcUtil;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：发现添加
 */

public class AddDiscoveryPresenter extends RxPresenter<AddDiscoveryContract.View> implements AddDiscoveryContract.Presenter {
    /**
     * Set by field injection after the constructor returns, so it is still null inside the
     * constructor and can only be used once injection is done.
     */
    @Inject
    RsaJsonUtil rsaJsonUtil;

    Context mContext;
    ApiService apiService;

    @Inject
    public AddDiscoveryPresenter(Context mContext, ApiService apiService) {
        this.mContext = mContext;
        this.apiService = apiService;
    }

    @Override
    public void submitMoments(Moment moment) {
        // A null moment adds no "moment" entry, and the request is still sent with whatever the
        // helper already holds.
        if (moment != null) {
            rsaJsonUtil.put("moment", moment);
        }
        // The body is built under the action name "MomentsSubmit" together with the stored session
        // id, so it depends on that session having been saved before this call.
        addSubscription(apiService.submitMoments(rsaJsonUtil.getRequestBody("MomentsSubmit", PreUtils.getSessionId(mContext))).subscribeOn(Schedulers.io())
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
                        // A response with no query part is ignored, so neither the success
                        // callback nor a toast fires.
                        if (baseModel.getQ() == null) {
                        } else {
                            if ("0".equals(baseModel.getQ().getS())) {
                                mView.loadSucAddDiscovery(baseModel);
                            } else {
                                ToastUtil.showShort(baseModel.getQ().getD());
                            }
                        }
                    }
                }));

    }

    @Override
    public void upload(List<String> photos, int type) {
        // Uses a helper from the static getRsaUtil() rather than the injected one, so the entries
        // put here are never added to the helper that submitMoments uses.
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", 1);
        rsaUtil.put("file", "");
        // The encrypted parameters go out as a separate argument beside the multipart parts. The
        // action name is "UploadFiles" and the session string is empty.
        String requestBody = rsaUtil.getRsaParams("UploadFiles","");
        mView.showLoadingDialog("");
        // Photos must hold at least one path, because OkHttp's MultipartBody.Builder.build()
        // throws when no part has been added.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (int i = 0; i < photos.size(); i++) {
            File file = new File(photos.get(i));
            //构建requestBody
            RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
            // Every file is sent under the same field name "file[]" and named by its index, so two
            // photos become image_0.png and image_1.png, each labelled image/jpeg.
            builder.addFormDataPart("file[]", "image_" + i + ".png", body);
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        // In RxJava, subscribeOn affects the source wherever it sits in the chain, so the upload
        // still runs on io even though observeOn comes first.
        addSubscription(apiService.uploadPic(requestBody, parts)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<UploadPicModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseExceptionUtil.showError(e);
                        mView.closeLoadingDialog();
                    }

                    @Override
                    public void onNext(UploadPicModel uploadPicModel) {
                        if (uploadPicModel.getQ() == null) {
                        } else {
                            if ("0".equals(uploadPicModel.getQ().getS())) {
                                // The caller's type is passed back unchanged so that the view can
                                // tell which upload these returned files belong to.
                                mView.loadSucUpload(uploadPicModel.getQ().getFiles(),type);
                            } else {
                                ToastUtil.showShort(uploadPicModel.getQ().getD());
                            }
                        }
                    }
                }));
    }
}
