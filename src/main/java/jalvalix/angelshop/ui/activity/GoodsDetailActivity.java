/*
 * Shows one product's detail page and starts the buy flow for it. The goods id comes from the "id"
 * intent extra, or from the launching URI's "goodsId" query parameter. The presenter loads the
 * goods and its review list and calls back into the view methods, which fill the banner, the
 * prices, three tabbed web views and the first review. Buying goes from a spec-choice dialog to a
 * login check, then to a countdown agreement dialog, and finally to the order-submit screen with
 * the chosen spec in an extras map. The activity registers on the EventBus in initView and
 * unregisters in onDestroy, and it closes itself on an order event with code 2.
 */
package jalvalix.angelshop.ui.activity;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.City;
import jalvalix.angelshop.data.entity.CommentListBean;
import jalvalix.angelshop.data.entity.Good;
import jalvalix.angelshop.data.entity.ProductCategory;
import jalvalix.angelshop.data.event.OrderOperationEvent;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.GoodsDetailPresenter;
import jalvalix.angelshop.ui.activity.base.BaseActivityView;
import jalvalix.angelshop.ui.activity.discovery.ContactActivity;
import jalvalix.angelshop.ui.activity.index.CommentActivity;
import jalvalix.angelshop.ui.activity.login.LoginActivity;
import jalvalix.angelshop.ui.contract.GoodsDetailContract;
import jalvalix.angelshop.ui.fragment.BuyerCommentFragment;
import jalvalix.angelshop.ui.popup.AgreementPop;
import jalvalix.angelshop.ui.popup.ChooseGoodsPop;
import jalvalix.angelshop.ui.popup.CountDownDialog;
import jalvalix.angelshop.ui.popup.SharePop;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.ImageLoaderUtils;
import jalvalix.angelshop.util.LogUtil;
import jalvalix.angelshop.util.NumberUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.ViewUtils;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.ChooseGoodsDialog;
import jalvalix.angelshop.widget.ProgressWebView;
import jalvalix.angelshop.widget.RatingBar;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view side of GoodsDetailContract; mPresenter drives the loading and answers through the
 * loadSuc* callbacks below.
 */
