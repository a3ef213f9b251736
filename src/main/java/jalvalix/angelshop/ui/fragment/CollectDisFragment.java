/*
 * Lists moments in a pull-to-refresh list and keeps each row's collect, praise, comment, usage and
 * share counters in step with server results. The presenter delivers pages through the
 * MomentsContract.View callbacks. Row actions arrive as EventBus events that carry a position into
 * momentList. Collect and praise go through the presenter's switchAction, and its reply lands in
 * loadSucswitch. Comment and share open popups whose callbacks read the shared position field only
 * when they fire. The fragment subscribes in initView and unsubscribes in onDestroy.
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
import jalvalix.angelshop.data.event.CommentCollectEvent;
import jalvalix.angelshop.data.event.DisShareCollectEvent;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectDisFragment extends MvpBaseFragment<MomentsPresenter> implements MomentsContract.View {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<Moment> momentList = new ArrayList<>();
    private MayLikeAdapter mayLikeAdapter;
    /**
     * Default sort type; the first autoRefresh passes it and sex = 0 through onRefresh until
     * another call replaces them.
     */
    private int orderBy = 2;//查询的排序类型
    private int sex = 0;//查询用户的类型
    private CommentPop commentPop;
    private SharePop sharePop;
    /**
     * Every action event overwrites this position. The comment and share callbacks read it only
     * when they fire, so they apply to whichever row was targeted last.
     */
    private int position = 0;//记录点赞 评论 分享 位置
    /**
     * Copied from position when a collect or praise request goes out, so the reply updates the row
     * that was requested even if later events move position.
     */
    private int switchPosition = 0;//记录收藏 点赞请求的位置
    /**
     * Holds the last switch event's action code ("2" collect, "3" praise, or anything else);
     * loadSucswitch branches on it when the reply arrives.
     */
    private String action = "";//点赞 收藏 评论动作
    public int actionFragm = 2;
    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_may_like;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        //init recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mayLikeAdapter = new MayLikeAdapter(getActivity());
        recyclerView.setAdapter(mayLikeAdapter);

        // Both listeners pass the stored orderBy and sex back in, so they reload with whatever the
        // last onRefresh call set.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshLayout.setLoadmoreFinished(false);//刷新时，把loadmorefinished一定要设置为false
                CollectDisFragment.this.onRefresh(true, orderBy, sex);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                CollectDisFragment.this.onRefresh(false, orderBy, sex);
            }
        });
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the refresh animation, which fires the refresh listener and loads the first page
        // with isClear true.
        refreshLayout.autoRefresh();
    }

    /**
     * Records the sort type and user type that the refresh and load-more listeners pass back in on
     * their next call, and asks the presenter for the page.
     */
    public void onRefresh(boolean isClear, int orderBy, int sex) {
        this.orderBy = orderBy;
        this.sex = sex;
        mPresenter.getMomentsData(orderBy, sex, "", isClear);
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
    public void loadSucGoods(List<Goods> goods, boolean isClear) {
        // A refresh replaces the rows, a load-more appends its page.
        if (isClear)
            mayLikeAdapter.setData(goods);
        else
            mayLikeAdapter.addData(goods);
    }

    @Override
    public void refreshFinish() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void loadSucMoments(List<Moment> items) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();

        momentList.clear();
        momentList.addAll(items);
    }

    @Override
    public void loadFaiMoments(String error) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    /**
     * Turns off load-more once the adapter holds at least the server's total: with 20 rows and
     * allCount 20 it is finished, with 10 rows it is not.
     */
    @Override
    public void setNoMore(int allCount) {
        refreshLayout.setLoadmoreFinished(mayLikeAdapter.getItemCount() >= allCount);
    }

    /**
     * Does nothing when enable is empty. Otherwise enable is parsed as the new flag and written to
     * the row at switchPosition for the action stored when the request went out.
     */
    @Override
    public void loadSucswitch(BaseModel result, String enable) {
        if (StringUtil.isNotEmpty(enable)) {
            int position = switchPosition;
            int status = Integer.valueOf(enable);
            switch (action) {
                case "2":
                    //收藏
                    momentList.get(position).setIsCollection(status);

                    break;
                case "3":
                    //点赞
                    momentList.get(position).setIsPraise(status);
                    // The praise counter moves only if it already holds text: "5" becomes "6" when
                    // enable is "1" and "4" for any other value. An empty counter stays empty.
                    if (StringUtil.isNotEmpty(momentList.get(position).getStatPraise())) {
                        int pra = Integer.valueOf(momentList.get(position).getStatPraise());
                        if ("1".equals(enable)) {
                            pra += 1;
                        } else {
                            pra -= 1;
                        }
                        momentList.get(position).setStatPraise("" + pra);
                    }
                    break;
            }
            mayLikeAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void loadSucComment(BaseModel model) {
        ToastUtil.showShort("评论成功");
        if (StringUtil.isNotEmpty(momentList.get(position).getStatComment())) {
            int statComent = Integer.valueOf(momentList.get(position).getStatComment());
            statComent++;
            momentList.get(position).setStatComment("" + statComent);
        }
        mayLikeAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchActionEvent(SwitchActionEvent switchActionEvent) {
        position = switchActionEvent.getPosition();
        action = switchActionEvent.getAction();
        // With no moments loaded the event is ignored, but position and action have already been
        // overwritten.
        if (momentList.size() > 0) {
            String postId = momentList.get(position).getId();
            String isChecl = "";
            switch (action) {
                case "2":
                    //收藏
                    isChecl = "" + momentList.get(position).getIsCollection();

                    break;
                case "3":
                    //点赞
                    isChecl = "" + momentList.get(position).getIsPraise();
                    break;
            }
            if (action.equals("2") || action.equals("3")) {
                switchPosition = position;
                // Sends the opposite of the row's current flag: a stored 1 asks for "2", and any
                // other value, including 0, asks for "1".
                if ("1".equals(isChecl)) {
                    mPresenter.switchAction(action, postId, "2");
                } else {
                    mPresenter.switchAction(action, postId, "1");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentCollectEvent commentEvent) {
        position = commentEvent.getPosition();
        //评论帖子
        showCommentPop();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishUsageEvent(PublishUsageEvent publishUsageEvent) {
        position = publishUsageEvent.getPosition();
        // Counts a published usage for the row locally, without a request: "3" becomes "4", and an
        // empty counter is left alone.
        if (StringUtil.isNotEmpty(momentList.get(position).getStatUsageMethod())) {
            int retweet = Integer.valueOf(momentList.get(position).getStatUsageMethod());
            retweet++;
            momentList.get(position).setStatUsageMethod("" + retweet);
        }
        mayLikeAdapter.notifyDataSetChanged();
    }


    /**
     * 弹出评论输入框
     */
    private void showCommentPop() {
        // The popup is built once and reused. Its callback is set again on every call, and it
        // reads position when the user pushes text, not when the popup opens.
        if (commentPop == null) {
            commentPop = new CommentPop(getActivity());
        }
        // 自动显示软键盘
        InputMethodManager m = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard so it comes up along with the comment input.
        m.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
        commentPop.setCallBack(new CommentPop.CallBack() {
            @Override
            public void onPushListener(String inputContent) {
                Comment comment = new Comment();
                comment.setMomentId(momentList.get(position).getId());
                comment.setContent(inputContent);
                comment.setReplyUserId("");
                mPresenter.submitComment(comment);
            }
        });
        // Shows the popup only when it is not already on screen, so repeated comment events do not
        // stack it.
        if (!commentPop.isShowing()) {
            commentPop.showAtLocation(recyclerView, Gravity.TOP, 0, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDisShareEvent(DisShareCollectEvent disShareEvent) {
        position = disShareEvent.getPosition();
        showSharePop();
    }


    /**
     * 弹出分享面板
     */
    private void showSharePop() {
        if (sharePop == null) {
            sharePop = new SharePop(getContext());
            // The callback is attached only when the popup is first created. It reads position
            // each time a platform is picked, so later share events still target their own row.
            sharePop.setCallBack(new SharePop.CallBack() {
                @Override
                public void share(String type) {
                    Moment moment = momentList.get(position);
                    if (moment != null) {
                        // Expects the moment to have a user. The first image, if any, is shared
                        // and the author's nickname becomes the title.
                        String imageUrl = moment.getImages().isEmpty() ? null : moment.getImages().get(0).getImageUrl();
                        showShare(getContext(), imageUrl, moment.getUser().getNickname(), moment.getContent(), type);
                    }
                }
            });
        }
        if (!sharePop.isShowing()) {
            sharePop.showAtLocation(recyclerView, Gravity.TOP, 0, 0);
        }
    }

    /**
     * Builds a one-off share request for the given platform name and attaches a listener before
     * show is called.
     */
    public void showShare(Context mContext, String imageUrl, String title, String text, String platform) {
        final OnekeyShare oks = new OnekeyShare();
        oks.setImageUrl(imageUrl);
        oks.setText(text);
        oks.setTitle(title);
        oks.setPlatform(platform);
        PlatformActionListener paListener = new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                // A completed share adds one to the share counter of the row at position when that
                // counter has text. Errors and cancels leave every counter unchanged.
                if (StringUtil.isNotEmpty(momentList.get(position).getStatShare())) {
                    int pra = Integer.valueOf(momentList.get(position).getStatShare());
                    pra++;
                    momentList.get(position).setStatShare("" + pra);
                }
                mayLikeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int action) {

            }
        };
        oks.setCallback(paListener);
        oks.show(mContext);
    }
}
