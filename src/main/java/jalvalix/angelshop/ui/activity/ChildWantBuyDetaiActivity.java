/*
 * Shows the details of one want-buy request. initView reads the "wantBuyId" and "type" extras,
 * injects apiService and then calls getQuoteDetail. That method sends a WantBuyDetails request on
 * an IO thread and passes the result to setData on the main thread. setData fills the user header
 * and adds one tab per goods item. It keeps the goods list in goodses so that setGoods can redraw
 * the goods panel, first for item one and then for whichever tab the user selects.
 */
package jalvalix.angelshop.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.data.entity.User;
import jalvalix.angelshop.data.entity.WantBuy;
import jalvalix.angelshop.data.model.WanBuyModel;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.util.CommonUtils;
import jalvalix.angelshop.util.ConstantsUtil;
import jalvalix.angelshop.util.ImageLoaderUtils;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.ViewUtils;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;
import jalvalix.angelshop.widget.RatingBar;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChildWantBuyDetaiActivity extends BaseActivity {


    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.rb_user)
    RatingBar rbUser;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.iv_goods_big)
    ImageView ivGoodsBig;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_shipping)
    TextView tvShipping;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_items)
    TextView tvItems;
    @BindView(R.id.tv_goods_source)
    TextView tvGoodsSource;
    @BindView(R.id.tv_goods_description)
    TextView tvGoodsDescription;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;

    @Inject
    ApiService apiService;
    /**
     * Id of the want-buy to load, taken from the intent and sent as the "id" field of the request.
     */
    String wantBuyId;

    /**
     * Overwritten by the "type" extra in initView; a non-empty value hides the user header in
     * setData.
     */
    private String type = "";
    /**
     * Goods of the loaded want-buy, kept so the tab listener can map a tab position to its item.
     */
    private List<Goods> goodses;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_child_offer;
    }

    @Override
    protected void initView() {
        titleView.setTitleWithLeftClick(R.string.shop_the_world, finishListener());


        wantBuyId = getIntent().getStringExtra("wantBuyId");
        type = getIntent().getStringExtra("type");


        // Injection has to happen before getQuoteDetail, because that method calls apiService.
        getActivityComponent().inject(this);
        getQuoteDetail();
    }

    @Override
    public void initData() {

    }


    private void getQuoteDetail() {
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("id", wantBuyId);
        // The call is registered through addSubscription on the base activity; onError shows the
        // error and closes the screen, since there is nothing to display.
        addSubscription(apiService.getWantBuyDetails(rsaUtil.getRequestBody("WantBuyDetails", PreUtils.getSessionId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<WanBuyModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseExceptionUtil.showError(e);
                        finish();
                    }

                    @Override
                    public void onNext(BaseModel<WanBuyModel> orderBaseModel) {
                        // A response that lacks its model, its q part or the want-buy is ignored
                        // and leaves the views unfilled.
                        if (orderBaseModel != null &&
                                orderBaseModel.getQ() != null &&
                                orderBaseModel.getQ().getWantBuy() != null) {
                            WantBuy order = orderBaseModel.getQ().getWantBuy();
                            setData(order);
                        }
                    }
                }));
    }

    /**
     * 数据渲染
     *
     * @param wantBuy
     */
    private void setData(WantBuy wantBuy) {
        User user = wantBuy.getUser();
        // Hide the user header when a type was passed in
        if (StringUtil.isNotEmpty(type)) {
            ll_top.setVisibility(View.GONE);
        } else {
            ll_top.setVisibility(View.VISIBLE);
        }
        ImageLoaderUtils.displayCircleImage(ivAvatar, user.getImagePath());
        ViewUtils.setTextView(tvUserName, user.getNickname());

        goodses = wantBuy.getGoodses();

        // One tab per goods item
        if (goodses != null && goodses.size() > 0) {
            for (int i = 0; i < goodses.size(); i++) {
                String title;
                if (CommonUtils.isZh()) {
                    // Tabs are numbered from one, so the first item becomes "Item NO.1" in English
                    // and gets its Chinese title from ConstantsUtil.ToCH(1).
                    title = "商品" + ConstantsUtil.ToCH(i + 1);
                } else {
                    title = "Item NO." + (i + 1);
                }
                tabLayout.addTab(tabLayout.newTab().setText(title));
            }

            // TabLayout selects the first tab added on its own, and the listener is attached only
            // afterwards, so the first item has to be shown here explicitly.
            setGoods(goodses.get(0));


        }

        // Tab positions match indexes in goodses because tabs were added in list order; with no
        // goods no tabs exist, so this listener is never triggered.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                setGoods(goodses.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void setGoods(Goods goods) {
        ImageLoaderUtils.displayCenterImage(ivGoodsBig, goods.getImagePath());
        ViewUtils.setTextView(tvGoodsName, goods.getName());
        ViewUtils.setTextView(tvGoodsDescription, goods.getDescription());
        // Quantity text is localised; a quantity of 3 gives "3Item(s)" in English or "共3件宝贝" in
        // Chinese.
        ViewUtils.setTextView(tvItems, CommonUtils.isZh() ? "共" + goods.getQuantity() + "件宝贝" : goods.getQuantity() + "Item(s)");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields that initView, setData and setGoods write into.
        ButterKnife.bind(this);
    }

}
