/*
 * Shows one want-buy post with a paged list of the offers made on it, plus a bottom bar of actions
 * whose buttons depend on the offer status. When started with a want-buy id, it first fetches the
 * post from the server, then loads the first page of offers and builds the view. Otherwise it uses
 * the post passed in the intent directly. Offers are fetched ten at a time through pull-to-refresh
 * and load-more, and curpage tracks the next page to ask for. The bar's buttons close the offer,
 * open EditQuoteActivity, open the linked order or send a delete request; each request body is
 * built through RsaJsonUtil and its reply is handled on the main thread.
 */
package jalvalix.angelshop.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.Offer;
import jalvalix.angelshop.data.entity.OfferQuery;
import jalvalix.angelshop.data.entity.WantBuy;
import jalvalix.angelshop.data.event.RefreshWantBuyEvent;
import jalvalix.angelshop.data.model.WanBuyModel;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.adapter.OfferDetailAdapter;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OfferDetailActivity extends BaseActivity {


    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.tv_action_left)
    TextView tvActionLeft;
    @BindView(R.id.tv_action_right)
    TextView tvActionRight;
    /**
     * Created in setViewData. The offer reply handler writes into it, so setViewData must have run
     * before the first offer reply is handled.
     */
    private OfferDetailAdapter adapter;
    @Inject
    ApiService apiService;
    String id;

    /**
     * Next offer page to request, starting at 1. It is reset to 1 on refresh and advanced only
     * after a reply shows that more offers remain.
     */
    private int curpage = 1;

    /**
     * Every request and the action bar read this post, so it must be set, from the intent or from
     * the detail reply, before setViewData or requestQuote runs.
     */
    WantBuy wantbuy;

    /**
     * Set from the wantBuyId extra. When it is non-empty, the post is fetched from the server
     * instead of read from the wantbuy extra.
     */
    private String wantBuyId = "";

    /**
     * Selects which buttons the action bar shows (0 to 3). It defaults to 0 when the extra is
     * absent and is replaced by the server's value when the post is fetched.
     */
    int offerStatus;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_offer_detail;
    }


    @Override
    protected void initView() {
        // Injection must come first because getWantBuyDetails and requestQuote use apiService.
        getActivityComponent().inject(this);
        titleView.setTitleText(R.string.want_buy_detail);
        titleView.setBackClick(finishListener());
        wantBuyId = getIntent().getStringExtra("wantBuyId");
        wantbuy = (WantBuy) getIntent().getSerializableExtra("wantbuy");
        offerStatus = getIntent().getIntExtra("offerStatus", 0);
        if (StringUtil.isNotEmpty(wantBuyId)) {
            getWantBuyDetails();
        } else {
            curpage = 1;
            // requestQuote is called before setViewData creates the adapter. Its reply is
            // delivered later on the main thread, after this method has returned, by which time
            // the adapter exists.
            requestQuote();
            setViewData();
        }

    }

    /**
     * Fetches the post named by wantBuyId. On success it takes the post's offer status and runs
     * the same first-page load and view setup as the intent path. A failed reply shows the
     * server's message, and a null reply is ignored, leaving the screen without a list.
     */
    private void getWantBuyDetails() {
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("id", wantBuyId);
        RequestBody body = rsaUtil.getRequestBody("WantBuyDetails", PreUtils.getSessionId());
        apiService.getWantBuyDetails(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseModel<WanBuyModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<WanBuyModel> baseModel) {
                        if (baseModel != null) {
                            if (baseModel.getQ().isSucceed()) {
                                // wantbuy and offerStatus must be replaced before setViewData,
                                // which reads both to build the adapter and pick the buttons.
                                wantbuy = baseModel.getQ().getWantBuy();
                                offerStatus = wantbuy.getOfferStatus();
                                curpage = 1;
                                requestQuote();
                                setViewData();
                            } else {
                                ToastUtil.showShort(baseModel.getQ().getD());
                            }
                        }
                    }
                });

    }

    /**
     * Builds the list and wires refresh and load-more, then sets up the action bar from
     * offerStatus. Status 0 shows close and edit when the post's isOffer is 1, otherwise only an
     * add-offer button. Status 1 shows close and edit, 2 shows delete and view order, and 3 shows
     * delete only. Any other status leaves the bar as laid out.
     */
    private void setViewData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new OfferDetailAdapter(this, wantbuy);
        recyclerView.setAdapter(adapter);
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1 so the reply replaces the list instead of appending
                // to it.
                curpage = 1;
                requestQuote();
            }
        });
        smartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps curpage as it is, because the last successful reply already
                // advanced it to the next page.
                requestQuote();
            }
        });

        switch (offerStatus) {
            case 0:
                if (1 == wantbuy.getIsOffer()) {
                    llEdit.setVisibility(View.VISIBLE);
                    tvActionLeft.setVisibility(View.VISIBLE);
                    tvActionRight.setVisibility(View.VISIBLE);
                    tvActionLeft.setText(R.string.close_offer);
                    tvActionRight.setText(R.string.edit_offer);
                    tvActionLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelOffer();
                        }
                    });
                    tvActionRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, Object> hashMap = new HashMap<>();
                            // The editor receives the whole post under the key wantbuy.
                            hashMap.put("wantbuy", wantbuy);

                            ActivitySkipUtil.skipAnotherActivity(mActivity, EditQuoteActivity.class, hashMap);
                        }
                    });
                } else {
                    llEdit.setVisibility(View.VISIBLE);
                    tvActionLeft.setVisibility(View.GONE);
                    tvActionRight.setVisibility(View.VISIBLE);
                    tvActionRight.setText(R.string.add_offer);
                    tvActionRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("wantbuy", wantbuy);

                            ActivitySkipUtil.skipAnotherActivity(mActivity, EditQuoteActivity.class, hashMap);
                        }
                    });
                }
                break;
            case 1:
                llEdit.setVisibility(View.VISIBLE);
                tvActionLeft.setVisibility(View.VISIBLE);
                tvActionRight.setVisibility(View.VISIBLE);
                tvActionLeft.setText(R.string.close_offer);
                tvActionRight.setText(R.string.edit_offer);
                tvActionLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOffer();
                    }
                });
                tvActionRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("wantbuy", wantbuy);

                        ActivitySkipUtil.skipAnotherActivity(mActivity, EditQuoteActivity.class, hashMap);
                    }
                });
                break;
            case 2:
                //删除                       查看订单
                llEdit.setVisibility(View.VISIBLE);
                tvActionLeft.setVisibility(View.VISIBLE);
                tvActionRight.setVisibility(View.VISIBLE);
                tvActionLeft.setText(R.string.delete);
                tvActionRight.setText(R.string.check_order);
                tvActionLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestRemove();
                    }
                });

                tvActionRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("id", wantbuy.getOrderId());
                        // Opens the order linked to this post, passing from=3 to
                        // OrderDetailsActivity.
                        hashMap.put("from", 3);
                        ActivitySkipUtil.skipAnotherActivity(mActivity, OrderDetailsActivity.class, hashMap);
                    }
                });
                break;
            case 3:
                // 删除
                llEdit.setVisibility(View.VISIBLE);
                tvActionLeft.setVisibility(View.VISIBLE);
                tvActionRight.setVisibility(View.GONE);
                tvActionLeft.setText(R.string.delete);
                tvActionLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestRemove();
                    }
                });
                break;
        }
    }


    @Override
    public void initData() {

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Requests page curpage of offers, ten per page, for the current post. Page 1 replaces the
     * adapter's data and passes the total, while later pages append. Load-more stays enabled while
     * the shown count minus one is below the server total. With 11 rows and a total of 20, 10 <
     * 20, so curpage becomes 2. With 21 rows, 20 is not below 20, so load-more is turned off.
     */
    private void requestQuote() {
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("id", wantbuy.getId());
        rsaUtil.put("pa", curpage);
        rsaUtil.put("li", 10);
        RequestBody body = rsaUtil.getRequestBody("OfferList", PreUtils.getSessionId(mActivity));
        apiService.offerList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<OfferQuery>>() {
                    @Override
                    public void onCompleted() {
                        // Both finish calls run on completion and on error, so whichever spinner
                        // started the request, refresh or load-more, is stopped.
                        smartLayout.finishRefresh();
                        smartLayout.finishLoadmore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        smartLayout.finishRefresh();
                        smartLayout.finishLoadmore();
                        ResponseExceptionUtil.showError(e);
                    }


                    @Override
                    public void onNext(BaseModel<OfferQuery> offerQuery) {
                        // A null reply or body leaves the list unchanged, though completion still
                        // stops the spinners.
                        if (offerQuery != null && offerQuery.getQ() != null) {
                            List<Offer> offers = offerQuery.getQ().getOffers();
                            if (curpage == 1) {
                                adapter.setOffer(offers, offerQuery.getQ().getTotal());
                            } else {
                                adapter.addOffer(offers);
                            }
                            if (adapter.getItemCount() - 1 < Integer.valueOf(offerQuery.getQ().getTotal())) {
                                // curpage advances only here, so a failed page request asks for
                                // the same page again on the next load-more.
                                ++curpage;
                                smartLayout.setEnableLoadmore(true);
                            } else {
                                smartLayout.setEnableLoadmore(false);
                            }
                        }


                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the @BindView fields to this activity's views after the base class's onCreate.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Sends an OfferUpdate with action code 1 for this post's offer id. On success it posts
     * RefreshWantBuyEvent so listeners reload, shows a success toast and closes the screen. On
     * failure it shows the server's message.
     */
    private void cancelOffer() {
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("id", wantbuy.getOfferId());
        rsaUtil.put("a", 1);
        RequestBody body = rsaUtil.getRequestBody("OfferUpdate", PreUtils.getSessionId());
        apiService.offerUpdate(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> baseModel) {
                        if (baseModel != null) {
                            if (baseModel.getQ().isSucceed()) {
                                EventBus.getDefault().post(new RefreshWantBuyEvent());
                                ToastUtil.showShort(R.string.success);
                                finish();
                            } else {
                                ToastUtil.showShort(baseModel.getQ().getD());
                            }
                        }
                    }
                });


    }

    /**
     * Sends a DeleteAction with action code 10 for the post's id and reports the outcome only in a
     * toast. The screen stays open and the list is not reloaded.
     */
    private void requestRemove() {
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", 10);
        rsaUtil.put("id", wantbuy.getId());
        RequestBody requestBody = rsaUtil.getRequestBody("DeleteAction", PreUtils.getSessionId());
        apiService.doDeleteAction(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> model) {
                        if (model.getQ().isSucceed()) {
                            ToastUtil.showShort(R.string.success);
                        } else {
                            ToastUtil.showShort(model.getQ().getD());
                        }
                    }
                });
    }
}
