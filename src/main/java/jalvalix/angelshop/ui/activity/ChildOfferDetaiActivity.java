/*
 * Shows the details of one offer fetched from the server: the seller's avatar, name and rating,
 * the offer text, the totals, and one tab for each goods item. initView reads offerId and type
 * from the intent, injects apiService, and then requests the detail. The response arrives on the
 * main thread, and setData fills in the views. Selecting a tab shows that item's name and price
 * through setGoods, using the same goodses list the tabs were built from.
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
import jalvalix.angelshop.data.entity.Offer;
import jalvalix.angelshop.data.entity.OfferDetailQuery;
import jalvalix.angelshop.data.entity.User;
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

public class ChildOfferDetaiActivity extends BaseActivity {
    @Inject
    ApiService apiService;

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
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_source)
    TextView tvGoodsSource;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;

    @BindView(R.id.iv_goods_big)
    ImageView ivGoodsBig;
    @BindView(R.id.tv_goods_description)
    TextView tvGoodsDescription;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_shipping)
    TextView tvShipping;
    @BindView(R.id.tv_items)
    TextView tvItems;

    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    /**
     * Assigned in setData. Tab positions index into this list, so tab i shows goodses.get(i).
     */
    private List<Goods> goodses;
    /**
     * Any non-empty value hides the top block that holds the user's details.
     */
    private String type = "";
    String offerId;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_child_offer;
    }

    @Override
    protected void initView() {
        titleView.setTitleWithLeftClick(R.string.offer_detail, finishListener());
        offerId = getIntent().getStringExtra("offerId");
        type = getIntent().getStringExtra("type");
        // Injection must happen before getQuoteDetail, which uses apiService.
        getActivityComponent().inject(this);
        getQuoteDetail();
    }

    @Override
    public void initData() {

    }

    private void getQuoteDetail() {
        // The request body carries the offer id under the key "id" and is built with the operation
        // name and the stored session id.
        RsaJsonUtil jsonUtil = RsaJsonUtil.getRsaUtil();
        jsonUtil.put("id", offerId);
        // The network call runs on the io scheduler, and the results are delivered on the Android
        // main thread so that setData can change views.
        apiService.getOfferDetails(jsonUtil.getRequestBody("OfferDetails",PreUtils.getSessionId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<OfferDetailQuery>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseExceptionUtil.showError(e);
                        // On error, the message is shown and the screen closes instead of staying
                        // open without data.
                        finish();
                    }

                    @Override
                    public void onNext(BaseModel<OfferDetailQuery> response) {
                        // If the wrapper, its payload or the offer is missing, the response is
                        // ignored and the views keep their layout defaults.
                        if (response != null && response.getQ() != null && response.getQ().getOffer() != null) {
                            Offer offer = response.getQ().getOffer();
                            setData(offer);
                        }
                    }
                });
    }

    private void setData(Offer offer) {
        User user = offer.getUser();
        if (StringUtil.isNotEmpty(type)) {
            ll_top.setVisibility(View.GONE);
        } else {
            ll_top.setVisibility(View.VISIBLE);
        }
        ImageLoaderUtils.displayCircleImage(ivAvatar, user.getImagePath());
        ViewUtils.setTextView(tvUserName, user.getNickname());
        // The rating arrives as a string and is parsed to a float for the star widget.
        rbUser.setStar(Float.parseFloat(user.getSaleStarRating()));
        ViewUtils.setTextView(tvDescription, offer.getContent());
        // Amounts are shown as received with a "$" prefix and no formatting. For example, a total
        // of 12.5 reads "$12.5".
        ViewUtils.setTextView(tvTotal, "$" + offer.getTotal());
        ViewUtils.setTextView(tvShipping, "$" + offer.getShippingCost());
        // The item-count text depends on the locale. It uses Chinese wording when
        // CommonUtils.isZh() is true; otherwise a quantity of 3 shows as "3Item(s)", with no
        // space.
        if (CommonUtils.isZh()) {
            ViewUtils.setTextView(tvItems, "共" + offer.getQuantity() + "件宝贝");
        } else {
            ViewUtils.setTextView(tvItems, offer.getQuantity() + "Item(s)");
        }

        goodses = offer.getGoodses();
        if (goodses != null && goodses.size() > 0) {
            for (int i = 0; i < goodses.size(); i++) {
                String title;
                if (CommonUtils.isZh()) {
                    // Tab numbers start at 1, so the first English tab is "Item NO.1". The Chinese
                    // title converts the number with ConstantsUtil.ToCH.
                    title = "商品" + ConstantsUtil.ToCH(i + 1);
                } else {
                    title = "Item NO." + (i + 1);
                }

                tabLayout.addTab(tabLayout.newTab().setText(title));
            }

            // The first item is shown right away, matching the first tab.
            setGoods(goodses.get(0));
        }
        // The listener is added after the tabs exist. Its unselect and reselect callbacks do
        // nothing, so tapping the current tab does not refresh the item.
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
        ViewUtils.setTextView(tvGoodsName, goods.getName());
        ViewUtils.setTextView(tvGoodsPrice, "$" + goods.getPrice());
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this activity's @BindView fields to the views in its content.
        ButterKnife.bind(this);

    }

}