public class GoodsDetailActivity extends BaseActivityView<GoodsDetailPresenter> implements GoodsDetailContract.View {
    @Inject
    Context mContext;
    /**
     * Extras map for the order-submit screen; it is created once, then cleared and refilled on
     * each confirm, so keys from an earlier purchase never linger.
     */
    HashMap<String, Object> map;
    @BindView(R.id.v_banner)
    XBanner v_banner;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.wv_contact)
    ProgressWebView wv_contact;
    @BindView(R.id.wv_parameter)
    ProgressWebView wv_parameter;
    @BindView(R.id.wv_guide)
    ProgressWebView wv_guide;
    @BindView(R.id.ll)
    LinearLayout linearLayout;
    @BindView(R.id.ll2)
    LinearLayout linearLayout2;
    @BindView(R.id.rl)
    RelativeLayout relativeLayout;
    @BindView(R.id.ll_good)
    LinearLayout ll_good;
    @BindView(R.id.rb_attitude)
    RatingBar start;
    @BindView(R.id.rb_user_attitude)
    RatingBar rb_user_attitude;
    @BindView(R.id.tv14)
    TextView tv14;
    @BindView(R.id.tv15)
    TextView tv15;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_money_min)
    TextView tv_money_min;
    @BindView(R.id.tv_base)
    TextView tv_base;
    @BindView(R.id.tv_user_comment)
    TextView tv_user_comment;
    @BindView(R.id.tv_user_spec)
    TextView tv_user_spec;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_parameters)
    TextView tvParameters;
    @BindView(R.id.tv_guide)
    TextView tvGuide;
    /**
     * Passed to ChooseGoodsDialog: tv_buy sets it to 1, while tv_buy1 and tv_parameter3 set it to
     * 0, always just before buy() runs.
     */
    int buyType;
    HashMap<String, Object> buyTypeMap;
    private ChooseGoodsPop chooseGoodsPop;
    /**
     * Recreated each time it is shown; kept in a field so onKeyDown can dismiss it.
     */
    private CountDownDialog countDownDialog;
    /**
     * Relative image paths from the last goods load; the banner adapter and the photo viewer both
     * read this list.
     */
    private ArrayList<String> imgesUrl;
    private BuyerCommentFragment buyerCommentFragment;
    /**
     * Goods id used for every presenter request; 0 means neither the extra nor the URI supplied a
     * usable id.
     */
    private int id;
    private List<ProductCategory> productCategoryList = new ArrayList<>();
    /**
     * Null until the first successful load; click handlers check it so that nothing happens before
     * data arrives.
     */
    private Good goods;
    private List<City> allCityList = new ArrayList<>();
    private boolean isFrish = true;
    private int position = 0;
    private String mType = "";
    private AgreementPop agreementPop;
    private SharePop sharePop;
    /**
     * Selected tab: 0 is detail, 1 is parameters, 2 is guide; chooseTab reads it to decide which
     * web view is visible.
     */
    private int chooseWebViewType = 0;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    /**
     * Page links taken from the latest goods load, one per web view.
     */
    String goodsDetailsLink;
    String goodsParameterLink;
    String serviceGuideLink;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_goods_detail;
    }

    /**
     * ButterKnife routes every listed view id here; the two buy buttons differ only in the buyType
     * they set before opening the spec dialog.
     */
    @OnClick({R.id.iv_share,R.id.btn_buy, R.id.tv_parameter, R.id.tv_paramete1r,R.id.tv_parameter2, R.id.tv_parameter3, R.id.tv99, R.id.iv_left,R.id.rl_detail,R.id.rl_parameter,R.id.rl_guide, R.id.rl_shopping_car, R.id.tv_buy, R.id.tv_buy1})
    void onclick(View view) {
        //点击事件
        switch (view.getId()) {
            case R.id.iv_share:
                showSharePop();
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_buy:
                buyType = 1;
                buy();
                break;
            case R.id.tv_buy1:
                buyType = 0;
                buy();
                break;
            case R.id.rl_detail:
                chooseWebViewType = 0;
                chooseTab();
                break;
            case R.id.rl_parameter:
                chooseWebViewType = 1;
                chooseTab();
                break;
            case R.id.rl_guide:
                chooseWebViewType = 2;
                chooseTab();
                break;
            case R.id.rl_shopping_car:
                ActivitySkipUtil.skipAnotherActivityMain(GoodsDetailActivity.this, ContactActivity.class);
                break;
            case R.id.btn_buy:
                // Opens the goods' JD link in AgreementActivity, titled with the goods name.
                if (goods != null) {
                    toWebHview(goods.getName(),goods.getJdLink());
                }
                break;
            case R.id.tv_parameter:
                showAgreementPop("租赁协议", getString(R.string.rent_protocol));
                break;
            case R.id.tv_paramete1r:
                showAgreementPop("上门安装协议", getString(R.string.setup_protocol));
                break;
            case R.id.tv_parameter2:
                showAgreementPop("退租协议", getString(R.string.rent_back_protocol));
                break;
            case R.id.tv_parameter3:
                buyType = 0;
                buy();
                break;
            case R.id.tv99:
                // The comment screen needs the review statistics from the loaded goods, so the tap
                // is ignored until goods is set.
                if (goods == null) {
                    break;
                }
                HashMap<String, Object> idMap = new HashMap<>();
                idMap.put("id", id);
                idMap.put("statReview", goods.getStatReview());
                idMap.put("statGoodsReview", goods.getStatGoodsReview());
                idMap.put("statMiddleReview", goods.getStatMiddleReview());
                idMap.put("statBadReview", goods.getStatBadReview());
                idMap.put("statImageReview", goods.getStatImageReview());
                ActivitySkipUtil.skipAnotherActivity(GoodsDetailActivity.this, CommentActivity.class, idMap);
                break;
        }
    }

    /**
     * Relies on buyType having been set by the caller, since the dialog reads it.
     */
    private void buy() {
        showChooseGoodsPop();
    }

    /**
     * Only reached from the spec dialog's callback, which exists only when goods is non-null, so
     * the goods fields read on confirm are available. On confirm it sends action 1 together with
     * the chosen son spec, count, maintenance and spec.
     */
    private void showCountDownDialog(String title, String text, Good.SpecsBean.SonSpecsBean sonSpecs, int count, int maintenance, Good.SpecsBean spec) {
        countDownDialog = new CountDownDialog(this);
        countDownDialog.setTitle(title);
        countDownDialog.setMessage(text);
        countDownDialog.setOncile(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map is reused rather than replaced, so it must be cleared first.
                if (map == null) {
                    map = new HashMap<>();
                } else {
                    map.clear();
                }
                map.put("action", 1);
                map.put("goodsId", goods.getId());
                map.put("sonSpecs", sonSpecs);
                map.put("quantity", count);
                map.put("maintenance", maintenance);
                map.put("goodsName", goods.getName());
                map.put("spec", spec);
                ActivitySkipUtil.skipAnotherActivity(GoodsDetailActivity.this, OrderSubmitActivity.class, map);
                // The dialog is dismissed after navigation has started, so it is not left open
                // when the user comes back.
                countDownDialog.dismiss();
            }
        });

        countDownDialog.showDialog(this);
    }

    private void showChooseGoodsPop() {
        if (goods == null) {
            return;
        }
        // A new dialog is built on every tap from the current specs and buyType, so a changed
        // buyType takes effect right away.
        ChooseGoodsDialog chooseGoodsDialog = new ChooseGoodsDialog(this,goods.getSpecs(),buyType);
        chooseGoodsDialog.setCallBack(new ChooseGoodsPop.CallBack() {
            @Override
            public void onClickBuy(Good.SpecsBean.SonSpecsBean sonSpecs, int count, int maintenance, Good.SpecsBean spec) {
                // When the user is not logged in they are sent to login and the dialog still
                // closes below, so the chosen spec is discarded and must be picked again.
                if (PreUtils.isLogin(GoodsDetailActivity.this)) {
                    //显示协议弹窗
                    showCountDownDialog("租赁协议", getString(R.string.rent_protocol), sonSpecs, count, maintenance, spec);
                } else {
                    LoginActivity.startLoginActivity(GoodsDetailActivity.this);
                }

                chooseGoodsDialog.dismiss();
            }
        });
        chooseGoodsDialog.show();
    }

    /**
     * One popup instance is reused; if it is already showing, the call is ignored and its content
     * is not replaced.
     */
    private void showAgreementPop(String title, String agreement) {
        if (agreementPop == null) {
            agreementPop = new AgreementPop(this);
        }
        if (!agreementPop.isShowing()) {
            agreementPop.setData(title, agreement);
            agreementPop.showAtLocation(ll_good, Gravity.TOP, 0, 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press first closes the open dialogs, then falls through to the default handling,
        // so Back also does its usual work.
        if (chooseGoodsPop != null) {
            chooseGoodsPop.dismiss();
        }
        if (countDownDialog != null) {
            countDownDialog.dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏透明化
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy, so the subscriber is removed when the activity
        // is destroyed.
        EventBus.getDefault().register(this);
        refreshLayout.setEnableLoadmore(false);
        // Defaults to 0 when there is no extra; a parse failure of the URI parameter is only
        // logged and leaves id at 0.
        id = getIntent().getIntExtra("id", 0);
        if (id == 0) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                try {
                    id = Integer.parseInt(uri.getQueryParameter("goodsId"));
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
            }
        }

        // 去掉评论
        relativeLayout.setVisibility(View.GONE);
        // The review sections stay hidden until loadSucReview receives at least one comment.
        linearLayout.setVisibility(View.GONE);
        linearLayout2.setVisibility(View.GONE);

        // The whole path list is passed along with the tapped index, so the viewer opens at that
        // image and can page through the rest.
        v_banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("photoList", imgesUrl);
                map.put("position", position);
                ActivitySkipUtil.skipAnotherActivity(GoodsDetailActivity.this, DragPhotoActivity.class, map);
            }
        });
        // A pull reloads both the goods and the review list with action 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                GoodsDetailActivity.this.onRefresh(id, 1);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                onRefresh(id, 1);
            }
        });
        // Applies the initial tab (0), so only the detail web view is visible at first.
        chooseTab();
    }

    /**
     * The popup and its callback are created once. The callback reads goods at share time, so it
     * always uses the latest load and does nothing before one.
     */
    private void showSharePop() {
        if (sharePop == null) {
            sharePop = new SharePop(this);
            sharePop.setCallBack(new SharePop.CallBack() {
                @Override
                public void share(String platform) {
                    if (goods != null) {
                        // The image is base_url + "uploadfiles/" + the first image path; the link
                        // replaces ${id} with the goods id, so id 42 gives base_url +
                        // "index/agoodsInfo/i42".
                        showShare(GoodsDetailActivity.this,
                                getString(R.string.base_url) + "uploadfiles/" + goods.getImages().get(0).getPath(),
                                goods.getName(),
                                "我发现一个不错的净水器，赶快来看看吧。",
                                getString(R.string.base_url) + "index/agoodsInfo/i${id}".replace("${id}", goods.getId() + ""),
                                platform);
                    }
                }
            });
        }
        if (!sharePop.isShowing()) {
            sharePop.showAtLocation(ll_good, Gravity.TOP, 0, 0);
        }

    }


    /**
     * Sets the same url as site, title and content link, targets the single platform named by the
     * popup, and reports completion, error or cancel by toast.
     */
    public void showShare(Context context, String img, String title, String text, String url, String platform) {
        final OnekeyShare oks = new OnekeyShare();
        oks.setImageUrl(img);
        oks.setText(text);
        oks.setTitle(title);
        oks.setSiteUrl(url);
        oks.setTitleUrl(url);
        oks.setUrl(url);
        oks.setPlatform(platform);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtil.showShort("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtil.showShort("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtil.showShort("用户取消");
            }
        });
        oks.show(context);
    }

    /**
     * Fires both requests independently; action is passed straight to getReviewList, and the
     * callers here always pass 1.
     */
    private void onRefresh(int id, int action) {
        mPresenter.getGoodsDetails(id);
        mPresenter.getReviewList(id, action);
    }

    /**
     * Only wv_contact gets these settings (single-column layout, wide viewport, JavaScript); the
     * other two web views keep their defaults. The requests below rely on id having been set in
     * initView.
     */
    @Override
    public void initData() {
        wv_contact.getSettings().setDefaultTextEncodingName("UTF-8");
        WebSettings webSettings = wv_contact.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 关键点，满足自适应屏幕大小要求
        wv_contact.setSaveEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        mPresenter.getGoodsDetails(id);
        mPresenter.getReviewList(id, 1);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * The banner auto-plays only between onResume and onStop, so it does not run while the screen
     * is hidden.
     */
    @Override
    public void onResume() {
        //开始轮播
        super.onResume();
        v_banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        //停止轮播
        super.onStop();
        v_banner.stopAutoPlay();
    }

    @Override
    public void showLoadingDialog(String msg) {
        showProgress(msg);
    }

    @Override
    public void closeLoadingDialog() {
        dismissProgress();
    }

    /**
     * Ends both refresh indicators whether or not data came back; a null goods leaves the screen
     * and the goods field as they were.
     */
    @Override
    public void loadSucGoodsDetails(Good goods) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (goods != null) {
            this.goods = goods;
            setBannerData(goods.getImages());
            ViewUtils.setTextView(tv_name, goods.getName());
            float price = 0;
            float originalPrice = 0;
            // Both prices fall back to 0 on bad input. Because they share one try, a bad original
            // price keeps the parsed price: "99.5" and "abc" give 99.5 and 0.
            try {
                price = Float.parseFloat(goods.getPrice());
                originalPrice = Float.parseFloat(goods.getOriginalPrice());
            } catch (Exception e) {
                e.printStackTrace();
            }

            ViewUtils.setTextView(tv_money_min, NumberUtil.getPriceFormat(price, 1));
            ViewUtils.setTextView(tv_base, NumberUtil.getPriceFormat(originalPrice, 1));
            // setFlags replaces all of the paint's flags with strike-through, marking the original
            // price as crossed out.
            tv_base.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            goodsDetailsLink = goods.getGoodsDetailsLink();
            goodsParameterLink = goods.getGoodsParameterLink();
            serviceGuideLink = goods.getServiceGuideLink();
            // All three pages reload on every goods load, including after a pull-to-refresh and
            // after loadSuctUpGoods.
            wv_contact.loadUrl(goodsDetailsLink);
            wv_parameter.loadUrl(goodsParameterLink);
            wv_guide.loadUrl(serviceGuideLink);

            // The count here comes from the goods statistics; loadSucReview overwrites tv14 with
            // the size of the returned comment list, so whichever callback arrives last decides
            // the text.
            ViewUtils.setTextView(tv14, "用户评论（" + goods.getStatReview() + "）");
            // The cast truncates, so a rating of 4.7 gives 4 stars and "4分".
            int star = (int) goods.getStarRating();
            start.setStar(star);

            ViewUtils.setTextView(tv15, star + "分");
        }
    }

    @Override
    public void loadSucWish(BaseModel baseModel) {

    }

    @Override
    public void loadSucswitch(BaseModel baseModel, String type) {

    }

    /**
     * Shows only the first comment, and the count shown is the number of comments in this
     * response. An empty list leaves the sections as they were.
     */
    @Override
    public void loadSucReview(CommentListBean commentListBean) {
        isFrish = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (commentListBean.getQ().getComments().size() > 0) {
            relativeLayout.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
            linearLayout2.setVisibility(View.VISIBLE);
            ViewUtils.setTextView(tv14, "用户评论（" + commentListBean.getQ().getComments().size() + "）");
            ViewUtils.setTextView(tv_user_name, commentListBean.getQ().getComments().get(0).getUser().getNickname());
            ViewUtils.setTextView(tv_user_comment, commentListBean.getQ().getComments().get(0).getContent());
            // The star value arrives as a string and is parsed to a float here.
            rb_user_attitude.setStar(Float.parseFloat(commentListBean.getQ().getComments().get(0).getStarRating()));
            ImageLoaderUtils.displayCircleImage(iv_avatar, commentListBean.getQ().getComments().get(0).getUser().getImagePath());


            ViewUtils.setTextView(tv_user_spec, "所购规格名称：" + commentListBean.getQ().getComments().get(0).getSpecName());
        }

    }

    @Override
    public void setNoMore(int i) {

    }

    @Override
    public void loadSuctDelete(BaseModel baseModel) {
        // After a delete the page no longer has goods to show, so it closes.
        finish();
    }

    @Override
    public void loadSuctUpGoods(BaseModel baseModel) {
        // Reloads only the goods details, not the reviews.
        mPresenter.getGoodsDetails(id);
    }

    /**
     * Rebuilds the path list on each load; the banner gets the relative paths and the adapter
     * below adds the host.
     */
    private void setBannerData(List<Good.ImagesBean> classifyImagePath) {
        imgesUrl = new ArrayList<>();
        for (Good.ImagesBean path : classifyImagePath) {
            imgesUrl.add(path.getPath());
        }
        v_banner.setData(imgesUrl, null);
        v_banner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = (ImageView) view;
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // For a path "a.jpg" this gives base_url + "uploadfiles/thumb/500X500X1/a.jpg".
                String url = getString(R.string.base_url) + "uploadfiles/thumb/500X500X1/" + imgesUrl.get(position);
                ImageLoaderUtils.displayImage(imageView, url);
            }
        });

    }

    /**
     * Resets all three tabs to the unselected colour and hides all three web views, then reveals
     * and highlights the one picked by chooseWebViewType; a value outside 0–2 leaves all of them
     * hidden.
     */
    private void chooseTab() {
        tvDetail.setTextColor(getResources().getColor(R.color.good_list_query_color_n));
        tvParameters.setTextColor(getResources().getColor(R.color.good_list_query_color_n));
        tvGuide.setTextColor(getResources().getColor(R.color.good_list_query_color_n));
        wv_contact.setVisibility(View.GONE);
        wv_parameter.setVisibility(View.GONE);
        wv_guide.setVisibility(View.GONE);
        switch (chooseWebViewType) {
            case 0:
                tvDetail.setVisibility(View.VISIBLE);
                wv_contact.setVisibility(View.VISIBLE);
                tvDetail.setTextColor(getResources().getColor(R.color.good_list_query_color_s));
                break;
            case 1:
                tvParameters.setVisibility(View.VISIBLE);
                wv_parameter.setVisibility(View.VISIBLE);
                tvParameters.setTextColor(getResources().getColor(R.color.good_list_query_color_s));
                break;
            case 2:
                tvGuide.setVisibility(View.VISIBLE);
                wv_guide.setVisibility(View.VISIBLE);
                tvGuide.setTextColor(getResources().getColor(R.color.good_list_query_color_s));
                break;
        }

    }

    /**
     * AgreementActivity reads the "title" and "agreementUrl" extras.
     */
    private void toWebHview(String title,String content){
        HashMap<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("agreementUrl", content);
        ActivitySkipUtil.skipAnotherActivity(GoodsDetailActivity.this, AgreementActivity.class, map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCityInfo(OrderOperationEvent orderOperationEvent) {
        // Only code 2 closes the page; all other codes are ignored.
        if (orderOperationEvent.getCode() == 2) {
            finish();
        }
    }

}
