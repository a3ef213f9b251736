/*
 * Sends a feedback report and uploads photos on behalf of the feedback view. submitFeedback puts
 * the report into rsaJsonUtil and builds the FeedbackSubmit body with the session id. On the main
 * thread, a reply whose s is "0" goes to the view; any other reply has its message d shown as a
 * toast. upload hands the work to UploadUitl and passes the resulting files on to the view.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.File;
import jalvalix.angelshop.data.entity.Report;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.base.RxPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.contract.FeedbackContract;
import jalvalix.angelshop.util.HttpExcUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.UploadUitl;
import jalvalix.angelshop.util.pre.PreUtils;

import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 类描述：反馈提交和图片上传的逻辑
 */
public class FeedbackPresenter extends RxPresenter<FeedbackContract.View> implements FeedbackContract.Presenter {
    /**
     * Set by field injection after the constructor runs, unlike mContext and apiService, so it is
     * null inside the constructor.
     */
    @Inject
    RsaJsonUtil rsaJsonUtil;

    Context mContext;
    ApiService apiService;

    @Inject
    public FeedbackPresenter(Context mContext, ApiService apiService) {
        this.mContext = mContext;
        this.apiService = apiService;
    }

    @Override
    public void submitFeedback(Report report) {
        rsaJsonUtil.put("feedback", report);

        RequestBody requestBody = rsaJsonUtil.getRequestBody("FeedbackSubmit", PreUtils.getSessionId(mContext));
        addSubscription(apiService.submitFeedback(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {
                        // The dialog is closed on both completion and error. A reply with no query
                        // part closes it and shows nothing.
                        mView.closeLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.closeLoadingDialog();
                        HttpExcUtil.printError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> data) {
                        if (data.getQ() != null) {
                            if ("0".equals(data.getQ().getS())) {
                                mView.loadSucFeedback(data);
                            } else {
                                //失败
                                ToastUtil.showShort(data.getQ().getD());
                            }
                        }
                    }
                }));

    }

    @Override
    public void upload(List<String> photos) {
        // The dialog is shown with empty text before the upload starts.
        mView.showLoadingDialog("");
        UploadUitl.upLoadImage(apiService, photos, new UploadUitl.ImageLoadCallBack() {
            @Override
            public void onLoadFinish(List<File> files) {
                // UploadUitl calls back with a list of File entries, which go straight to the
                // view.
                mView.loadSucUpload(files);
            }
        });
    }
}
