/*
 * Shows the shipping status, carrier, tracking number, goods image and tracking history for one
 * order. initView injects dependencies and reads the int "orderId" extra. initData then requests
 * OrderDetails for that id with the session id through ApiService. setData handles the reply on
 * the main thread: it fills the text views from the order's Shipping, loads the goods image and
 * lists the tracking information through a LogisticsAdapter.
 */
package jalvalix.angelshop.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.OrderDetailsBean;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.adapter.LogisticsAdapter;
import jalvalix.angelshop.util.ImageLoaderUtils;
import jalvalix.angelshop.util.LogUtil;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ViewUtils;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LogisticsDetailActivity extends BaseActivity {
    /**
     * Stays -1 when no "orderId" extra is passed, and that value is still sent in the request.
     */
    private int orderId = -1;
    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Status labels indexed directly by Shipping.getState(): state 0 shows the first entry and 3
     * the fourth, so the state must lie between 0 and 7.
     */
    private String[] logistics = {"在途","揽件", "疑难", "签收", "退签", "派件", "退回", "无物流信息"};

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_logistics_detail;
    }

    @Override
    protected void initView() {
        // Runs before initData, which uses apiService.
        getActivityComponent().inject(this);
        orderId = getIntent().getIntExtra("orderId", -1);

        titleView.setTitleWithLeftClick(R.string.logistics_detail, v -> finish());
    }

    @Override
    public void initData() {


        RsaJsonUtil rsa = RsaJsonUtil.getRsaUtil();
        // The request body carries only the order id.
        rsa.put("id", orderId);

        apiService.getOrderDetails(rsa.getRequestBody("OrderDetails", PreUtils.getSessionId()))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<OrderDetailsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the views keep their layout defaults and the list stays
                        // empty.
                        ResponseExceptionUtil.showError(throwable);
                    }

                    @Override
                    public void onNext(OrderDetailsBean orderDetailsBean) {
                        setData(orderDetailsBean);
                    }
                });

    }

    private LogisticsAdapter mLogisticsAdapter = null;

    /**
     * Reads the nested getters without null checks, so the reply must contain q, order, shipping,
     * goods and an information list.
     */
    private void setData(OrderDetailsBean bean) {

        OrderDetailsBean.Shipping sh = bean.getQ().getOrder().getShipping();

        ViewUtils.setTextView(tvStatus, logistics[sh.getState()]);
        ViewUtils.setTextView(tvCompany, sh.getCompany());
        ViewUtils.setTextView(tvNumber, sh.getShippingNo());
        ImageLoaderUtils.displayCenterImage(ivGoods, bean.getQ().getOrder().getGoods().getImagePath());
        LogUtil.d("list.size():" + sh.getInformation().size());
        // Builds a new adapter on each call over the reply's information list. The layout manager
        // is also set here, so the RecyclerView shows nothing until a reply arrives.
        mLogisticsAdapter = new LogisticsAdapter(this, sh.getInformation());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mLogisticsAdapter);

    }

    @Inject
    ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views after super.onCreate.
        ButterKnife.bind(this);

    }


}
