/*
 * Collects a text description and optional picked images, then submits them to the presenter as a
 * Usage for the moment id passed in the launch Intent. A TextWatcher copies the typed text into
 * dec, and image paths are kept in photos, the list handed to FeedbackAdapter. With images,
 * publishing takes two steps: the presenter uploads photos and calls back loadSucUpload with the
 * uploaded File list, which then goes into submitUsageMethod. Without images, submitUsageMethod
 * runs at once with null. On success, loadSucUsage posts a PublishUsageEvent carrying the launch
 * position and closes the screen.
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
import jalvalix.angelshop.data.entity.Usage;
import jalvalix.angelshop.data.event.PublishUsageEvent;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.PublishUsagePresenter;
import jalvalix.angelshop.ui.activity.base.BaseActivityView;
import jalvalix.angelshop.ui.adapter.FeedbackAdapter;
import jalvalix.angelshop.ui.contract.PublishUsageContract;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.widget.CustomTitleView;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

public class PublishUsageActivity extends BaseActivityView<PublishUsagePresenter> implements FeedbackAdapter.CallBack,PublishUsageContract.View {
    @BindView(R.id.title_view)
    CustomTitleView titleView;

    /**
     * Holds the latest text of et_content and is updated after every edit. It stays empty until
     * the user types, and while it is empty the publish button only shows a toast.
     */
    private String dec = "";
    @BindView(R.id.recyview)
    RecyclerView recyview;
    @BindView(R.id.et_content)
    EditText et_content;
    FeedbackAdapter feedbackAdapter;
    /**
     * Given to FeedbackAdapter at construction. Its size sets the picker limit and decides whether
     * publishing uploads first.
     */
    List<String> photos = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_publish_usage;
    }


    @Override
    protected void initView() {
        titleView.setTitleText(R.string.publis_suage);
        titleView.setBackClick(finishListener());
        // A missing "id" extra makes getStringExtra return null, replacing the "" default. A
        // missing "position" extra falls back to 0.
        id = getIntent().getStringExtra("id");
        position = getIntent().getIntExtra("position",0);
        // Lays out the picked images in a grid four cells wide.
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
        // Limits the picker to 9 minus the current photo count, so with 3 photos the user may pick
        // 6 more. Request code 2 must match the case in onActivityResult.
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

    /**
     * Both are filled from the launch Intent in initView. id becomes the Usage moment id, and
     * position is sent back in PublishUsageEvent.
     */
    private String id = "";
    private int position = 0;

    @OnClick(R.id.btn_publish)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_publish:
                // Text is required and images are optional. With images, the flow continues in
                // loadSucUpload after the upload; otherwise the Usage is sent at once with no
                // image list.
                if (StringUtil.isNotEmpty(dec)) {
                    if(photos.size()>0){
                        mPresenter.upload(photos);
                    }else{
                        submitUsageMethod(null);
                    }
                }else{
                    ToastUtil.showShort(getString(R.string.pelease_tell_us_your_ideas_of_using_it));
                }
                break;
        }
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
    public void loadSucUsage(BaseModel model) {
        // Sends the position received at launch to subscribers on the default EventBus, then
        // closes the screen.
        EventBus.getDefault().post(new PublishUsageEvent(position));
        finish();
    }

    @Override
    public void loadSucUpload(List<File> pathList) {
        // Second step of the image path: the uploaded File list, not the local paths, is attached
        // to the Usage.
        submitUsageMethod(pathList);
    }

    /**
     * Builds the Usage from id and the current dec. pathList is null when publishing without
     * images and is passed to setImages unchanged.
     */
    private void submitUsageMethod(List<File> pathList) {
        Usage usage = new Usage();
        usage.setMomentId(id);
        usage.setContent(dec);
        usage.setImages(pathList);
        mPresenter.submitUsageMethod(usage);

    }
}
