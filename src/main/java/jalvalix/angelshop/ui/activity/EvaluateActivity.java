/*
 * Collects a review for the order whose id arrives in the "orderId" extra: a comment, four star
 * ratings and up to six photos. Each RatingBar listener copies its value into a field, and photos
 * picked through MultiImageSelector return via onActivityResult into FeedbackAdapter. On commit,
 * the comment and all four ratings are checked. Any photos are uploaded first, and their file
 * paths are then sent with the text and ratings in one OrderUpdate request. On success a
 * RefreshOrderList event is posted and the screen closes.
 */
package jalvalix.angelshop.ui.activity;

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
import jalvalix.angelshop.widget.RatingBar;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EvaluateActivity extends BaseActivity implements FeedbackAdapter.CallBack {


    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.rv_evaluate)
    RecyclerView rvEvaluate;

    @Inject
    ApiService apiService;
    private FeedbackAdapter feedbackAdapter;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.rb_all)
    RatingBar rbAll;
    @BindView(R.id.rb_quality)
    RatingBar rbQuality;
    @BindView(R.id.rb_attitude)
    RatingBar rbAttitude;
    @BindView(R.id.rb_logistics)
    RatingBar rbLogistics;
    /**
     * Passed to FeedbackAdapter; addImage asks the selector for 6 minus this list's size.
     */
    List<String> photos = new ArrayList<>();
    /**
     * Each rating starts at 0 and changes only when its bar reports a change, so a bar the user
     * never touched fails the commit check.
     */
    private float allstarts, quantitystarts, attitudeitystarts, logisticsstarts;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initView() {
        getActivityComponent().inject(this);
        // Kept as a string; commit parses it with Integer.parseInt, so a non-numeric id throws
        // there.
        orderId = getIntent().getExtras().getString("orderId");
        titleView.setTitleWithLeftClick(getString(R.string.rating), finishListener());
        feedbackAdapter = new FeedbackAdapter(this, photos);
        // Shows the photos in a four-column grid.
        rvEvaluate.setLayoutManager(new GridLayoutManager(mActivity, 4));
        rvEvaluate.setAdapter(feedbackAdapter);
        feedbackAdapter.setFeedbackCallback(this);
        rbAll.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                allstarts = ratingCount;
            }
        });
        rbQuality.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                quantitystarts = ratingCount;
            }
        });
        rbAttitude.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                attitudeitystarts = ratingCount;
            }
        });
        rbLogistics.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                logisticsstarts = ratingCount;
            }
        });
    }

    String orderId;

    @Override
    public void initData() {

    }

    /**
     * Builds an OrderUpdate with the order id, a review made of the comment plus one Image per
     * uploaded file path, and a rate holding all four star values. An empty file list sends no
     * images.
     */
    private void commit(List<File> files) {
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", 7);
        OrderUpdate orderUpdate = new OrderUpdate();
        orderUpdate.setId(Integer.parseInt(orderId));
        OrderUpdate.Review review = new OrderUpdate.Review();
        review.setContent(etComment.getText().toString());
        List<OrderUpdate.Review.Image> images = new ArrayList<>();
        for (File file : files) {
            OrderUpdate.Review.Image image = new OrderUpdate.Review.Image();
            image.setPath(file.getPath());
            images.add(image);
        }
        review.setImages(images);
        orderUpdate.setReview(review);
        OrderUpdate.Rate rate = new OrderUpdate.Rate();
        rate.setStarRating(allstarts);
        rate.setQualityStarRating(quantitystarts);
        rate.setLogisticsStarRating(logisticsstarts);
        rate.setAttitudeStarRating(attitudeitystarts);
        orderUpdate.setRate(rate);
        rsaUtil.put("order", orderUpdate);
        apiService.orderUpdate(rsaUtil.getRequestBody("OrderUpdate", PreUtils.getSessionId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel<BaseQuery>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ResponseExceptionUtil.showError(e);
            }

            @Override
            public void onNext(BaseModel<BaseQuery> baseModel) {
                // On failure the server's message from getD is shown. A null model or body is
                // ignored, and the screen stays open.
                if (baseModel != null) {
                    if (baseModel.getQ() != null && baseModel.getQ().isSucceed()) {
                        EventBus.getDefault().post(new RefreshOrderList());
                        finish();
                    } else if (baseModel.getQ() != null) {
                        ToastUtil.showShort(baseModel.getQ().getD());
                    }
                }

            }
        });
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        if (TextUtils.isEmpty(etComment.getText().toString())) {
            // The comment field's hint text doubles as the prompt shown when the comment is empty.
            ToastUtil.showShort(etComment.getHint().toString());
        } else if (allstarts == 0 || quantitystarts == 0 || logisticsstarts == 0 || attitudeitystarts == 0) {
            ToastUtil.showShort("请填写分数");
        } else {

            // With no photos, commit runs immediately; otherwise it runs in the upload callback
            // with the uploaded files.
            if (feedbackAdapter.getmData().size() == 0) {
                commit(new ArrayList<File>());
            } else {
                UploadUitl.upLoadImage(apiService, feedbackAdapter.getmData(), new UploadUitl.ImageLoadCallBack() {
                    @Override
                    public void onLoadFinish(List<File> files) {
                        commit(files);
                    }
                });
            }
        }
    }

    @Override
    public void preview(int position) {

    }

    @Override
    public void addImage(int position) {
        // Request code 2 is the one onActivityResult matches to add the selected paths.
        MultiImageSelector.create()
                .count(6 - photos.size())
                .start(mActivity, 2);
    }

    @Override
    public void deleteImage(int position) {
        // Removes the photo, then refreshes the whole grid.
        feedbackAdapter.removeItem(position);
        feedbackAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return with request code 2 adds photos; a cancelled picker leaves the
        // list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    feedbackAdapter.addData(data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT));
                    break;
                default:
                    break;
            }
        }
    }
}
