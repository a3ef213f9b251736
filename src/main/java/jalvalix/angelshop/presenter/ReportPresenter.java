/*
 * Submits a report to the server and uploads photos for it, reporting back to a ReportContract
 * view. The request fields are gathered in the shared rsaJsonUtil and turned into a body tagged
 * "ReportSubmit" with the stored session id. The call runs on an IO thread, its result is handled
 * on the main thread, and the loading dialog closes on completion or error.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.File;
import jalvalix.angelshop.data.entity.Report;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.base.RxPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.contract.ReportContract;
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

public class ReportPresenter extends RxPresenter<ReportContract.View> implements ReportContract.Presenter {
    @Inject
    RsaJsonUtil rsaJsonUtil;
    ApiService apiService;
    Context mContext;

    @Inject
    public ReportPresenter(Context mContext, ApiService apiService) {
        this.mContext = mContext;
        this.apiService = apiService;
    }

    @Override
    public void submitReport(String action, String id, Report report) {
        // The keys a, id and report are all put before getRequestBody reads them, so any new field
        // has to be put here, ahead of that call.
        rsaJsonUtil.put("a",action);
        rsaJsonUtil.put("id",id);
        rsaJsonUtil.put("report",report);
        addSubscription(apiService.submitReport(rsaJsonUtil.getRequestBody("ReportSubmit",PreUtils.getSessionId(mContext)))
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
                        // Errors go only to HttpExcUtil; the view gets no failure callback.
                        HttpExcUtil.printError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> baseModel) {
                        // Status "0" hands the whole BaseModel to the view without a toast; any
                        // other status shows the server's d text; a null q does nothing.
                        if (baseModel.getQ() != null) {
                            if ("0".equals(baseModel.getQ().getS())) {
                                mView.loadSucReport(baseModel);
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
        // The dialog text is empty; UploadUitl sends the photo paths, and its callback passes the
        // returned File list to the view.
        mView.showLoadingDialog("");
        UploadUitl.upLoadImage(apiService,photos, new UploadUitl.ImageLoadCallBack() {
            @Override
            public void onLoadFinish(List<File> list) {
                mView.loadSucUpload(list);
            }
        });
    }
}
