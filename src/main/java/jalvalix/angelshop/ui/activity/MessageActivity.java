/*
 * Shows the message thread of one order in a pull-to-refresh list and lets the user post a reply
 * to it. initView reads the order id and other extras from the launching Intent, injects
 * apiService and wires both refresh and load-more to requestOrderList, which initData also calls
 * for the first page. Pages of ten are fetched with RxJava on the io scheduler and applied on the
 * main thread to the shared messagesBeans list that backs the MultiTypeAdapter. A tap on the
 * message button opens MessagePop, whose pushed text goes to replyMessage, which submits it and
 * then reloads from page one.
 */
package jalvalix.angelshop.ui.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.MessageListBean;
import jalvalix.angelshop.data.entity.MessageSubmitUpdate;
import jalvalix.angelshop.data.entity.MessagesItemViewBinder;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.popup.MessagePop;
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

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 消息
 */
public class MessageActivity extends BaseActivity {
    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Filled by getActivityComponent().inject(this) in initView, so it is null until that call and
     * no request may be sent before it.
     */
    @Inject
    ApiService apiService;

    /**
     * Next page to request, starting at 1. It only advances after a full page of 10 arrives, and
     * both a refresh and a successful reply reset it to 1.
     */
    int curPage = 1;
    /**
     * Order id, sent as "id" when listing messages and as the orderId of a submitted message.
     */
    String id;
    String userId;
    String name;
    String imagePath;
    private MessagePop messagePop;
    private MultiTypeAdapter adapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        titleView.setTitleWithLeftClick(R.string.message_list, finishListener());
        // getExtras() is dereferenced directly, so the launching Intent must carry extras; a
        // missing key only yields a null string.
        id = getIntent().getExtras().getString("id");
        userId = getIntent().getExtras().getString("userId");
        name = getIntent().getExtras().getString("name");
        imagePath = getIntent().getExtras().getString("imagePath");
        // Must run before any request, since both requestOrderList and replyMessage call
        // apiService.
        getActivityComponent().inject(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes onNext clear the list before adding, so a refresh
                // replaces rows instead of duplicating them.
                curPage = 1;
                requestOrderList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more leaves curPage alone because onNext already advanced it after the
                // previous full page.
                requestOrderList();
            }
        });
        adapter = new MultiTypeAdapter();
        // Each MessagesBean row is bound by MessagesItemViewBinder; this is the only item type
        // registered.
        adapter.register(MessageListBean.QBean.MessagesBean.class, new MessagesItemViewBinder());

        recyclerView.setAdapter(adapter);
    }

    /**
     * Messages gathered across pages. The same list instance is handed to the adapter on every
     * page, so clearing or adding here changes what the adapter shows.
     */
    private List<MessageListBean.QBean.MessagesBean> messagesBeans = new ArrayList<>();

    @Override
    public void initData() {
        requestOrderList();
    }

    /**
     * Loads page curPage of the messages on order id; page 1 replaces the list, and a full page
     * leaves load-more on for the next one.
     */
    private void requestOrderList() {
        // Request fields: id is the order, pa the page number and li the page size, which has to
        // stay 10 to match the full-page checks in onNext.
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("id", id);
        rsaUtil.put("pa", curPage);
        rsaUtil.put("li", 10);
        apiService.getMessageList(rsaUtil.getRequestBody("MessageList", PreUtils.getSessionId()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessageListBean>() {
                    @Override
                    public void onCompleted() {
                        // Both are finished because one observer serves refresh and load-more, and
                        // either may be the one in progress.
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
                    public void onNext(MessageListBean model) {
                        // A response that doesn't succeed changes nothing; the spinners are still
                        // stopped by onCompleted.
                        if (model.getQ().isSucceed()) {
                            List<MessageListBean.QBean.MessagesBean> page = model.getQ().getMessages();
                            if (curPage == 1) messagesBeans.clear();
                            messagesBeans.addAll(page);
                            adapter.setItems(messagesBeans);
                            adapter.notifyDataSetChanged();
                            // Example: the first load returns 10 messages, so curPage becomes 2
                            // and load-more stays on; a load-more returning 4 appends them for 14
                            // rows, leaves curPage at 2 and turns load-more off.
                            if (page.size() == 10) curPage++;
                            refreshLayout.setEnableLoadmore(page.size() == 10);
                        }
                    }
                });
    }

    @OnClick(R.id.btn_message)
    public void onViewClicked() {
        showCommentPop();
    }

    private void showCommentPop() {
        // The popup is built once and reused on later taps.
        if (messagePop == null) {
            messagePop = new MessagePop(this);
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard as the popup opens.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // The callback is set again on every open; it routes the pushed text to replyMessage.
        messagePop.setCallBack(new MessagePop.CallBack() {
            @Override
            public void onPushListener(String contnet) {
                replyMessage(contnet);
            }
        });
        // Keeps a second tap from showing the popup again while it is still open.
        if (!messagePop.isShowing()) {
            messagePop.showAtLocation(recyclerView, Gravity.TOP, 0, 0);
        }
    }

    private void replyMessage(String content) {
        // The progress dialog is dismissed on every ending path: onNext, onError and onCompleted.
        showProgress();
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        MessageSubmitUpdate.Message message = new MessageSubmitUpdate.Message();
        message.setContent(content);
        message.setOrderId(id);
        // The payload is one message object carrying the typed content and the order id.
        rsaUtil.put("message", message);
        apiService.messageSubmit(rsaUtil.getRequestBody("MessageSubmit", PreUtils.getSessionId()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {
                        dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> model) {
                        dismissProgress();
                        // Each level is null-checked; only a succeeded response shows the toast
                        // and reloads.
                        if (model != null && model.getQ() != null && model.getQ().isSucceed()) {
                            ToastUtil.showShort(getString(R.string.message_success));
                            // Reloads from page 1 so the new message appears in a freshly rebuilt
                            // list.
                            curPage = 1;
                            requestOrderList();
                        }
                    }
                });
    }

}
