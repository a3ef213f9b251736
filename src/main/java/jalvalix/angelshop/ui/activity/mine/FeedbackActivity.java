/*
 * Collects a written suggestion and up to nine images, then submits them in two presenter steps.
 * Typed text is mirrored into dec, and picked image paths reach the grid adapter through the image
 * picker result. On commit, verify requires both text and at least one image. The presenter first
 * uploads photos and calls back loadSucUpload with the stored files. submitFeedback wraps those
 * files with dec into a Report for the second call, and loadSucFeedback then shows a toast and
 * closes the screen.
 */
package jalvalix.angelshop.ui.activity.mine;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.File;
import jalvalix.angelshop.data.entity.Report;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.FeedbackPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivityView;
import jalvalix.angelshop.ui.adapter.FeedbackAdapter;
import jalvalix.angelshop.ui.contract.FeedbackContract;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.widget.CustomTitleView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.nereo.multi_image_selector.MultiImageSelector;

public class FeedbackActivity extends BaseActivityView<FeedbackPresenter> implements FeedbackAdapter.CallBack,
        FeedbackContract.View {

    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.recyview)
    RecyclerView recyview;

    FeedbackAdapter feedbackAdapter;
    /**
     * Image paths shown in the grid. The picker cap, verify and the upload all read this list.
     */
    List<String> photos = new ArrayList<>();
    /**
     * Latest text of et_content, kept by afterTextChanged. It starts empty, so verify rejects a
     * commit made before any typing.
     */
    private String dec = "";
    @Inject
    ApiService apiService;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        titleView.setTitleText(getString(R.string.feedback));
        titleView.setBackClick(finishListener());
        // Four images per row.
        recyview.setLayoutManager(new GridLayoutManager(this, 4));
        feedbackAdapter = new FeedbackAdapter(this, photos);
        feedbackAdapter.setFeedbackCallback(this);
        recyview.setAdapter(feedbackAdapter);

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copying the whole text after each edit keeps dec equal to the field, including
                // when the field is cleared back to empty.
                dec = s.toString();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void preview(int position) {

    }


    @Override
    public void addImage(int position) {
        // The picker may return only what is left of nine: with 3 paths already in photos, count
        // is 6. Request code 2 is the one matched in onActivityResult.
        MultiImageSelector.create(this)
                .count(9 - photos.size())
                .start(this, 2);
    }

    @Override
    public void deleteImage(int position) {
        feedbackAdapter.removeItem(position);
        feedbackAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled picker adds nothing. The chosen paths come back
        // under the select_result extra.
        if (resultCode == -1) {
            switch (requestCode) {
                case 2:
                    feedbackAdapter.addData(data.getStringArrayListExtra("select_result"));
                    break;
            }
        }
    }


    @OnClick({R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                if (verify()) {
                    // Only the images go up here. The text is sent later in submitFeedback, once
                    // the upload callback supplies the stored files.
                    mPresenter.upload(photos);
                }
                break;
        }
    }

    /**
     * Checks the text before the images and returns false at the first failure, so an empty
     * suggestion is reported even when no image is picked.
     */
    private boolean verify() {
        if (StringUtil.isEmpty(dec)) {
            ToastUtil.showShort(getString(R.string.you_sugguest));
            return false;
        } else if (photos.size() < 1) {
            ToastUtil.showShort(getString(R.string.please_upload_images));
            return false;
        } else
            return true;
    }

    @Override
    public void showLoadingDialog(String message) {
        showProgress(message);
    }

    @Override
    public void closeLoadingDialog() {
        dismissProgress();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void loadSucFeedback(BaseModel baseModel) {
        ToastUtil.showShort(getString(R.string.feed_back_success));
        finish();
    }

    @Override
    public void loadSucUpload(List<File> pathList) {
        submitFeedback(pathList);
    }

    private void submitFeedback(List<File> pathList) {
        Report feedback = new Report();
        // Reads dec at the moment the upload returns, so edits made while the upload runs are
        // included.
        feedback.setContent(dec);
        feedback.setImages(pathList);
        mPresenter.submitFeedback(feedback);
    }

}
