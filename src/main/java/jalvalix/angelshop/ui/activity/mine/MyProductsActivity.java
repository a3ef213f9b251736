/*
 * Lists the user's posted goods in three tabs. getstatus maps each tab index to a status, which is
 * sent as s with every request for a page of ten. requestData replaces the adapter's data on page
 * 1, appends later pages, and ignores responses from all but the latest call. page is reset to 1
 * by onResume, pull-to-refresh and tab switches, and advances only while the adapter holds fewer
 * items than the server total. The adapter reports row actions through EditListener: edit opens
 * PostGoodsActivity with the Goods item, the up/down toggle sends GoodsUpdate and delete sends
 * DeleteAction. On success, the toggle and delete take the row out of the list.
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
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.data.entity.GoodsBean;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.PostGoodsActivity;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.adapter.MyProductsAdapter;
import jalvalix.angelshop.util.ActivitySkipUtil;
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
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 商品列表
 */

public class MyProductsActivity extends BaseActivity implements MyProductsAdapter.EditListener {
    @Inject
    ApiService    apiService;
    @BindView(R.id.title_view)
    CustomTitleView           titleView;
    @BindView(R.id.tv_tab1)
    TextView                  tvTab1;
    @BindView(R.id.tv_tab1_num)
    TextView                  tvTab1Num;
    @BindView(R.id.tv_tab2)
    TextView                  tvTab2;
    @BindView(R.id.tv_tab2_num)
    TextView                  tvTab2Num;
    @BindView(R.id.tv_tab3)
    TextView                  tvTab3;
    @BindView(R.id.tv_tab3_num)
    TextView                  tvTab3Num;
    @BindView(R.id.indicate_view)
    View                      indicateView;
    @BindView(R.id.recyclerView)
    RecyclerView              recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout        refreshLayout;
    /**
     * Filled in tab order by initData. translationIndicate recolours entries by index, so this
     * order must match the mapping in onViewClicked.
     */
    List<TextView>            tvList = new ArrayList<>();
    /**
     * Kept so a tab switch can cancel a slide that is still running.
     */
    ObjectAnimator            objectAnimator;
    /**
     * One third of the screen width: the indicator's width and its step per tab index.
     */
    int                       indicateWidth;
    /**
     * The default of 0 selects the first tab, which getstatus maps to status 1.
     */
    int                       currentPos;
    MyProductsAdapter         adapter;
    /**
     * Set to 1 whenever the list must be replaced, and advanced only by a response that still
     * leaves items on the server.
     */
    private int                       page = 1;//当前页数
    /**
     * Increased for every list request; only the response of the latest request is applied.
     */
    private int                       listRequestId;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_products;
    }

    @Override
    protected void initView() {
        getActivityComponent().inject(this);
        // A 720-pixel-wide screen, for example, gives 240 pixels per tab.
        indicateWidth = CommonUtils.getScreenWidth(mActivity) / 3;
        titleView.setTitleText(getString(R.string.my_publish));
        titleView.setOnClickListener(finishListener());
        indicateView.getLayoutParams().width = indicateWidth;
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        adapter = new MyProductsAdapter(mActivity, null);
        // This activity receives the adapter's edit, up and delete callbacks.
        adapter.setEditListener(this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the response replace the list instead of appending to it.
                page = 1;
                requestData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is left as the last response advanced it.
                requestData();
            }
        });
    }

    @Override
    public void initData() {
        tvList.add(tvTab1);
        tvList.add(tvTab2);
        tvList.add(tvTab3);
    }

    @OnClick({R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_tab1:
                translationIndicate(0);
                break;
            case R.id.ll_tab2:
                translationIndicate(1);
                break;
            case R.id.ll_tab3:
                translationIndicate(2);
                break;
            default:
                break;
        }
    }

    /**
     * 从一个tab移动到另一个tab
     *
     * @param position 目标tab索引
     */
    private void translationIndicate(int position) {
        // A click on the selected tab neither animates nor reloads.
        if(position != currentPos) {
            int lastPos = currentPos;
            currentPos = position;
            if(null != objectAnimator && objectAnimator.isRunning()) {
                objectAnimator.cancel();
            }
            // Going from tab 1 to tab 0 with indicateWidth 240 moves translationX from 240 to 0.
            objectAnimator = ObjectAnimator.ofFloat(indicateView, "translationX", new float[]{indicateWidth * lastPos, indicateWidth * position});
            objectAnimator.setDuration(150);
            objectAnimator.start();
            tvList.get(lastPos).setTextColor(getResources().getColor(R.color.font_333));
            tvList.get(position).setTextColor(getResources().getColor(R.color.color_00A3FF));
            // The adapter gets the same status that the next request sends as s.
            adapter.setStatus(getstatus(currentPos));
            page = 1;
            requestData();
        }
    }

    private void requestData() {
        // Kept as a local so onNext can tell whether a newer call has replaced this one, for
        // example after switching tabs twice in quick succession.
        final int requestId = ++listRequestId;
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("li", 10);
        rsaUtil.put("pa", page);
        rsaUtil.put("a", "3");
        // s is the selected tab's status, from 1 to 3.
        rsaUtil.put("s", getstatus(currentPos));
        // The collected keys become the GoodsList request body together with the stored session
        // id.
        RequestBody goodsList = rsaUtil.getRequestBody("GoodsList", PreUtils.getSessionId());
        apiService.getGoodsData(goodsList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<GoodsBean>>() {
                    @Override
                    public void onCompleted() {
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<GoodsBean> goodsBeanBaseModel) {
                        // The animations are stopped before the stale check, so even a discarded
                        // response ends them.
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                        if (requestId != listRequestId) {
                            return;
                        }
                        // A missing body or query leaves the list and page as they were.
                        if(null != goodsBeanBaseModel && null != goodsBeanBaseModel.getQ()) {
                            if(page == 1) {
                                adapter.setData(goodsBeanBaseModel.getQ().getGoodses());
                            } else {
                                adapter.addData(goodsBeanBaseModel.getQ().getGoodses());
                            }
                            // With a total of 15, page 1 leaves 10 items; 10 < 15, so page becomes
                            // 2 and load-more stays on. Page 2 brings the count to 15, the test
                            // fails, page stays 2 and load-more turns off.
                            if(adapter.getItemCount() < goodsBeanBaseModel.getQ().getTotal()) {
                                page++;
                            }
                            refreshLayout.setEnableLoadmore(adapter.getItemCount() < goodsBeanBaseModel.getQ().getTotal());
                        }
                    }
                });
    }

    /**
     * Maps tab index 0, 1, 2 to status 1, 2, 3; any other index falls back to 1.
     */
    public int getstatus(int position) {
        switch (position) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            default:
                return 1;
        }
    }

    @Override
    public void onEdit(int pos) {
        HashMap<String, Object> hashMap = new HashMap<>();
        Goods data = (Goods) adapter.getmData().get(pos);
        // The selected Goods is put in the map under the key goods for ActivitySkipUtil to pass on
        // to PostGoodsActivity.
        hashMap.put("goods", data);
        ActivitySkipUtil.skipAnotherActivity(mActivity, PostGoodsActivity.class, hashMap);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen, for example coming back from PostGoodsActivity, reloads the
        // list from page 1.
        page = 1;
        requestData();
        refreshUser();
    }

    @Override
    public void onUp(boolean isUp, int pos) {
        upGoods(isUp, pos);
    }

    @Override
    public void onDelete(int pos) {
        requestDelete(pos);
    }

    /**
     * Sends GoodsUpdate with a = 1 when isUp is true and a = 2 otherwise. On success the row
     * leaves the current tab's list; otherwise the server message d is shown.
     */
    private void upGoods(boolean isUp, final int pos) {
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", isUp ? 1 : 2);
        rsaUtil.put("id", ((Goods) adapter.getmData().get(pos)).getId());
        RequestBody wantBuyUpdate = rsaUtil.getRequestBody("GoodsUpdate", PreUtils.getSessionId());
        apiService.goodsUpdate(wantBuyUpdate)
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
                        if(null != baseModel && null != baseModel.getQ() && baseModel.getQ().isSucceed()) {
                            // removeItem takes the position captured when the row was clicked.
                            adapter.removeItem(pos);
                            refreshUser();
                        } else if(null != baseModel && null != baseModel.getQ()) {
                            ToastUtil.showShort(baseModel.getQ().getD());
                        }
                    }
                });
    }

    private void requestDelete(final int position) {
        // The row object is captured so that success removes exactly this item even if positions
        // shift. If the list has been replaced in the meantime, remove returns false and nothing
        // is redrawn.
        final Object item = adapter.getmData().get(position);
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", 7);
        rsaUtil.put("id", ((Goods) adapter.getmData().get(position)).getId());
        RequestBody doDeleteAction = rsaUtil.getRequestBody("DeleteAction", PreUtils.getSessionId());
        apiService.doDeleteAction(doDeleteAction)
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
                        // Only a non-null, successful result removes the row. Any other result
                        // leaves it in place without a message.
                        if(null != model && null != model.getQ() && model.getQ().isSucceed()) {
                            if (adapter.getmData().remove(item))
                                adapter.notifyDataSetChanged();
                            refreshUser();
                        }
                    }
                });
    }

    private void refreshUser() {

    }
}
