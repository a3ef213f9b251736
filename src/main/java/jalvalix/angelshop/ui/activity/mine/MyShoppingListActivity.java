/*
 * Shows the user's want-to-buy requests in a paged, pull-to-refresh list split across three status
 * tabs, and lets each row be closed or deleted depending on the tab. Tapping a tab slides an
 * underline indicator and sets action, the status code sent with every list request and also used
 * to pick what a row click does. getBuyList builds a request from curPage and action, replaces the
 * list on page 1 and appends otherwise, then advances curPage while the server total exceeds the
 * rows held. Resuming the screen or a RefreshWantBuyEvent reloads from page 1, and a request
 * counter makes sure only the newest list response is shown.
 */
package jalvalix.angelshop.ui.activity.mine;

import android.animation.ObjectAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.WantBuyListQuery;
import jalvalix.angelshop.data.event.RefreshWantBuyEvent;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.adapter.MyShoppingAdapter;
import jalvalix.angelshop.ui.adapter.OnItemClickListener;
import jalvalix.angelshop.util.CommonUtils;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的求购列表
 */

public class MyShoppingListActivity  extends BaseActivity {
    @Inject
    ApiService apiService;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_buying)
    TextView tvBuying;
    @BindView(R.id.tv_finished)
    TextView tvFinished;
    @BindView(R.id.tv_closed)
    TextView tvClosed;
    private MyShoppingAdapter adapter;
    @BindView(R.id.indicate_view)
    View indicateView;
    @BindView(R.id.ll_buying)
    LinearLayout llBuying;
    @BindView(R.id.ll_closed)
    LinearLayout llClosed;
    @BindView(R.id.ll_finished)
    LinearLayout llFinished;
    /**
     * Next page to request; 1 makes the response replace the list, and it only advances after a
     * successful response shows that more rows remain.
     */
    private   int curPage = 1;
    /**
     * Increased for every list request; only the response of the latest request is applied.
     */
    private   int listRequestId;

    /**
     * Status code sent as s in the list request and read by the row click handler: tab 0 uses 1,
     * tab 1 uses 3 and tab 2 uses 2, so it must stay in step with currentPos.
     */
    private   int action = 1;
    ObjectAnimator objectAnimator;
    /**
     * Width of one tab's underline, a third of the screen width; the indicator's translationX is
     * this value times the tab index.
     */
    int indicateWidth;
    /**
     * Index of the highlighted tab in tvList; it starts at 0, so tapping the first tab before any
     * other does nothing.
     */
    int currentPos;
    @BindView(R.id.title_view)
    CustomTitleView titleView;
    List<TextView> tvList=new ArrayList<>();
    @Override
    protected int provideContentViewId() {
        return  R.layout.activity_my_shopping_list;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        getActivityComponent().inject(this);
         // For example, a 1080-pixel-wide screen gives 360, so the third tab's indicator rests at
         // translationX 720.
         indicateWidth=CommonUtils.getScreenWidth(mActivity)/3;
        titleView.setTitleText(getString(R.string.my_shopping_list));
        titleView.setOnClickListener(finishListener());
        indicateView.getLayoutParams().width=indicateWidth;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data; the first getBuyList response fills it.
        adapter=new MyShoppingAdapter(mActivity,null);
        adapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Row clicks map to server calls by the current action: 1 closes the request,
                // while 2 and 3 delete it; either call removes the row only after a successful
                // response.
                switch (action){
                    case 1:  //求购中 关闭求购单
                        closeWantBuy(position);
                        break;
                    case 2: //求购无结果
                        deleteOrder(position);
                        break;
                    case 3:
                        deleteOrder(position);
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from page 1 so that the response replaces the list
                // rather than appending to it.
                curPage=1;
                getBuyList();
            }
        });  refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more uses curPage as advanced by the last successful response, so a page
                // that failed is requested again next time.
                getBuyList();
            }
        });
    }

    private void closeWantBuy(int position) {
        // The row object is captured now so that the later removal matches this exact item even if
        // the list was replaced while the request ran; if the item is gone, remove returns false
        // and nothing is redrawn.
        final Object item = adapter.getmData().get(position);
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", 1);
        rsaUtil.put("id",Integer.valueOf(adapter.getmData().get(position).getId()));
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
                            // Only a response whose query reports success removes the row; an
                            // unsuccessful result leaves the list unchanged with no message, while
                            // transport errors go to showError.
                            if(model.getQ().isSucceed()){
                                if (adapter.getmData().remove(item))
                                    adapter.notifyDataSetChanged();
                                refreshUser();
                            }

                     }
                 });

    }

    private void deleteOrder(int position) {
        // Same approach as closeWantBuy: capture the row first, then remove it by identity on
        // success.
        final Object item = adapter.getmData().get(position);

        RsaJsonUtil rsaUtil=RsaJsonUtil.getRsaUtil();

        rsaUtil.put("a","5");
        rsaUtil.put("id",Integer.valueOf(adapter.getmData().get(position).getId()));
        RequestBody doDeleteAction=rsaUtil.getRequestBody("DeleteAction",PreUtils.getSessionId());
        apiService.doDeleteAction(doDeleteAction).subscribeOn(Schedulers.io())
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
                        if(model.getQ().isSucceed()){
                            if (adapter.getmData().remove(item))
                                adapter.notifyDataSetChanged();
                            refreshUser();
                        }
                    }
                });



    }

    @Override
    public void initData() {
        // The order of this list defines tab indices 0, 1 and 2, which translationIndicate uses to
        // recolour labels through currentPos.
        tvList.add(tvBuying);
        tvList.add(tvFinished);
        tvList.add(tvClosed);
        // Action 1 matches tab 0, the tab that currentPos starts on.
        action=1;
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so returning from another screen shows fresh data.
        curPage=1;
        getBuyList();
        refreshUser();
    }

    @OnClick({R.id.ll_buying, R.id.ll_finished,R.id.ll_closed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_buying:
                   translationIndicate(0);
                break;
            case R.id.ll_finished:
                translationIndicate(1);
                break;
            case R.id.ll_closed:
                translationIndicate(2);
                break;
        }
    }
    private void translationIndicate(int position){
         // Tapping the tab that is already selected is ignored, so it neither animates nor
         // reloads.
         if(position!=currentPos) {
             int lastPos=currentPos;
             currentPos=position;
             // A slide that is still running is cancelled so that two animators never drive
             // translationX at once; the new slide starts from the old tab's resting position, not
             // from the mid-slide offset.
             if(objectAnimator!=null&&objectAnimator.isRunning()){
                 objectAnimator.cancel();
             }
             objectAnimator=ObjectAnimator.ofFloat(indicateView, "translationX", indicateWidth * lastPos, indicateWidth * position);
             objectAnimator.setDuration(150);
             objectAnimator.start();
             tvList.get(lastPos).setTextColor(getResources().getColor(R.color.font_333));
             tvList.get(position).setTextColor(getResources().getColor(R.color.color_00A3FF));
              // The new status starts at page 1 so that its first response replaces the previous
              // tab's rows.
              curPage=1;
             switch (position){
                 case 0:
                     action=1;
                     break;
                 case 1:
                     action=3;
                     break;
                 case 2:
                     action=2;
                     break;
             }
             adapter.setAction(action);
             getBuyList();
         }

    }


    private void getBuyList(){
        // Each call takes a new id, and the callback compares it with the field later; when tabs
        // change quickly, a slower response for an older status or page is dropped instead of
        // overwriting newer rows.
        final int requestId=++listRequestId;
        RsaJsonUtil rsaJsonUtil=RsaJsonUtil.getRsaUtil();
        rsaJsonUtil.put("a","2");
        rsaJsonUtil.put("pa",curPage);
        rsaJsonUtil.put("li",10);
        rsaJsonUtil.put("s",action);

        RequestBody wantBuyListBody = rsaJsonUtil.getRequestBody("WantBuyList", PreUtils.getSessionId());
        Subscription s=apiService.wantBuyList(wantBuyListBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
             .subscribe(new Observer<BaseModel<WantBuyListQuery>>() {
                 @Override
                 public void onCompleted() {
                     refreshLayout.finishRefresh();
                     refreshLayout.finishLoadmore();
                 }

                 @Override
                 public void onError(Throwable e) {
                     refreshLayout.finishRefresh();
                     refreshLayout.finishLoadmore();
                     ResponseExceptionUtil.showError(e);
                 }

                 @Override
                 public void onNext(BaseModel<WantBuyListQuery> baseModel) {
                     // The spinners are stopped before the staleness check, so a dropped response
                     // still ends the refresh or load-more gesture.
                     refreshLayout.finishRefresh();
                     refreshLayout.finishLoadmore();
                     if(requestId!=listRequestId){
                         return;
                     }
                     if(baseModel.getQ().isSucceed()){
                          WantBuyListQuery q = baseModel.getQ();
                         if(curPage==1){
                             adapter.setData(q.getWantBuys());
                         }else{
                             adapter.addData(q.getWantBuys());
                         }
                         // Worked example with a total of 25 and 10 rows per response: page 1
                         // leaves 10 rows, so curPage becomes 2; page 2 leaves 20 and curPage
                         // becomes 3; page 3 leaves 25, which is not above 25, so load-more is
                         // turned off.
                         if (baseModel.getQ().getTotal() > adapter.getmData().size()) {
                             curPage++;
                             refreshLayout.setEnableLoadmore(true);
                         }else{
                             refreshLayout.setEnableLoadmore(false);
                         }
                     }
                 }
             });
        addSubscription(s);

    }

    /**
     * Runs on the main thread because it changes listRequestId and the views; any
     * RefreshWantBuyEvent that is posted reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(RefreshWantBuyEvent event) {
        curPage = 1;
        getBuyList();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration made in initView, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void refreshUser() {
    }
}
