/*
 * Sends a usage-method submission to the server and uploads photos for it, reporting results to a
 * PublishUsageContract view. Each request is built in the shared rsaJsonUtil, with put calls
 * followed by getRequestBody. The request runs on an IO thread and its result is handled on the
 * main thread, where the loading dialog is closed and the view or a toast is updated.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.File;
import jalvalix.angelshop.data.entity.Usage;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.base.RxPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.contract.PublishUsageContract;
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

public class PublishUsagePresenter extends RxPresenter<PublishUsageContract.View> implements PublishUsageContract.Presenter {
    @Inject
    RsaJsonUtil rsaJsonUtil;
    ApiService apiService;
    Context mContext;

    @Inject
    public PublishUsagePresenter(Context mContext, ApiService apiService) {
        this.mContext = mContext;
        this.apiService = apiService;
    }

    @Override
    public void submitUsageMethod(Usage usageMethod) {
        // This value must be put before getRequestBody below, which builds the body from the
        // entries collected so far.
        rsaJsonUtil.put("usageMethod",usageMethod);

        // The body is tagged "UsageMethodSubmit" and carries the session id stored in preferences.
        addSubscription(apiService.submitUsageMethod(rsaJsonUtil.getRequestBody("UsageMethodSubmit",PreUtils.getSessionId(mContext)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {
                        // Runs after a successful stream ends, so the dialog closes on success as
                        // well as on error.
                        mView.closeLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.closeLoadingDialog();
                        HttpExcUtil.printError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> baseModel) {
                        // A null q shows nothing; status "0" counts as success and also shows a
                        // success toast; any other status shows the server's d text as a toast.
                        if (baseModel.getQ() != null) {
                            if ("0".equals(baseModel.getQ().getS())) {
                                mView.loadSucUsage(baseModel);
                                ToastUtil.showShort(R.string.success);
                            } else {
                                //接口异常
                                ToastUtil.showShort(baseModel.getQ().getD());
                            }
                        }
                    }
                }));
    }

    @Override
    public void upload(List<String> photos) {
        // The dialog text is empty; UploadUitl does the upload, and its callback hands the
        // resulting File list to the view.
        mView.showLoadingDialog("");
        UploadUitl.upLoadImage(apiService,photos, new UploadUitl.ImageLoadCallBack() {
            @Override
            public void onLoadFinish(List<File> list) {
                mView.loadSucUpload(list);
            }
        });
    }
}
