/*
 * Lets the user fill in a price quote for one goods item: unit price, source, description and up
 * to nine images. The host activity's arguments supply the item, plus an existing quote when
 * editing. On submit, update uploads only the newly picked images through ApiService. getGoods
 * then merges the uploaded paths with the kept old ones in list order and passes the result to
 * EditQuoteActivity.putGoods. The fragment casts its activity to EditQuoteActivity in several
 * places, so it only works inside that activity.
 */
package jalvalix.angelshop.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.File;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.data.entity.Path;
import jalvalix.angelshop.di.AppComponent;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.EditQuoteActivity;
import jalvalix.angelshop.ui.adapter.FeedbackAdapter;
import jalvalix.angelshop.ui.fragment.base.BaseFragment;
import jalvalix.angelshop.util.ImageLoaderUtils;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.UploadUitl;
import jalvalix.angelshop.util.ViewUtils;
import jalvalix.angelshop.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * Desc 商品报价
 */


public class GoodsQuoteFragment extends BaseFragment implements FeedbackAdapter.CallBack{
    /**
     * Set by Dagger in initAppComponent. update uses it to upload the selected images.
     */
    @Inject
    ApiService apiService;

    @BindView(R.id.cb_return)
    CheckBox cbReturn;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.et_goods_from)
    EditText etGoodsFrom;
    @BindView(R.id.et_single_price)
    EditText etSinglePrice;
    @BindView(R.id.iv_goods_image)
    ImageView ivGoodsImage;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    Unbinder unbinder;


    private FeedbackAdapter feedbackAdapter;
    Goods goods;
    Goods offergoods;
    /**
     * This list is handed to the adapter at construction. addImage uses its size to limit how many
     * more images may be picked.
     */
    List<String> photos = new ArrayList<>();
    private CustomViewPager vp;


    public GoodsQuoteFragment() {}

    /**
     * vp is set only here; setObjectForPosition skips it when the fragment was re-created
     * through the no-arg constructor.
     */
    @SuppressLint("ValidFragment")
    public GoodsQuoteFragment(CustomViewPager vp_viewpager ) {
        this.vp = vp_viewpager;
    }

    @Override
    protected void setObjectForPosition(View rootView) {
        if (vp != null) {
            vp.setObjectForPosition(rootView, 0);
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_goods_quote;
    }


    @Override
    protected void initView() {

        // The image grid has four columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),4));
        feedbackAdapter=new FeedbackAdapter(getActivity(),photos);
        feedbackAdapter.setFeedbackCallback(this);
        recyclerView.setAdapter(feedbackAdapter);

    }

    @Override
    public void initData() {
        Bundle arguments=getArguments();
        // The arguments must carry a Goods under "goods", because the next lines read it without a
        // null check. "offergoods" is optional and present only when an existing quote is being
        // edited.
        goods= (Goods) arguments.getSerializable("goods");
        offergoods= (Goods) arguments.getSerializable("offergoods");
        ImageLoaderUtils.displayCenterImage(ivGoodsImage, goods.getImagePath());
        ViewUtils.setTextView(tvGoodsName, goods.getName());
        ViewUtils.setTextView(tvGoodsNum, "x" + goods.getQuantity());
        if(offergoods!= null){
            //初始化已填写的商品信息 编辑跳转时候
            etSinglePrice.setText(String.valueOf(offergoods.getPrice()));
            etGoodsFrom.setText(offergoods.getSource());
            etDescription.setText(offergoods.getDescription());
            List<String> path = new ArrayList<String>();
            // Existing images are loaded into the adapter as plain path strings. update and
            // getGoods later recognise them by their "20" prefix.
            for (Path image : offergoods.getImages()) {
                path.add(image.getPath());
            }
            feedbackAdapter.setData(path);
        }

        etSinglePrice.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every price edit asks the host activity to recompute its total, and that total
                // presumably sums getTotalPrice across fragments.
                EditQuoteActivity editQuoteActivity = (EditQuoteActivity)getActivity();
                editQuoteActivity.resetTotalPrice();
            }
        });
    }

    @Override
    protected void initAppComponent(AppComponent appComponent) {
        getFragmentComponent().inject(this);
    }

    @Override
    public void preview(int pos) {}

    @Override
    public void addImage(int pos) {
        // The selector is limited to 9 minus the current size of photos. For example, with 3
        // entries it allows 6 more. Request code 2 ties the result to the case in
        // onActivityResult.
        MultiImageSelector.create()
                .count(9 - photos.size())
                .start(this, 2);
    }

    @Override
    public void deleteImage(int pos) {
            feedbackAdapter.removeItem(pos);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // The selector returns the chosen local file paths under "select_result". They
                    // are appended to the adapter's list.
                    ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                    feedbackAdapter.addData(paths);
                    break;
            }
        }
    }

    //提交数据
    public void update(int position) {
        // Only entries without the "20" prefix go to upload. For example, from [20a, /sd/x.jpg],
        // only /sd/x.jpg is posted.
        List<String> strings=feedbackAdapter.getmData();
        List<String> postStr=new ArrayList<>();
        for(int i=0;i< strings.size();i++){
            if(!strings.get(i).startsWith("20")){//老图片以20开头
                postStr.add(strings.get(i));
            }
        }
        // With nothing to upload, the quote is built at once with an empty file list. Otherwise it
        // is built in the upload callback, after the request finishes.
        if(postStr.size()==0){
            Goods goods= getGoods(new ArrayList<File>());
            ((EditQuoteActivity)getActivity()).putGoods(goods,position);
        }else{
            UploadUitl.upLoadImage(apiService, postStr, new UploadUitl.ImageLoadCallBack() {
                @Override
                public void onLoadFinish(List<File> files) {
                    Goods goods= getGoods(files);
                    ((EditQuoteActivity)getActivity()).putGoods(goods,position);
                }
            });
        }
    }

    /**
     * The adapter's entries keep their order. Old paths are kept, and each new entry takes the
     * next uploaded file, which is then removed from the files list. For example, [20a, /sd/x,
     * /sd/y] with uploads [f1, f2] becomes [20a, f1, f2].
     */
    public Goods getGoods(List<File> files) {
        if (offergoods == null){
            offergoods = new Goods();
        }
        offergoods.setName(goods.getName());
        goods.setPrice(etSinglePrice.getText().toString());
        goods.setSource(etGoodsFrom.getText().toString());
        goods.setDescription(etDescription.getText().toString());
        List<String> strings=feedbackAdapter.getmData();
        List<Path> paths = new ArrayList<>();
        for(String str:strings){
            if(str.startsWith("20")){
                paths.add(new Path(str));
            }else{
                // If fewer files came back than new entries, the extra entries are simply left out
                // of the result.
                if(files.size()>0){
                    paths.add(new Path(files.get(0).getPath()));
                    files.remove(0);
                }
            }
        }
        goods.setImages(paths);
        //修改商品图片为该店铺图片
        goods.setImagePath(paths.get(0).getPath());
        return goods;
    }

    /**
     * Checks the fields in order: price, source, description, then at least one image. It toasts
     * only the first missing one, and returns true only when all four are present.
     */
    public boolean CheckEmpty() {
        boolean isEmpty = true;
        String singlePrice_str = etSinglePrice.getText().toString();
        String goodsFrom_str = etGoodsFrom.getText().toString();

        if (TextUtils.isEmpty(singlePrice_str)) {
            ToastUtil.showShort(getString(R.string.please_enter_unit_price));
            isEmpty = false;
        }
        else if (TextUtils.isEmpty(goodsFrom_str)) {
            ToastUtil.showShort(getString(R.string.please_enter_item_source));
            isEmpty = false;
        } else if (TextUtils.isEmpty(etDescription.getText().toString())) {
            ToastUtil.showShort(getString(R.string.please_describe_details_of_the_item));
            isEmpty = false;
        }else if ( feedbackAdapter.getmData().size() < 1) {
            ToastUtil.showShort(getString(R.string.please_upload_item_images));
            isEmpty = false;
        }
        return isEmpty;
    }



    public Double getTotalPrice() {
        String singlePrice_str = etSinglePrice.getText().toString();
        try {
            // The price text is multiplied by the item's quantity. For example, "12.5" with a
            // quantity of 2 gives 25.0. Empty text gives 0.0.
            return TextUtils.isEmpty(singlePrice_str) ? 0.0 : Double.parseDouble(singlePrice_str) * goods.getQuantity();
        } catch (NumberFormatException e) {
            // Text that is not a number counts as 0.
            return 0.0;
        }
    }
}
