package jalvalix.angelshop.ui.activity.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.MessageListBean;
import jalvalix.angelshop.data.entity.MessagesItemViewBinder;
import jalvalix.angelshop.data.event.NotifyCountEvent;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.util.HttpExcUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import cn.jpush.android.api.JPushInterface;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 消息列表
 */
public class MessageListActivity extends BaseActivity {

    private MultiTypeAdapter adapter;
    private String title;
    private int action;
    private List<MessageListBean.QBean.MessagesBean> messagesBeanList = new ArrayList<>();

    @Inject
    Context mContext;
    @Inject
    RsaJsonUtil rsaJsonUtil;
    @Inject
    ApiService apiService;
    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    int unread;
    NotifyCountEvent notifyCountEvent = new NotifyCountEvent(0);

    @Override
    protected int provideContentViewId() {
        // This reuses the activity_gongsizixun layout, so that layout must contain title_view, rv
        // and refreshLayout.
        return R.layout.activity_gongsizixun;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        titleView.setTitleText("我的消息");
        titleView.setBackClick(finishListener());
        adapter = new MultiTypeAdapter();
        adapter.register(MessageListBean.QBean.MessagesBean.class, new MessagesItemViewBinder());
        recyclerView.setAdapter(adapter);
        // Opening this screen clears all shown push notifications and resets the stored notify
        // count to 0.
        JPushInterface.clearAllNotifications(this);
        PreUtils.setNotifyCount(this, 0);
        // A pull first re-enables load-more. Refresh and load-more both fetch the same full list,
        // since getData takes no page argument.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            refreshLayout.setLoadmoreFinished(false);

            getData();
        });
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            getData();
        });
    }

    @Override
    public void initData() {
        getActivityComponent().inject(this);
        getData();
    }

    public void getData() {
        addSubscription(apiService.getMessageList(rsaJsonUtil.getRequestBody("MessageList", PreUtils.getSessionId(mContext)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessageListBean>() {
                    @Override
                    public void onCompleted() {
                        // The count event is posted only after the stream completes and only when
                        // at least one message is unread. With 0 unread nothing is posted.
                        if (unread > 0) {
                            EventBus.getDefault().post(notifyCountEvent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        HttpExcUtil.printError(e);
                    }

                    @Override
                    public void onNext(MessageListBean s) {

                        if (s != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                            // Each response replaces the list instead of appending to it.
                            messagesBeanList.clear();
                            messagesBeanList.addAll(s.getQ().getMessages());
                            adapter.setItems(messagesBeanList);
                            adapter.notifyDataSetChanged();
                            // The count starts again from zero on every response. For example,
                            // messages with isRead 2, 1, 2 give unread = 2, and the event carries
                            // 2.
                            unread = 0;
                            for (int i = 0; i < s.getQ().getMessages().size(); i++) {
                                if (s.getQ().getMessages().get(i).getIsRead() == 2) {//未读
                                    unread++;
                                    notifyCountEvent.setCount(unread);
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * Runs on the main thread when a MessagesBean is posted, and sends action 2 for that message's
     * id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readMessageEvent(MessageListBean.QBean.MessagesBean messagesBean) {
        switchAction(2, messagesBean.getId());
    }

    /**
     * action and id are put on the shared request util before the body is built. A reply with a
     * non-null q reloads the whole list.
     */
    public void switchAction(int action, int id) {
        rsaJsonUtil.put("action", action);
        rsaJsonUtil.put("id", id);
        addSubscription(apiService.switchAction(rsaJsonUtil.getRequestBody("SwitchAction", PreUtils.getSessionId(mContext)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        HttpExcUtil.printError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> s) {
                        if (s.getQ() != null) {

                            getData();
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
