/*
 * Collects a report text and at least one picked image, then sends them to the presenter as a
 * Report for the action and id passed in the launch Intent. A TextWatcher copies the typed text
 * into dec, and image paths are kept in photos, the list handed to FeedbackAdapter. The commit
 * button first checks both inputs in verify, then uploads photos. The presenter calls
 * loadSucUpload with the uploaded files, which builds and submits the Report, and loadSucReport
 * shows a success toast and closes the screen.
 */
package jalvalix.angelshop.ui.activity;

import android.app.Activity;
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
import jalvalix.angelshop.presenter.ReportPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivityView;
import jalvalix.angelshop.ui.adapter.FeedbackAdapter;
import jalvalix.angelshop.ui.contract.ReportContract;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.widget.CustomTitleView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.nereo.multi_image_selector.MultiImageSelector;

public class ReportActivity extends BaseActivityView<ReportPresenter> implements FeedbackAdapter.CallBack, ReportContract.View {
    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @Inject
    ApiService apiService;
    @BindView(R.id.et_content)
    EditText et_content;
    /**
     * Holds the latest text of et_content. verify rejects the report while it is empty.
     */
    private String dec = "";
    @BindView(R.id.recyview)
    RecyclerView recyview;
    FeedbackAdapter feedbackAdapter;
    /**
     * Given to FeedbackAdapter at construction. Its size sets the picker limit, and verify needs
     * it to hold at least one path.
     */
    List<String> photos = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_report;
    }

    /**
     * Kept as a string for submitReport. initView converts the int "action" extra with a default
     * of 1, so a missing extra gives "1".
     */
    private String action = "1";
    /**
     * A missing "id" extra makes getStringExtra return null, replacing this "" default.
     */
    private String id = "";

    @Override
    protected void initView() {
        action = String.valueOf(getIntent().getIntExtra("action", 1));
        id = getIntent().getStringExtra("id");
        titleView.setTitleText(getString(R.string.report));
        titleView.setBackClick(finishListener());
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
                dec = s.toString();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void preview(int position) {

    }

    @Override
    public void addImage(int position) {
        // Limits the picker to 9 minus the current photo count, so 9 photos already chosen leaves
        // 0. Request code 2 must match the case in onActivityResult.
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
        // Cancelled picks are ignored. Only request code 2 is handled, and the chosen paths are
        // read from the "select_result" extra.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    feedbackAdapter.addData(data.getStringArrayListExtra("select_result"));
                    break;
            }
        }
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // The upload starts only when verify passes; otherwise verify has already shown a
                // toast with the reason.
                if(verify()){
                    mPresenter.upload(photos);
                }
                break;
        }
    }

    /**
     * Checks the text before the images and shows only the first failing reason. An empty dec
     * gives the detail prompt, and an empty photos gives the image prompt. It returns true only
     * when both are present.
     */
    private boolean verify() {
        boolean isCan = false;
        if (StringUtil.isEmpty(dec)) {
            ToastUtil.showShort(getString(R.string.please_tell_us_detail_of_the_issue_new));
        } else if (photos.size() < 1) {
            ToastUtil.showShort(getString(R.string.please_upload_report_images));
        }else{
            isCan = true;
        }
        return isCan;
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
    public void loadSucReport(BaseModel model) {
        ToastUtil.showShort(getString(R.string.report_success));
        finish();
    }

    @Override
    public void loadSucUpload(List<File> pathList) {
        // Second step of the commit: the uploaded File list, not the local paths, goes into the
        // Report.
        submitReport(pathList);
    }


    /**
     * action and id are passed to the presenter as separate arguments. The Report itself carries
     * only the text and the uploaded files.
     */
    private void submitReport(List<File> pathList) {
        Report report = new Report();
        report.setContent(dec);
        report.setImages(pathList);
        mPresenter.submitReport(action,id,report);
    }
}
