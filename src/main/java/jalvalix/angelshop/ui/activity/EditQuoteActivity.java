/*
 * Lets a seller write a new quote, or edit an existing one, for the buy request passed in the
 * "wantbuy" intent extra. In edit mode the saved offer is fetched first, and only then are the
 * item pages and the shipping watcher set up; in new mode that happens at once. Commit checks the
 * note, the shipping fee and each page, then calls update(i) on every page. putGoods gathers the
 * results by position, and submitQuote sends them in order once the count matches the page count.
 * resetTotalPrice keeps the shown total equal to the page totals plus shipping.
 */
package jalvalix.angelshop.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.data.entity.Offer;
import jalvalix.angelshop.data.entity.OfferDetailQuery;
import jalvalix.angelshop.data.entity.OfferUpdate;
import jalvalix.angelshop.data.entity.WantBuy;
import jalvalix.angelshop.data.event.RefreshWantBuyEvent;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.adapter.FragPagerAdapter;
import jalvalix.angelshop.ui.fragment.GoodsQuoteFragment;
import jalvalix.angelshop.util.CommonUtils;
import jalvalix.angelshop.util.ConstantsUtil;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.ViewUtils;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;
import jalvalix.angelshop.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditQuoteActivity extends BaseActivity {


    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.et_self)
    EditText etSelf;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.et_shipping_fee)
    EditText etShippingFee;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_shipping)
    TextView tvShippingCost;

    @Inject
    ApiService apiService;
    /**
     * Read from the intent in initView; its getIsOffer value chooses between edit and new mode.
     */
    WantBuy wantBuy;


    /**
     * One GoodsQuoteFragment per requested goods, in request order; a fragment's index is its page
     * position and its key in goodsHashMap.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Keyed by page position, so results that arrive in any order are still submitted in page
     * order.
     */
    HashMap<Integer, Goods> goodsHashMap = new HashMap<>();
    /**
     * Goods of the saved offer, paired with the request's goods by index; stays null in new mode
     * or when the detail response has no offer.
     */
    List<Goods> offerGoods;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_edit_quote;
    }

    @Override
    protected void initView() {
        getActivityComponent().inject(this);
        titleView.setBackClick(finishListener());
        titleView.setRightDrawable(R.mipmap.icon_poundage);
        titleView.setRightBackClick(v -> showPop());
        wantBuy = (WantBuy) getIntent().getSerializableExtra("wantbuy");
        // A value of 1 takes the edit path; any other value builds an empty quote form.
        if (1 == wantBuy.getIsOffer()) {
            titleView.setTitleText(getString(R.string.edit_quote));
            // setData and setShippingListener wait for the detail response so that offer and
            // offerGoods are filled before the pages are built.
            getQuoteDetail();
        } else {
            titleView.setTitleText(getString(R.string.new_offer));
            setData();
            setShippingListener();
        }

    }


    /**
     * A new window is created on every showPop call; the field lets the leave button's listener
     * dismiss the current one.
     */
    private PopupWindow popup;

    private void showPop() {
        popup = new PopupWindow(mActivity);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_show_fee, null);
        view.findViewById(R.id.tv_leave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                popup.dismiss();
            }
        });

        popup.setContentView(view);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Without a background drawable the window's dismiss behaviour differs, so a transparent
        // ColorDrawable is set.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        //设置 弹窗 在 父控件的位置
        popup.showAtLocation(titleView, Gravity.CENTER, 0, 0);
        //设置屏幕透明度  可以在 dismiss 的弹窗的 onDismiss() 里 设置为不透明
        setBackgroundAlpha(0.5f);
        // Restoring alpha 1 here undoes the 0.5 dim however the popup closes, whether through the
        // leave button or otherwise.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Fades the whole activity window by rewriting its attributes: 0.5f is half transparent and 1f
     * is opaque.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void setShippingListener() {
        etShippingFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field is reset to "0". That fires this callback again with "0", which
                // takes the free-shipping branch, so the total is recomputed in both passes.
                if (editable.length() > 0) {
                    Double price;
                    try {
                        // Text that is not a number, such as ".", is treated as 0 and shown as
                        // free shipping.
                        price = Double.parseDouble(editable.toString());
                    } catch (NumberFormatException e) {
                        price = 0d;
                    }
                    // A non-zero fee is shown as the free string followed by "$" and the formatted
                    // amount.
                    if (price != 0) {
                        String totalShipping = CommonUtils.getDecimalFormat(price);
                        ViewUtils.setTextView(tvShippingCost, "(" + getString(R.string.free) + "$" + totalShipping + ")");
                    } else {
                        ViewUtils.setTextView(tvShippingCost, "(" + getString(R.string.free_shipping) + ")");
                    }
                } else {
                    etShippingFee.setText("0");
                    ViewUtils.setTextView(tvShippingCost, "(" + getString(R.string.free_shipping) + ")");
                }
                resetTotalPrice();
            }
        });
    }


    private void setData() {
        List<Goods> goodses = wantBuy.getGoodses();
        //初始化viewPager
        for (int i = 0; i < goodses.size(); i++) {
            GoodsQuoteFragment quoteFragment = new GoodsQuoteFragment(viewPager);
            Bundle bundle = new Bundle();
            bundle.putSerializable("goods", goodses.get(i));
            //编辑报价
            if (1 == wantBuy.getIsOffer()) {
                // Offered goods are matched by index. If 3 goods are requested but 2 are offered,
                // page 3 gets only "goods" and no "offergoods".
                if (offerGoods != null && offerGoods.size() >= i+1) {
                    bundle.putSerializable("offergoods", offerGoods.get(i));
                }
            }
            quoteFragment.setArguments(bundle);
            fragments.add(quoteFragment);
        }
        FragPagerAdapter adapter = new FragPagerAdapter(getSupportFragmentManager(), fragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                // Chinese locales title pages with ToCH(position + 1); other locales use "Item
                // NO.1", "Item NO.2", and so on.
                return CommonUtils.isZh() ? "商品" + ConstantsUtil.ToCH(position + 1) : "Item NO." + (position + 1);
            }
        };

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // offer is set only after a successful detail request, so new quotes skip this block.
        if (offer != null) {
            ViewUtils.setTextView(etSelf, offer.getContent());
            // The total is taken from the server here rather than recomputed from the pages.
            ViewUtils.setTextView(tvPrice, "$" + offer.getTotal());
            double price = Double.parseDouble(offer.getShippingCost());
            if (price != 0) {
                String totalShipping = CommonUtils.getDecimalFormat(price);
                ViewUtils.setTextView(tvShippingCost, "(" + getString(R.string.free) + "$" + totalShipping + ")");
            } else {
                ViewUtils.setTextView(tvShippingCost, "(" + getString(R.string.free_shipping) + ")");
            }
            // This runs before setShippingListener attaches the watcher, so it does not trigger
            // resetTotalPrice and the server total stays shown.
            etShippingFee.setText(offer.getShippingCost());
        }
    }

    @Override
    public void initData() {
    }


    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // Checks run in order: the note, then the shipping fee, then each page. The first failure
        // stops the commit.
        if (TextUtils.isEmpty(etSelf.getText().toString())) {
            ToastUtil.showShort(getString(R.string.please_tell_the_buyer_why));
        } else if (TextUtils.isEmpty(etShippingFee.getText().toString())) {
            ToastUtil.showShort(getString(R.string.fill_shipping_fee));
        } else {
            // Resets the counter and the map so that results from an earlier commit attempt cannot
            // count toward this one.
            finishCount = 0;
            goodsHashMap.clear();
            showProgress();
            boolean hasEmpty = false;
            for (Fragment fragment : fragments) {
                // CheckEmpty() returns false when the fragment is missing input
                hasEmpty = !((GoodsQuoteFragment) fragment).CheckEmpty();
                if (hasEmpty) {
                    break;
                }
            }
            if (hasEmpty) {
                // Nothing is sent when a page is incomplete, so the progress indicator is closed
                // straight away.
                dismissProgress();
            } else {

                // update(i) tells each page its position, which putGoods later uses as the map
                // key.
                for (int i = 0; i < fragments.size(); i++) {
                    ((GoodsQuoteFragment) fragments.get(i)).update(i);
                }
            }
        }
    }

    /**
     * Number of putGoods calls since the last commit; it is reset to 0 in onViewClicked.
     */
    int finishCount;


    /**
     * Stores one page's goods and submits once the number of calls reaches the page count. The
     * decision rests on the count, not on how many distinct positions arrived.
     */
    public void putGoods(Goods goods, int position) {
        finishCount++;
        goodsHashMap.put(position, goods);
        if (finishCount == fragments.size()) {
            submitQuote();
        }
    }

    private void submitQuote() {
        List<Goods> goodses = new ArrayList<>();
        // Rebuilds the list in position order 0..n-1; if results arrive for positions 2, 0, 1,
        // they are sent as 0, 1, 2.
        for (int i = 0; i < fragments.size(); i++) {
            goodses.add(goodsHashMap.get(i));
        }
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        OfferUpdate offerUpdate = new OfferUpdate();
        offerUpdate.setContent(etSelf.getText().toString());
        offerUpdate.setShippingCost(etShippingFee.getText().toString());
        offerUpdate.setWantBuyId(wantBuy.getId());
        offerUpdate.setGoodses(goodses);
        // The offer is sent under "offer" in an "OfferSubmit" request that carries the session id.
        rsaUtil.put("offer", offerUpdate);
        RequestBody offerSubmit = rsaUtil.getRequestBody("OfferSubmit", PreUtils.getSessionId(mActivity));
        apiService.offerSubmit(offerSubmit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<BaseModel<BaseQuery>>() {

            @Override
            public void onCompleted() {
                dismissProgress();
            }

            @Override
            public void onError(Throwable e) {
                dismissProgress();
                ResponseExceptionUtil.showError(e);
            }

            @Override
            public void onNext(BaseModel<BaseQuery> baseModel) {
                // On success, a RefreshWantBuyEvent is posted so subscribers can reload, and the
                // screen closes. On failure a toast is shown and the form stays open. Progress is
                // closed in onCompleted or onError.
                if (baseModel.getQ().isSucceed()) {
                    ToastUtil.showShort(R.string.success);
                    EventBus.getDefault().post(new RefreshWantBuyEvent());
                    finish();
                } else {
                    ToastUtil.showShort(R.string.fail);
                }
            }
        });


    }


    /**
     * Adds every page's getTotalPrice to the shipping fee. For example, pages at 10 and 20.5 with
     * a shipping fee of 4 give 34.5, formatted and prefixed with "$". An empty or non-numeric fee
     * adds nothing.
     */
    public void resetTotalPrice() {
        double price = 0;

        for (Fragment fragment : fragments) {
            price += ((GoodsQuoteFragment) fragment).getTotalPrice();
        }
        if (!TextUtils.isEmpty(etShippingFee.getText().toString())) {
            try {
                price += Double.parseDouble(etShippingFee.getText().toString());
            } catch (NumberFormatException e) {
                // Text that is not a number counts as 0.
            }
        }
        String totalPrice = CommonUtils.getDecimalFormat(price);
        ViewUtils.setTextView(tvPrice, "$" + totalPrice);
    }


    /**
     * The saved offer from the detail response; setData uses it to fill the note, total and
     * shipping fields.
     */
    private Offer offer;

    /**
     * 编辑
     */

    private void getQuoteDetail() {
        // Requests "OfferDetails" for the request's offer id. If the call errors, only the error
        // is shown and the pages are never built.
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("id", wantBuy.getOfferId());
        apiService.getOfferDetails(rsaUtil.getRequestBody("OfferDetails", PreUtils.getSessionId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel<OfferDetailQuery>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ResponseExceptionUtil.showError(e);
            }

            @Override
            public void onNext(BaseModel<OfferDetailQuery> baseModel) {
                // Even when the response has no offer, setData still runs, so the pages show just
                // the requested goods.
                if (baseModel != null && baseModel.getQ() != null&&baseModel.getQ().getOffer()!=null) {
                    offer=baseModel.getQ().getOffer();
                    offerGoods=baseModel.getQ().getOffer().getGoodses();
                }
                setData();
                setShippingListener();
            }
        });
    }

}
