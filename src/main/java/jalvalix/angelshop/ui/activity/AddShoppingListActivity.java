/*
 * Lets the user create or edit one shopping-list item (name, description, quantity and up to nine
 * photos) and hands it back to the calling activity as a result. startActivity4Result passes a
 * position and the item. initExtra reads them, with position -1 meaning a new item, and initData
 * fills the form after injection. Photos picked in the selector arrive through onActivityResult as
 * local-only Path entries. On save, those without a server path are uploaded first through
 * UploadUitl, then saveGoods writes the fields into the item and finishes with RESULT_OK; delete
 * instead returns an "isdelete" flag with the position.
 */
package jalvalix.angelshop.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.File;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.data.entity.Path;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.adapter.ImagesAdapter;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.UploadUitl;
import jalvalix.angelshop.widget.CustomTitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.nereo.multi_image_selector.MultiImageSelector;

public class AddShoppingListActivity extends BaseActivity implements ImagesAdapter.CallBack {
    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_sizes)
    TextView tvSizes;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    @Inject
    ApiService apiService;

    /**
     * The same list is handed to ImagesAdapter in initView, and it is read again by the save path
     * and by addImage to count the free photo slots.
     */
    List<Path> photos = new ArrayList<>();
    private ImagesAdapter feedbackAdapter;
    /**
     * -1 marks a new item: it hides delete, relabels save, and makes delete finish with no result.
     */
    private int position = -1;
    Goods goods;

    public static void startActivity4Result(Activity context, int position, Goods goods) {
        Intent intent = new Intent(context, AddShoppingListActivity.class);
        intent.putExtra("position", position);
        // the item edited, read back as "goods" in initExtra
        intent.putExtra("goods", (Serializable) goods);
        // The caller matches its onActivityResult on request code 101.
        context.startActivityForResult(intent, 101);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_shopping_list;
    }

    @Override
    protected void initExtra() {
        // A missing extra yields -1, so a launch without a position is treated as adding.
        position = getIntent().getIntExtra("position", -1);
        if (position != -1) {
            goods = (Goods) getIntent().getSerializableExtra("goods");
        } else {
            tvDelete.setVisibility(View.GONE);
            tvSave.setText(R.string.add_new);
        }
    }

    /**
     * Starts at 1 for new items, and the decrease button never takes it below 1.
     */
    private int goodsNum = 1;

    @Override
    protected void initView() {
        titleView.setTitleWithLeftClick(R.string.add_items, finishListener());
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        feedbackAdapter = new ImagesAdapter(mActivity, photos);
        feedbackAdapter.setFeedbackCallback(this);
        recyclerView.setAdapter(feedbackAdapter);

        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the characters left out of 60, e.g. a 12-character title gives "48/60";
                // the value is only displayed and does not stop typing past 60.
                tvSizes.setText(60 - s.length() + "/60");
            }
        });
    }

    @Override
    public void initData() {
        // apiService stays null until this injection, which is fine because only the save click
        // uses it.
        getActivityComponent().inject(this);

        if (goods != null) {
            etTitle.setText(goods.getName());
            etDescription.setText(goods.getDescription());
            goodsNum = goods.getQuantity();
            tvGoodsNum.setText(String.valueOf(goodsNum));
            feedbackAdapter.addData(goods.getImages());
        }

    }


    @OnClick({R.id.tv_decrease, R.id.tv_increase, R.id.tv_delete, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_decrease:
                // At 1 the count stays 1; the label is reset either way.
                if (goodsNum > 1) goodsNum--;
                tvGoodsNum.setText(String.valueOf(goodsNum));
                break;
            case R.id.tv_increase:
                goodsNum++;
                tvGoodsNum.setText(String.valueOf(goodsNum));
                break;
            case R.id.tv_delete:
                // A new item has nothing to delete, so the activity finishes without setResult and
                // the caller receives RESULT_CANCELED.
                if (position == -1) {
                    finish();
                    return;
                }
                // Reuses the launching intent, so the original "goods" extra travels back
                // alongside "isdelete".
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                intent.putExtra("isdelete", true);
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_save:
                if (verify()) {
                    List<String> uploadImgs = new ArrayList<>();
                    // A photo with an empty server path was added locally, so its local path is
                    // queued for upload in list order.
                    for (int i = 0; i < photos.size(); i++) {
                        if (TextUtils.isEmpty(photos.get(i).getPath())) {
                            uploadImgs.add(photos.get(i).getLocalPath());
                        }
                    }
                    if (uploadImgs.size() == 0) {
                        saveGoods();
                    } else {
                        showProgress();
                        UploadUitl.upLoadImage(apiService, uploadImgs, new UploadUitl.ImageLoadCallBack() {
                            @Override
                            public void onLoadFinish(List<File> files) {
                                dismissProgress();
                                // On a null result or a count mismatch the item is not saved and
                                // the screen stays open.
                                if (files == null || files.size() != uploadImgs.size()) return;
                                // Hands out the uploaded files in order to the photos still
                                // lacking a path. For example, photos [A with path, B local, C
                                // local] and files [f1, f2] give B f1 and C f2, which relies on
                                // the upload keeping its input order.
                                for (int i = 0; i < photos.size(); i++) {
                                    if (TextUtils.isEmpty(photos.get(i).getPath()) && files.size() > 0) {
                                        photos.get(i).setPath(files.get(0).getPath());
                                        photos.get(i).setLocalPath(null);
                                        files.remove(0);
                                    }
                                }
                                saveGoods();
                            }
                        });
                    }

                }
                break;
        }
    }

    private boolean verify() {
        boolean result = false;
        if (TextUtils.isEmpty(etTitle.getText())) {
            ToastUtil.showShort(getString(R.string.please_enter_product_name));
        } else if (TextUtils.isEmpty(etDescription.getText().toString())) {
            ToastUtil.showShort(getString(R.string.what_is_your_discovery_about_life_and_items));
        } else {
            result = true;
        }

        return result;
    }

    private void saveGoods() {
        if (goods == null) goods = new Goods();
        // the caller reads the item back as "goods" and lists it by name; the lists show its first photo
        goods.setName(etTitle.getText().toString());
        goods.setDescription(etDescription.getText().toString());
        goods.setQuantity(goodsNum);
        goods.setImages(photos);
        // The first photo's server path becomes the item's cover image, or null when there are no
        // photos.
        goods.setImagePath(photos.isEmpty() ? null : photos.get(0).getPath());

        // The result keeps the launch position, so -1 tells the caller this is a new item and not
        // an edit.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.putExtra("position", position);
        intent.putExtra("goods", (Serializable) goods);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void preview(int position) {

    }

    @Override
    public void addImage(int position) {
        // Caps the selection at the free slots: with 3 photos, 6 more can be picked. Request code
        // 2 is handled in onActivityResult.
        MultiImageSelector.create(this)
                .count(9 - photos.size())
                .start(AddShoppingListActivity.this, 2);
    }

    @Override
    public void deleteImage(int position) {
        feedbackAdapter.removeItem(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // Each selected file path becomes a Path with only localPath set, which makes
                    // the save step upload it.
                    ArrayList<String> path = data.getStringArrayListExtra("select_result");
                    List<Path> arrayPath = new ArrayList<>();
                    for (String s : path) {
                        Path p = new Path();
                        p.setLocalPath(s);
                        arrayPath.add(p);
                    }
                    feedbackAdapter.addData(arrayPath);
                    break;
            }
        }
    }
}
