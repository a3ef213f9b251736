/*
 * Shows a vertically scrolling list of goods that it pages in from MomentsPresenter. A
 * pull-to-refresh replaces the list, and a load-more appends to it. Sort order and sort type come
 * from the arguments of newInstance and are kept in fields, so later gestures reuse them;
 * searchKey is read fresh at each gesture. The refreshing flag lets only one request run at a
 * time: onRefresh sets it, and loadSucGoods or refreshFinish clears it. setNoMore compares the
 * adapter's item count with the server total to decide whether load-more stays active.
 */
package jalvalix.angelshop.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.data.entity.Moment;
import jalvalix.angelshop.data.event.CommentEvent;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.MomentsPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.adapter.MayLikeAdapter;
import jalvalix.angelshop.ui.contract.MomentsContract;
import jalvalix.angelshop.ui.fragment.base.MvpBaseFragment;
import jalvalix.angelshop.ui.popup.CommentPop;
import jalvalix.angelshop.ui.popup.SharePop;
import jalvalix.angelshop.util.LogUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.StringUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 猜你喜欢
public class MayLikeFragment extends MvpBaseFragment<MomentsPresenter> implements MomentsContract.View {

    /**
     * Bundle keys shared by newInstance and parseArguments, so both read and write the same
     * entries.
     */
    private static final String ORDER_BY = "order_by";
    private static final String ORDER_TYPE = "order_type";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MayLikeAdapter mayLikeAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    ApiService apiService;
    @Inject
    Context mContext;
    @Inject
    RsaJsonUtil rsaJsonUtil;


    private CommentPop commentPop;
    private SharePop sharePop;

    /**
     * These defaults of 1 survive only when the fragment has no arguments at all.
     */
    private int orderBy = 1;        // 默认排序
    private int orderType = 1;      // 排序类型

    /**
     * Read when each refresh or load-more gesture fires, so a key set through setSearchKey takes
     * effect from the next request.
     */
    public String searchKey = "";

    Boolean refreshing = false;

    public void setSearchKey(String str) {
        searchKey = str;
    }

    public static MayLikeFragment newInstance(int orderBy, int orderType) {
        MayLikeFragment mayLikeFragment = new MayLikeFragment();
        Bundle args = new Bundle();
        args.putInt(ORDER_BY, orderBy);
        args.putInt(ORDER_TYPE, orderType);
        mayLikeFragment.setArguments(args);
        return mayLikeFragment;
    }

    private void parseArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // newInstance always stores both keys; a bundle lacking them would give 0 from getInt,
            // not the default of 1.
            this.orderBy = args.getInt(ORDER_BY);
            this.orderType = args.getInt(ORDER_TYPE);
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_may_like;
    }

    @Override
    protected void initView() {

        // EventBus throws when an already registered subscriber registers again, so this check
        // lets initView run again for a recreated view; onDestroy does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }// 启动订阅
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        mayLikeAdapter = new MayLikeAdapter(getActivity());
        recyclerView.setAdapter(mayLikeAdapter);


        // 下拉刷新于加载
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Clears the end-of-list state set by setNoMore, so the fresh first page can page
            // onward again.
            refreshLayout.setLoadmoreFinished(false);
            onRefresh(orderBy, orderType, searchKey, true);
        });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            onRefresh(orderBy, orderType, searchKey, false);
        });

        // The listeners read orderBy and orderType only when they fire, so parsing after attaching
        // them still feeds the argument values into every request.
        parseArguments();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初次刷新
        refreshLayout.autoRefresh();
    }

    public void onRefresh(int orderBy, int orderType, String search, boolean refresh) {

        LogUtil.d("thisisonrefresh:" + orderBy + "," + orderType + "," + refreshing);
        // Example: if a refresh is still pending when a load-more arrives, the call is dropped
        // entirely, including its orderBy and orderType, rather than queued.
        if (!refreshing) {
            refreshing = true;
            this.orderBy = orderBy;
            this.orderType = orderType;
            // Without a presenter no reply would ever clear the flag, so it is reset here to keep
            // later calls from being blocked.
            if (mPresenter != null)
                mPresenter.getMomentsData(orderBy, orderType, search, refresh);
            else
                refreshing = false;
        }
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoadingDialog(String text) {
        showProgress(text);
    }

    @Override
    public void closeLoadingDialog() {
        dismissProgress();
    }

    @Override
    public void loadSucMoments(List<Moment> momentList) {
    }

    @Override
    public void loadSucGoods(List<Goods> goodsList, boolean refresh) {
        refreshing = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // With refresh true the page replaces the adapter content; with false it is appended after
        // the items already shown.
        if (refresh)
            mayLikeAdapter.setData(goodsList);
        else
            mayLikeAdapter.addData(goodsList);        // 加载更多直接继续往适配器添加
        mayLikeAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshFinish() {
        refreshing = false;
    }

    @Override
    public void loadFaiMoments(String errCode) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void setNoMore(int totalNum) {
        // Example: with 20 items shown and totalNum 20, load-more is switched off; with 10 of 20
        // it stays on.
        refreshLayout.setLoadmoreFinished(mayLikeAdapter.getItemCount() >= totalNum);
    }


    @Override
    public void loadSucswitch(BaseModel model, String praise) {
        // The list is repainted only when StringUtil.isNotEmpty accepts praise; the model itself
        // is not read here.
        if (StringUtil.isNotEmpty(praise))
            mayLikeAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadSucComment(BaseModel model) {
    }


    /**
     * Delivered on the main thread for as long as the fragment stays registered, from initView
     * until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentEvent commentEvent) {
        showCommentPop();
    }

    private void showCommentPop() {
    }

}
