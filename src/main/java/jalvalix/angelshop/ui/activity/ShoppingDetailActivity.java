/*
 * Shows one want-buy list with its paged offers and a set of action buttons that depends on its
 * state. initView takes the want-buy either from the intent or, when a "wantBuyId" extra is
 * present, from getWantBuyDetails. Both paths reset curpage and then call requestQuote followed by
 * setViewData. setViewData builds the adapter, wires pull-to-refresh and load-more to
 * requestQuote, and picks the buttons from action. The fields curpage, wantbuy, action and adapter
 * are shared by those steps and by the asynchronous callbacks, which all run on the main thread.
 * closeWantBuy and deleteOrder post RefreshWantBuyEvent and finish the screen on success.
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
import jalvalix.angelshop.ui.adapter.ShoppingDetailAdapter;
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

/**
 * 求购清单详情
 */

public class ShoppingDetailActivity extends BaseActivity {

    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @Inject
    ApiService apiService;
    @BindView(R.id.tv_action_left)
    TextView tvLeft;
    @BindView(R.id.tv_action_right)
    TextView tvRight;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;

    /**
     * Next 1-based page that requestQuote will ask for. It is reset to 1 before a fresh load and
     * advanced only after a page arrives with more offers left.
     */
    private int curpage = 1;
    private ShoppingDetailAdapter adapter;
    WantBuy wantbuy;
    /**
     * A non-empty value makes initView fetch the want-buy from the server instead of using the
     * serialized "wantbuy" extra.
     */
    private String wantBuyId= "";
    /**
     * 1是卖家求购清单、2是求购单、3是求购的已完成订单
     */
    int action;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_shopping_detail;
    }

    @Override
    protected void initView() {
        // Injection comes first because both load paths below call apiService.
        getActivityComponent().inject(this);
        titleView.setTitleText(R.string.want_buy_detail);
        titleView.setBackClick(finishListener());
        wantBuyId = getIntent().getStringExtra("wantBuyId");
        wantbuy= (WantBuy) getIntent().getSerializableExtra("wantbuy");
        // Defaults to 0 when the extra is absent. 0 matches no case in setViewData, so the action
        // buttons keep the layout's own visibility and the adapter's choose mode stays off.
        action = getIntent().getIntExtra("action",0);
        if (StringUtil.isNotEmpty(wantBuyId)) {
            // In this branch, wantbuy and action are replaced by the server's data before any view
            // setup.
            getWantBuyDetails();
        } else {
            curpage=1;
            // requestQuote runs before setViewData creates the adapter. Its result is delivered
            // through the main-thread scheduler, so onNext runs only after initView has returned
            // and the adapter exists.
            requestQuote();
            setViewData();
        }
    }

    private void getWantBuyDetails() {
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("id", wantBuyId);
        // subscribeOn sends the request to the io scheduler wherever it sits in the chain, while
        // observeOn delivers the callbacks on the main thread.
        apiService.getWantBuyDetails(rsaUtil.getRequestBody("WantBuyDetails", PreUtils.getSessionId()))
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
                        // A null model is ignored without a message; an unsuccessful one shows the
                        // server's description from getD.
                        if (baseModel != null) {
                            if (baseModel.getQ().isSucceed()) {
                                wantbuy = baseModel.getQ().getWantBuy();
                                // The server's offer status replaces any "action" extra and picks
                                // the button set in setViewData.
                                action = wantbuy.getOfferStatus();
                                curpage=1;
                                requestQuote();
                                setViewData();
                            } else {
                                ToastUtil.showShort(baseModel.getQ().getD());
                            }
                        }
                    }
                });
    }

    private void setViewData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ShoppingDetailAdapter(this, wantbuy);
        // Only action 1 lets the adapter offer choosing.
        adapter.setCanchoose(action == 1);
        recyclerView.setAdapter(adapter);
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 so that onNext replaces the list rather than
                // appending to it.
                curpage = 1;
                requestQuote();
            }
        });
        smartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more reuses curpage as the last successful onNext left it, so a page that
                // failed is requested again on the next pull.
                requestQuote();
            }
        });
        // Each case installs its own click listeners. Case 2 hides the right button; cases 1 and 3
        // show both buttons.
        switch (action) {
            case 1:
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
                tvLeft.setText(R.string.close_shopping_list);
                tvRight.setText(R.string.edit);
                tvLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeWantBuy();
                    }
                });
                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("wantbuy", wantbuy);
                        // Passes the current want-buy under "wantbuy" to the edit screen.
                        ActivitySkipUtil.skipAnotherActivity(mActivity, PostShoppingListActivity.class, hashMap);
                    }
                });
                break;
            case 2:
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.GONE);
                tvLeft.setText(R.string.delete);
                tvLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteOrder();
                    }
                });
                break;
            case 3:
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
                tvLeft.setText(R.string.delete);
                tvRight.setText(R.string.check_order);
                tvLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteOrder();
                    }
                });
                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("id", wantbuy.getOrderId());
                        // Opens the order linked to this want-buy, passing 4 under "from".
                        hashMap.put("from", 4);
                        ActivitySkipUtil.skipAnotherActivity(mActivity, OrderDetailsActivity.class, hashMap);
                    }
                });
                break;
        }
    }

    @Override
    public void initData() {

    }

    private void requestQuote() {
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        // Needs wantbuy to be set. The request asks for page curpage with 10 offers per page under
        // "li".
        rsaUtil.put("id", wantbuy.getId());
        rsaUtil.put("pa", curpage);
        rsaUtil.put("li", 10);
        RequestBody offerList = rsaUtil.getRequestBody("OfferList", PreUtils.getSessionId(mActivity));
        apiService.offerList(offerList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<OfferQuery>>() {
                    @Override
                    public void onCompleted() {
                        // Completion and error both stop the refresh and load-more indicators,
                        // whichever one started the request.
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
                        // A response without a body leaves the list and curpage unchanged.
                        if (offerQuery == null || offerQuery.getQ() == null)
                            return;
                        List<Offer> offers = offerQuery.getQ().getOffers();
                        // Page 1 replaces the adapter's offers and passes the total along; later
                        // pages append.
                        if (curpage == 1) {
                            adapter.setOffer(offers, offerQuery.getQ().getTotal());
                        } else {
                            adapter.addOffer(offers);
                        }
                        // Integer.valueOf parses the total, so it must be a decimal string. The
                        // item count minus one is compared against it. With a total of 25 and 11
                        // items, 10 < 25, so curpage moves on and load-more stays on. At 26 items,
                        // 25 is not below 25, so load-more is turned off.
                        if (adapter
                                .getItemCount() - 1 < Integer.valueOf(offerQuery.getQ().getTotal())) {
                            curpage++;
                            smartLayout.setEnableLoadmore(true);
                        } else {
                            smartLayout.setEnableLoadmore(false);
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to views in this activity's window.
        ButterKnife.bind(this);
    }
    /**
     * 结束求购清单
     */
    private void closeWantBuy(){
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        // Sends "a" = 1 and the id, converted with Integer.valueOf, to the "WantBuyUpdate" action.
        rsaUtil.put("a",1);
        rsaUtil.put("id", Integer.valueOf(wantbuy.getId()));
        RequestBody requestBody = rsaUtil.getRequestBody("WantBuyUpdate", PreUtils.getSessionId());
        apiService.wantBuyUpdate(requestBody)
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
                            // On success, the event is posted before finish so that listeners can
                            // reload, and then a success toast is shown. On failure, the screen
                            // stays open and shows getD.
                            EventBus.getDefault().post(new RefreshWantBuyEvent());
                            finish();
                            ToastUtil.showShort(R.string.success);
                        }else {
                            ToastUtil.showShort(model.getQ().getD());
                        }
                    }
                });
    }
    private void deleteOrder(){
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        // Sends "a" = "5" as a string, with the want-buy id, to "DeleteAction". The result is
        // handled the same way as in closeWantBuy.
        rsaUtil.put("a","5");
        rsaUtil.put("id",wantbuy.getId());
        RequestBody requestBody=rsaUtil.getRequestBody("DeleteAction",PreUtils.getSessionId());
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
                            EventBus.getDefault().post(new RefreshWantBuyEvent());
                            finish();
                            ToastUtil.showShort(R.string.success);
                        }else {
                            ToastUtil.showShort(model.getQ().getD());
                        }
                    }
                });

    }
}
