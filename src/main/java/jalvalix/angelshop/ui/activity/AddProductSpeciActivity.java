/*
 * Form for adding or editing one product specification: price, name, stock and a single photo.
 * When the intent carries a specs parcel, the form is prefilled and the stored photo is shown;
 * otherwise an empty Specs is created. Save validates, uploads the photo if it is a newly picked
 * local file, and copies the fields into the Specs. It then posts the Specs with the intent's
 * position as an AddProductSpeciEvent on the EventBus and finishes. The ApiService used for the
 * upload is injected in initData.
 */
package jalvalix.angelshop.ui.activity;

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
import jalvalix.angelshop.data.entity.GoodsSubmit;
import jalvalix.angelshop.data.event.AddProductSpeciEvent;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.adapter.FeedbackAdapter;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.UploadUitl;
import jalvalix.angelshop.widget.CustomTitleView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

public class AddProductSpeciActivity extends BaseActivity implements FeedbackAdapter.CallBack {

    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private FeedbackAdapter feedbackAdapter;
    /**
     * The list handed to feedbackAdapter; addImage sizes the picker from it, and update reads its
     * first entry.
     */
    List<String> photos = new ArrayList<>();
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.et_speci_name)
    EditText et_speci_name;
    @BindView(R.id.et_in_stock)
    EditText et_in_stock;
    /**
     * Form values as last reported by the text watchers; save copies them into specsBean.
     */
    private String stock = "";
    private String price = "";
    private String name = "";
    /**
     * The spec being edited: either the one passed in as the specs extra, or a new one when that
     * extra is absent.
     */
    private GoodsSubmit.Specs specsBean;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_product_speci;
    }


    /**
     * Saves only when verify passes; on failure verify has already shown its own toast.
     */
    @OnClick({R.id.btn_save})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                if (verify()) {
                    update();
                }
                break;
        }
    }

    @Override
    protected void initView() {

        recyclerView.setLayoutManager(new GridLayoutManager(AddProductSpeciActivity.this, 4));
        feedbackAdapter = new FeedbackAdapter(this, photos);
        feedbackAdapter.setFeedbackCallback(this);
        recyclerView.setAdapter(feedbackAdapter);
        // A non-null parcel switches the screen to edit mode.
        specsBean = getIntent().getParcelableExtra("specs");
        if (specsBean == null) {
            specsBean = new GoodsSubmit.Specs();
            titleView.setTitleText(R.string.add_specification_information);
        } else {
            titleView.setTitleText(R.string.edit_specification_information);
            et_price.setText(specsBean.getPrice());
            et_speci_name.setText(specsBean.getName());
            // The photo is shown from the server address built from base_url, uploadfiles/ and the
            // stored relative path.
            feedbackAdapter.addItem(getString(R.string.base_url) + "uploadfiles/" + specsBean.getImagePath());
            et_in_stock.setText(specsBean.getStock());
            // the text watchers are added below, so take over the prefilled values here
            price = et_price.getText().toString();
            name = et_speci_name.getText().toString();
            stock = et_in_stock.getText().toString();
        }
        titleView.setBackClick(finishListener());
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                price = s.toString();
            }
        });
        et_speci_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                name = s.toString();
            }
        });
        et_in_stock.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                stock = s.toString();
            }
        });
    }


    /**
     * Injected in initData; update passes it to UploadUitl, so it must be set before the first
     * save.
     */
    @Inject
    ApiService apiService;

    @Override
    public void initData() {
        getActivityComponent().inject(this);
    }

    private void update() {
        // A stored photo left as it was keeps the spec's imagePath; only a picked local file is
        // uploaded, as PostGoodsActivity does for the goods' photos.
        if (photos.get(0).startsWith("http")) {
            save(specsBean.getImagePath());
            return;
        }
        showProgress();
        // The upload is asynchronous: the progress dialog stays up until onLoadFinish, and only
        // the first returned file's path is kept, matching the one-photo limit.
        UploadUitl.upLoadImage(apiService, photos, new UploadUitl.ImageLoadCallBack() {
            @Override
            public void onLoadFinish(List<File> fileList) {
                dismissProgress();
                save(fileList.get(0).getPath());
            }
        });
    }

    private void save(String path) {
        // Values come from the watcher-tracked fields, not from the views.
        specsBean.setPrice(price);
        specsBean.setName(name);
        specsBean.setImagePath(path);
        specsBean.setStock(stock);
        // the row it was opened from, or -1 when added
        EventBus.getDefault().post(new AddProductSpeciEvent(specsBean, getIntent().getIntExtra("position", -1)));
        finish();
    }

    /**
     * Checks price, name, photo and stock in that order, reading the views directly, and toasts
     * only the first missing one. For example, an empty price hides any other missing field.
     */
    private boolean verify() {
        boolean b = false;
        if (StringUtil.isEmpty(et_price.getText().toString())) {
            ToastUtil.showShort(getString(R.string.please_enter_price));
        } else if (StringUtil.isEmpty(et_speci_name.getText().toString())) {
            ToastUtil.showShort(getString(R.string.edit_sepcification));
        } else if (feedbackAdapter.getmData().size() < 1) {
            ToastUtil.showShort(getString(R.string.please_update_image));
        } else if (StringUtil.isEmpty(et_in_stock.getText().toString())) {
            ToastUtil.showShort(getString(R.string.please_enter_count));
        } else {
            b = true;
        }
        return b;
    }

    @Override
    public void preview(int position) {

    }

    @Override
    public void addImage(int position) {
        // count is one minus the photos held, so with an empty list exactly one image can be
        // picked.
        MultiImageSelector.create(AddProductSpeciActivity.this)
                .count(1 - photos.size())
                .start(AddProductSpeciActivity.this, 2);
    }

    @Override
    public void deleteImage(int position) {
        // Removes the thumbnail and redraws the grid.
        feedbackAdapter.removeItem(position);
        feedbackAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the one addImage uses; the picked paths come back under select_result
        // and are added to the adapter. A cancelled pick changes nothing.
        if (resultCode == android.app.Activity.RESULT_OK) {
            switch (requestCode) {//选取照片后
                case 2:
                    feedbackAdapter.addData(data.getStringArrayListExtra("select_result"));
                    break;
            }
        }
    }
}
