/*
 * Shows the user's quotes in three tabs, loading them ten per page from the server with the
 * selected tab's status, and lets each row be closed or removed. A tab switch, pull-to-refresh and
 * every onResume reset curPage to 1 and call getBuyList. Load-more calls getBuyList with curPage
 * as the previous response left it. getBuyList replaces the adapter's data for page 1, appends
 * later pages, and ignores any response that is not from the latest request. Row clicks in the
 * first tab go to closeWantBuy and in the other tabs to requestRemove; both drop the clicked item
 * from the adapter only after the server reports success.
 */
package jalvalix.angelshop.ui.activity.mine;

import android.animation.ObjectAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.WantBuy;
import jalvalix.angelshop.data.entity.WantBuyListQuery;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.adapter.MyOffersAdapter;
import jalvalix.angelshop.ui.adapter.OnItemClickListener;
import jalvalix.angelshop.util.CommonUtils;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 报价
 */

public class MyOffersActivity extends BaseActivity {

    @Inject
    ApiService    apiService;
    @BindView(R.id.title_view)
    CustomTitleView           titleView;
    @BindView(R.id.tv_quoting)
    TextView                  tvQuoting;
    @BindView(R.id.tv_quoting_num)
    TextView                  tvQuotingNum;
    @BindView(R.id.tv_picked)
    TextView                  tvPicked;
    @BindView(R.id.tv_picked_num)
    TextView                  tvPickedNum;
    @BindView(R.id.tv_missed)
    TextView                  tvMissed;
    @BindView(R.id.tv_missed_num)
    TextView                  tvMissedNum;
    @BindView(R.id.indicate_view)
    View                      indicateView;
    @BindView(R.id.recyclerView)
    RecyclerView              recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout        refreshLayout;
    //盛放tv的tablist
    List<TextView>            tvList = new ArrayList<>();
    //动画
    ObjectAnimator            objectAnimator;
    /**
     * Width of the indicator and the distance it moves per tab index, a third of the screen width.
     */
    int                       indicateWidth;
    //当前选择的tab索引
    int                       currentPos;
    //当前页码
    private int                       curPage  = 1;
    /**
     * Increased for every list request; only the response of the latest request is applied.
     */
    private int                       listRequestId;
    /**
     * Once a tab is switched this is always currentPos + 1. It is sent as offerStatus with each
     * list request, and the click listener uses it to choose between closing and removing a row.
     */
    private int                       offerStatus   = 1;          //当前条目的状态
    MyOffersAdapter           tabBalanceAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_quotes;
    }

    @Override
    protected void initView() {
        getActivityComponent().inject(this);
        // Integer division, so a 1080-pixel-wide screen gives 360 pixels per tab slot.
        indicateWidth = CommonUtils.getScreenWidth(mActivity) / 3;
        titleView.setTitleText(getString(R.string.my_quotes));
        titleView.setOnClickListener(finishListener());
        indicateView.getLayoutParams().width = indicateWidth;
        tabBalanceAdapter = new MyOffersAdapter(mActivity, null);
        // The adapter gets the status before the first load, so rows match the initially selected
        // tab.
        tabBalanceAdapter.resetStatus(offerStatus);
        tabBalanceAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Status 1 is the first tab: there a row is closed by its id; in the other tabs it
                // is deleted.
                if(offerStatus == 1) {
                    closeWantBuy(((WantBuy) tabBalanceAdapter.getmData().get(position)).getId(), position);
                } else {
                    requestRemove(position);
                }
            }
        });
        recyclerView.setAdapter(tabBalanceAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // curPage is not reset here, because the last successful response has already
                // advanced it to the next page.
                getBuyList();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the response replace the list instead of appending to
                // it.
                curPage = 1;
                getBuyList();
            }
        });
    }

    @Override
    public void initData() {
        tvList.add(tvQuoting);
        tvList.add(tvPicked);
        tvList.add(tvMissed);
        getActivityComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen comes back to the front, so the list reflects
        // the server state after returning from another screen.
        curPage = 1;
        getBuyList();
        refreshUser();
    }

    @OnClick({R.id.ll_quoting, R.id.ll_picked, R.id.ll_missed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_quoting:
                translationIndicate(0);
                break;
            case R.id.ll_picked:
                translationIndicate(1);
                break;
            case R.id.ll_missed:
                translationIndicate(2);
                break;
            default:
                break;
        }
    }

    /**
     * 切换到指定tab并重新加载列表
     *
     * @param position 目标tab索引
     */
    private void translationIndicate(int position) {
        // A click on the tab that is already selected neither reloads nor restarts the animation.
        if(position != currentPos) {
            int lastPos = currentPos;
            currentPos = position;
            // Tab index 0, 1, 2 maps to status 1, 2, 3.
            offerStatus = position + 1;
            // Cancelling first stops two animators from writing translationX at the same time.
            if(null != objectAnimator && objectAnimator.isRunning()) {
                objectAnimator.cancel();
            }
            // Slides from the old slot to the new one. With indicateWidth 360, going from tab 0 to
            // tab 2 animates translationX from 0 to 720.
            objectAnimator = ObjectAnimator.ofFloat(indicateView, "translationX", new float[]{indicateWidth * lastPos, indicateWidth * position});
            objectAnimator.setDuration(150);
            objectAnimator.start();
            // Restores the default colour on the old tab and highlights the new one.
            tvList.get(lastPos).setTextColor(getResources().getColor(R.color.font_333));
            tvList.get(position).setTextColor(getResources().getColor(R.color.color_00A3FF));
            tabBalanceAdapter.resetStatus(offerStatus);
            curPage = 1;
            // The progress shown here is dismissed in the list request's callbacks.
            showProgress();
            getBuyList();
        }
    }

    /**
     * 获取下单列表
     */
    private void getBuyList() {
        // Kept as a local so onNext can compare it with the field. A response overtaken by a later
        // call, for example after two quick tab switches, is dropped.
        final int requestId = ++listRequestId;
        RsaJsonUtil rsaJsonUtil = RsaJsonUtil.getRsaUtil();
        rsaJsonUtil.put("a", "3");
        // curPage is sent as pa and the fixed page size 10 as li.
        rsaJsonUtil.put("pa", curPage);
        rsaJsonUtil.put("li", 10);
        rsaJsonUtil.put("offerStatus", offerStatus);
        // The collected keys are packed into the WantBuyList request body together with the stored
        // session id.
        RequestBody wantBuyListBody = rsaJsonUtil.getRequestBody("WantBuyList", PreUtils.getSessionId());
        // The network call runs on the io scheduler and the callbacks on the main thread, so they
        // can touch views. The subscription is handed to addSubscription.
        Subscription s = apiService.wantBuyList(wantBuyListBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<WantBuyListQuery>>() {
                    @Override
                    public void onCompleted() {
                        // Each terminal path stops the progress dialog and both refresh
                        // animations, whatever the outcome.
                        dismissProgress();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<WantBuyListQuery> baseModel) {
                        // The indicators are stopped before the stale check, so even a discarded
                        // response ends the refresh and load-more animations.
                        dismissProgress();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        if (requestId != listRequestId) {
                            return;
                        }
                        // A response whose query does not report success leaves the list and
                        // curPage as they were.
                        if(baseModel.getQ().isSucceed()) {
                            WantBuyListQuery q = baseModel.getQ();
                            // Page 1 replaces the data; later pages are appended.
                            if(curPage == 1) tabBalanceAdapter.setData(q.getWantBuys());
                            else tabBalanceAdapter.addData(q.getWantBuys());
                            // With a total of 25, page 1 leaves 10 items and page 2 leaves 20, so
                            // curPage grows and load-more stays on. Page 3 brings the count to 25;
                            // 25 > 25 is false, so load-more is disabled and curPage stays 3.
                            if(baseModel.getQ().getTotal() > tabBalanceAdapter.getmData().size()) {
                                curPage++;
                                refreshLayout.setEnableLoadmore(true);
                            } else {
                                refreshLayout.setEnableLoadmore(false);
                            }
                        }
                    }
                });
        addSubscription(s);
    }


    /**
     * 关闭需求
     *
     * @param id        需求的id
     * @param position  要删除的需求
     */
    private void closeWantBuy(String id, final int position) {
        // The row object is captured now so that, on success, exactly this item is removed even if
        // rows before it shift while the request runs. If the list has been replaced in the
        // meantime, remove returns false and nothing is redrawn.
        final Object item = tabBalanceAdapter.getmData().get(position);
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        // The id is sent here as the string from getId, whereas requestRemove parses it to an
        // Integer.
        rsaUtil.put("a", "1");
        rsaUtil.put("id", id);
        RequestBody wantBuyUpdate = rsaUtil.getRequestBody("WantBuyUpdate", PreUtils.getSessionId());
        Subscription s = apiService.wantBuyUpdate(wantBuyUpdate)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {
                        dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> baseModel) {
                        dismissProgress();
                        // Each level is null-checked, so a missing body or query falls to the else
                        // branch. That branch shows the server message d only when one exists.
                        if(null != baseModel && null != baseModel.getQ() && baseModel.getQ().isSucceed()) {
                            ToastUtil.showShort(R.string.success);
                            // notifyDataSetChanged runs only if the object was still in the list.
                            if (tabBalanceAdapter.getmData().remove(item))
                                tabBalanceAdapter.notifyDataSetChanged();
                            refreshUser();
                        } else {
                            if(null != baseModel && null != baseModel.getQ() && null != baseModel.getQ().getD())
                                ToastUtil.showShort(baseModel.getQ().getD());
                        }
                    }
                });
        addSubscription(s);
    }

    private void refreshUser() {
    }

    /**
     * Deletes the row at position through a DeleteAction request and, on success, removes the
     * captured row object from the adapter.
     */
    private void requestRemove(final int position) {
        final Object item = tabBalanceAdapter.getmData().get(position);
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", 10);
        // Integer.valueOf parses the string id, so an id that is not a number throws
        // NumberFormatException before any request is sent.
        rsaUtil.put("id", Integer.valueOf(((WantBuy) tabBalanceAdapter.getmData().get(position)).getId()));
        RequestBody doDeleteAction = rsaUtil.getRequestBody("DeleteAction", PreUtils.getSessionId());
        Subscription s = apiService.doDeleteAction(doDeleteAction)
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
                        // A result that is not successful leaves the row in place.
                        if(model.getQ().isSucceed()) {
                            if (tabBalanceAdapter.getmData().remove(item))
                                tabBalanceAdapter.notifyDataSetChanged();
                            refreshUser();
                        }
                    }
                });
        addSubscription(s);
    }
}
