/*
 * Lists notifications in a RecyclerView with pull-to-refresh and load-more, and leaves the
 * fetching to the injected NotificationPresenter. autoRefresh in initData starts the first page
 * through the refresh listener, which calls getNotificationData(true); loading more calls
 * getNotificationData(false). The presenter replies through loadSucNotifi or loadFaiNotifi, and
 * each of these ends both spinners. setNoMore turns load-more off once the adapter holds at least
 * the reported total. Each successful load also sets the stored notification count to zero and
 * posts a count of zero on EventBus.
 */
package jalvalix.angelshop.ui.activity.index;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Notification;
import jalvalix.angelshop.data.event.NotifyCountEvent;
import jalvalix.angelshop.presenter.NotificationPresenter;
import jalvalix.angelshop.ui.activity.base.BaseActivityView;
import jalvalix.angelshop.ui.adapter.NotificationAdapter;
import jalvalix.angelshop.ui.contract.NotificationContract;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotificationActivity extends BaseActivityView<NotificationPresenter> implements NotificationContract.View {

    @BindView(R.id.v_bar)
    CustomTitleView v_bar;
    @BindView(R.id.rv_news)
    RecyclerView rv_news;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private NotificationAdapter notificationAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_notification;
    }

    @Override
    protected void initView() {
        v_bar.setTitleText(getString(R.string.notification));
        v_bar.setBackClick((view -> finish()));


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_news.setLayoutManager(linearLayoutManager);
        notificationAdapter = new NotificationAdapter(this);
        rv_news.setAdapter(notificationAdapter);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // A refresh turns load-more back on, because setNoMore may have turned it off while
            // the earlier list was loaded.
            refreshLayout.setLoadmoreFinished(false);
            mPresenter.getNotificationData(true);
        });
        refreshLayout.setOnLoadmoreListener(refreshLayout -> mPresenter.getNotificationData(false));
    }

    @Override
    public void initData() {
        // autoRefresh fires the refresh listener set in initView, so the first load takes the same
        // path as a manual pull.
        refreshLayout.autoRefresh();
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
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void loadSucNotifi(List<Notification> notificationList) {
        // Both finish calls are needed because this one callback answers either a refresh or a
        // load more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        notificationAdapter.setData(notificationList);
        // Every successful load resets the stored count, which the home and Me dots read, and posts a count of 0.
        PreUtils.setNotifyCount(this, 0);
        EventBus.getDefault().post(new NotifyCountEvent(0));
    }

    @Override
    public void loadFaiNotifi(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void setNoMore(int size) {
        // With 20 items shown and a size of 20, load-more is turned off; with 10 items and a size
        // of 20, it stays on.
        refreshLayout.setLoadmoreFinished(notificationAdapter.getItemCount() >= size);
    }
}
