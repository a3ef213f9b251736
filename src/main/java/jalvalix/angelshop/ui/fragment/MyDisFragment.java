/*
 * A list screen with pull-to-refresh and load-more that asks the presenter for pages of moments
 * filtered by order and sex, and takes the results back through the contract's view callbacks.
 * Item actions reach it as EventBus events that carry a list position: each handler stores that
 * index in the shared position field, then starts a presenter request, opens a popup or changes a
 * counter. When a request finishes, its success callback edits the moment at the stored index and
 * redraws the adapter. Counters are numeric strings that are parsed, changed by one and written
 * back.
 */
package jalvalix.angelshop.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Comment;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.data.entity.Moment;
import jalvalix.angelshop.data.event.CommentMyDisEvent;
import jalvalix.angelshop.data.event.DisShareMyDisEvent;
import jalvalix.angelshop.data.event.PublishUsageEvent;
import jalvalix.angelshop.data.event.SwitchActionEvent;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.MomentsPresenter;
import jalvalix.angelshop.ui.adapter.MayLikeAdapter;
import jalvalix.angelshop.ui.contract.MomentsContract;
import jalvalix.angelshop.ui.fragment.base.MvpBaseFragment;
import jalvalix.angelshop.ui.popup.CommentPop;
import jalvalix.angelshop.ui.popup.SharePop;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.ToastUtil;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDisFragment extends MvpBaseFragment<MomentsPresenter> implements MomentsContract.View{
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MayLikeAdapter mayLikeAdapter;
    private List<Moment> momentList = new ArrayList<>();
    /**
     * Set by onRefresh from isRefresh and read when moments arrive, to decide between replacing
     * and appending.
     */
    private boolean clearMoments = true;
    /**
     * The last filter sent; load-more reuses orderBy and sex so each later page follows the same
     * query, and the starting values serve the first automatic refresh.
     */
    private int orderBy = 2;
    private int sex = 0;
    /**
     * Index into momentList of the item named by the latest event, shared by every handler and
     * result callback, so a callback acts on whichever item was targeted last.
     */
    private int position = 0;
    /**
     * Latest switch action code: "2" updates the collection flag and "3" the praise flag, and
     * other codes change nothing.
     */
    private String action = "";
    public int actionFragm = 3;


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_may_like;
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mayLikeAdapter = new MayLikeAdapter(getActivity());
        recyclerView.setAdapter(mayLikeAdapter);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A fresh refresh reopens load-more, which setNoMore may have closed on an earlier
            // page.
            this.refreshLayout.setLoadmoreFinished(false);
            onRefresh(true, orderBy, sex);
        });
        refreshLayout.setOnLoadmoreListener(refreshLayout -> onRefresh(false, orderBy, sex));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires the refresh listener, so the first page loads as soon as the view exists.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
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
    public void refreshFinish() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void loadSucMoments(List<Moment> list) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // A refresh replaces the list, a load-more appends its page.
        if (clearMoments)
            momentList.clear();
        momentList.addAll(list);
    }

    @Override
    public void loadFaiMoments(String errorMsg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void loadSucGoods(List<Goods> list, boolean isClear) {
        // A refresh replaces the rows, a load-more appends its page.
        if (isClear)
            mayLikeAdapter.setData(list);
        else
            mayLikeAdapter.addData(list);
    }

    @Override
    public void setNoMore(int totalCount) {
        // Load-more closes once the adapter holds the server's total: 20 rows of totalCount 20
        // closes it, while 10 of 20 leaves it open.
        refreshLayout.setLoadmoreFinished(mayLikeAdapter.getItemCount() >= totalCount);
    }

    public void onRefresh(boolean isRefresh, int orderBy, int sex) {
        // The filter and mode are stored before the request so that the result callback and later
        // load-more calls use them.
        this.orderBy = orderBy;
        this.sex = sex;
        this.clearMoments = isRefresh;
        mPresenter.getMomentsData(orderBy, sex, "", isRefresh);
    }

    @Override
    public void loadSucswitch(BaseModel baseModel, String msg) {
        // msg carries the new on/off state as a number; an empty msg leaves the item and list
        // untouched.
        if (StringUtil.isNotEmpty(msg)) {
            int op = Integer.valueOf(msg);
            switch (action) {
                case "2":
                    momentList.get(position).setIsCollection(op);
                    break;
                case "3":
                    momentList.get(position).setIsPraise(op);
                    // The praise count moves by one: with count "12", msg "1" gives "13" and any
                    // other value gives "11"; an empty count is left as it is.
                    if (StringUtil.isNotEmpty(momentList.get(position).getStatPraise())) {
                        int praise = Integer.valueOf(momentList.get(position).getStatPraise());
                        if ("1".equals(msg)){
                            praise = praise+1;
                        }else{
                            praise = praise-1;
                        }
                        momentList.get(position).setStatPraise(""+praise);
                    }
                    break;
            }
            // The whole list is redrawn, since only the stored index is known here.
            mayLikeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadSucComment(BaseModel baseModel) {
        ToastUtil.showShort("评论成功");
        // Adds one to the comment count of the item stored by onCommentEvent; an empty count is
        // not changed.
        if (StringUtil.isNotEmpty(momentList.get(position).getStatComment())) {
            int praise = Integer.valueOf(momentList.get(position).getStatComment());
            praise = praise+1;
            momentList.get(position).setStatComment(""+praise);
        }
        mayLikeAdapter.notifyDataSetChanged();
    }


    /**
     * 赞、收藏事件
     * @param switchActionEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchActionEvent(SwitchActionEvent switchActionEvent){
        position = switchActionEvent.getPosition();
        action = switchActionEvent.getAction();
        // With an empty list nothing is sent, but position and action are still kept for later
        // callbacks.
        if (momentList.size() > 0) {

            String id = momentList.get(position).getId();
            String isOpen = "";
            // isOpen is read from the flag that matches the action and stays empty for any other
            // code.
            switch (action) {
                case "2":
                    isOpen = "" + momentList.get(position).getIsCollection();
                    break;
                case "3":
                    isOpen = "" + momentList.get(position).getIsPraise();
                    break;
            }
            // Toggle: currently on ("1") sends "2", otherwise sends "1"
            if (action.equals("2") || action.equals("3")) {
                if ("1".equals(isOpen)) {
                    mPresenter.switchAction(action, id, "2");
                } else {
                    mPresenter.switchAction(action, id, "1");
                }
            }
        }
    }

    /**
     * 评论事件
     * @param commentEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentMyDisEvent commentEvent){
        position = commentEvent.getPosition();
        // The popup's callback reads position when the user submits, not now, so a later event
        // would change the target.
        showCommentPop();
    }

    /**
     * 用法点击事件
     * @param publishUsageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishUsageEvent(PublishUsageEvent publishUsageEvent){
        position = publishUsageEvent.getPosition();
        // The usage count is raised here only, with no presenter call; an empty count is left as
        // it is.
        if (StringUtil.isNotEmpty(momentList.get(position).getStatUsageMethod())) {
            int u = Integer.valueOf(momentList.get(position).getStatUsageMethod());
            u = u + 1;
            momentList.get(position).setStatUsageMethod(""+u);
        }
        mayLikeAdapter.notifyDataSetChanged();
    }

    private CommentPop commentPop;
    private void showCommentPop() {
        // One popup is made and reused, while its callback is set again each time it is shown.
        if (commentPop == null) {
            commentPop = new CommentPop(getActivity());
        }
        InputMethodManager imm =(InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard so the user can type into the popup.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        commentPop.setCallBack(new CommentPop.CallBack() {
            @Override
            public void onPushListener(String contnet) {
                Comment comment = new Comment();
                // The comment targets the moment at position with an empty reply user id; the
                // presenter's answer comes back through loadSucComment.
                comment.setMomentId(momentList.get(position).getId());
                comment.setContent(contnet);
                comment.setReplyUserId("");
                mPresenter.submitComment(comment);
            }
        });
        if (!commentPop.isShowing()) {
            commentPop.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 分享事件
     * @param disShareEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDisShareEvent(DisShareMyDisEvent disShareEvent){
        position = disShareEvent.getPosition();
        showSharePop();
    }

    private SharePop sharePop;
    private void showSharePop() {
        // The popup and its callback are made only once; the callback reads position at share
        // time, so it follows the latest share event.
        if (sharePop == null) {
            sharePop = new SharePop(getContext());
            sharePop.setCallBack(new SharePop.CallBack() {
                @Override
                public void share(String platform) {
                    Moment moment = momentList.get(position);
                    if (moment != null) {
                        // Shares the first image, if any, with the author's nickname as the title.
                        String imgUrl = moment.getImages().isEmpty() ? null : moment.getImages().get(0).getImageUrl();
                        showShare(getContext(), imgUrl, moment.getUser().getNickname(), moment.getContent(), platform);
                    }
                }
            });
        }
        if (!sharePop.isShowing()) {
            sharePop.showAtLocation(recyclerView, Gravity.TOP, 0, 0);
        }
    }

    /**
     * Sets up a OnekeyShare with the given image, title, text and target platform, then shows it;
     * only a completed share changes local state.
     */
    public void showShare(Context context, String imgUrl, String title, String text, String platform) {
        final OnekeyShare oks = new OnekeyShare();
        oks.setImageUrl(imgUrl);
        oks.setText(text);
        oks.setTitle(title);
        oks.setPlatform(platform);
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
            }

            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                // On success the share count of the item at position goes up by one; errors and
                // cancels are ignored.
                if (StringUtil.isNotEmpty(momentList.get(position).getStatShare())) {
                    int pra = Integer.valueOf(momentList.get(position).getStatShare());
                    pra = pra + 1;
                    momentList.get(position).setStatShare(""+pra);
                }
                mayLikeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
            }
        });
        oks.show(context);
    }
}
