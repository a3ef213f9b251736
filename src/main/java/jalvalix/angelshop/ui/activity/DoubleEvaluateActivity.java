/*
 * Lets the user add a follow-up review with optional photos to an order. initView injects
 * apiService, reads the "orderId" extra and shows a four-column photo grid whose adapter calls
 * back into addImage and deleteImage. Picked images arrive in onActivityResult. Submitting either
 * commits the text at once or first uploads the photos through UploadUitl and commits the returned
 * files. commit sends an OrderUpdate and, on success, posts RefreshOrderList on EventBus and
 * closes the screen.
 */
package jalvalix.angelshop.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.File;
import jalvalix.angelshop.data.entity.OrderUpdate;
import jalvalix.angelshop.data.event.RefreshOrderList;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.adapter.FeedbackAdapter;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.UploadUitl;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 二次评论
 */
public class DoubleEvaluateActivity extends BaseActivity implements FeedbackAdapter.CallBack {

    @Inject
    ApiService apiService;
    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.rv_evaluate)
    RecyclerView rvEvaluate;
    @BindView(R.id.et_comment)
    EditText etComment;
    private FeedbackAdapter feedbackAdapter;
    /**
     * Photo paths shown in the grid; handed to the adapter and used to work out how many more
     * images may be picked.
     */
    List<String> photos = new ArrayList<>();
    /**
     * Order id from the intent; commit parses it with Integer.parseInt, so it has to hold a
     * decimal integer or a NumberFormatException is thrown.
     */
    String orderId;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_two_evaluate;
    }

    @Override
    protected void initView() {
        getActivityComponent().inject(this);
        orderId = getIntent().getExtras().getString("orderId");
        titleView.setTitleWithLeftClick(getString(R.string.add_review_again), finishListener());
        feedbackAdapter = new FeedbackAdapter(this, photos);
        rvEvaluate.setLayoutManager(new GridLayoutManager(mActivity, 4));
        rvEvaluate.setAdapter(feedbackAdapter);
        feedbackAdapter.setFeedbackCallback(this);
    }

    @Override
    public void initData() {

    }


    /**
     * Builds the request from the current comment text and the given files; each File adds only
     * its path as one review image, so an empty list sends a review with no images.
     */
    private void commit(List<File> files) {
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", 9);
        OrderUpdate update = new OrderUpdate();
        update.setId(Integer.parseInt(orderId));
        OrderUpdate.Review review = new OrderUpdate.Review();
        review.setContent(etComment.getText().toString());
        List<OrderUpdate.Review.Image> imageList = new ArrayList<>();
        for (File file : files) {
            OrderUpdate.Review.Image image = new OrderUpdate.Review.Image();
            image.setPath(file.getPath());
            imageList.add(image);
        }
        review.setImages(imageList);
        update.setReview(review);
        rsaUtil.put("order", update);
        // Errors only show a message and leave the screen open, so the user can submit again.
        apiService.orderUpdate(rsaUtil.getRequestBody("OrderUpdate", PreUtils.getSessionId()))
                .subscribeOn(Schedulers.io())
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
                    public void onNext(BaseModel<BaseQuery> baseModel) {
                        // Success means the q part reports isSucceed; any other q has its d text
                        // shown as a toast, and a null model or q is ignored.
                        if (baseModel != null) {
                            if (baseModel.getQ() != null && baseModel.getQ().isSucceed()) {
                                // Posting RefreshOrderList lets subscribed order lists reload
                                // before this screen finishes.
                                EventBus.getDefault().post(new RefreshOrderList());
                                finish();
                            } else if (baseModel.getQ() != null) {
                                ToastUtil.showShort(baseModel.getQ().getD());
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // An empty comment is rejected, and the field's hint text is reused as the toast message.
        if (TextUtils.isEmpty(etComment.getText().toString())) {
            ToastUtil.showShort(etComment.getHint().toString());
        } else if (feedbackAdapter.getmData().size() == 0) {
            commit(new ArrayList<File>());
        } else {
            // The upload runs first, and its callback calls commit with the uploaded files.
            UploadUitl.upLoadImage(apiService, feedbackAdapter.getmData(), new UploadUitl.ImageLoadCallBack() {
                @Override
                public void onLoadFinish(List<File> files) {
                    commit(files);
                }
            });
        }
    }


    @Override
    public void preview(int position) {

    }

    @Override
    public void addImage(int position) {
        // Request code 2 ties the picker to onActivityResult; the limit is six minus the entries
        // in photos, so with 2 held the picker allows 4 more.
        MultiImageSelector.create()
                .count(6 - photos.size())
                .start(mActivity, 2);
    }

    @Override
    public void deleteImage(int position) {
        // Removes the photo at the adapter position and redraws the whole grid.
        feedbackAdapter.removeItem(position);
        feedbackAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave the grid unchanged; for code 2 the
        // "select_result" path list is appended to the adapter.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    feedbackAdapter.addData(data.getStringArrayListExtra("select_result"));
                    break;
            }
        }

    }

}
