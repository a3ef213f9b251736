/*
 * Shows a list of order items in a vertical RecyclerView that supports pull-to-refresh and
 * load-more. Both gestures call onRefresh with the last remembered sort order and the public
 * searchKey, and onRefresh asks the injected OrderPresenter for data. The presenter reports back
 * through loadSucOrders or loadFaiOrders, and both end the refresh animations. setNoMore then
 * decides whether load-more stays available.
 */
package jalvalix.angelshop.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.OrderItem;
import jalvalix.angelshop.presenter.OrderPresenter;
import jalvalix.angelshop.ui.activity.login.LoginActivity;
import jalvalix.angelshop.ui.adapter.FriendMonentsAdapter;
import jalvalix.angelshop.ui.contract.OrderContract;
import jalvalix.angelshop.ui.fragment.base.MvpBaseFragment;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class FriendMomentsFragment extends MvpBaseFragment<OrderPresenter> implements OrderContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private FriendMonentsAdapter friendMonentsAdapter;

    /**
     * orderBy and sex hold the values from the last onRefresh call, so later gestures repeat the
     * same query. They start at 2 and 0 until a caller passes others.
     */
    private int orderBy=2;
    private int sex=0;
    private String accessToken= "";
    private String openId="";

    /**
     * The refresh and load-more listeners read this field each time they fire. onRefresh does not
     * store its own searchKey parameter here, so callers must set this field for gestures to use a
     * new key.
     */
    public String searchKey = "";

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_friend_moments;
    }


    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        friendMonentsAdapter = new FriendMonentsAdapter(getActivity());
        recyclerView.setAdapter(friendMonentsAdapter);
        refreshLayout.setOnRefreshListener(layout -> {
            // Load-more may have been turned off by setNoMore. A full refresh turns it back on
            // before the request goes out.
            refreshLayout.setLoadmoreFinished(false);
            // The first argument is true for a pull-to-refresh and false for load-more. The
            // presenter receives this as its clear flag.
            onRefresh(true,orderBy,sex,searchKey);
        });
        refreshLayout.setOnLoadmoreListener(layout -> onRefresh(false,orderBy,sex,searchKey));

    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }




    public void onRefresh(boolean clear,int orderBy,int sex,String searchKey) {
        this.orderBy=orderBy;
        this.sex=sex;
        // The open id and access token are read from PreUtils on every call, not from the fields
        // of this class.
        mPresenter.getOrderData(clear,3,orderBy,1,searchKey,0,PreUtils.getOpoenId(getContext()),PreUtils.getAccessToken(getContext()));
    }



    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }



    @Override
    public void showLoadingDialog(String msg) {
        showProgress(msg);
    }

    @Override
    public void closeLoadingDialog() {
        dismissProgress();
    }

    @Override
    public void loadSucOrders(List<OrderItem> items) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // Only the success path hands items to the adapter. On failure the adapter keeps whatever
        // it showed before.
        friendMonentsAdapter.setData(items);
    }

    @Override
    public void loadFaiOrders(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // The msg argument is ignored. Every failure shows the same log-in prompt and then opens
        // LoginActivity.
        ToastUtil.showShort(getString(R.string.please_log_in_with_facebook));
        LoginActivity.startLoginActivity(this);
    }

    @Override
    public void setNoMore(int total) {
        // This compares what the adapter shows with the server total. For example, 20 items with a
        // total of 20 disables load-more, while 10 items with a total of 20 keeps it on.
        refreshLayout.setLoadmoreFinished(friendMonentsAdapter.getItemCount()>=total);

    }
}
