/*
 * Shows a product's buyer comments by hosting a BuyerCommentFragment and loading pages of comments
 * into it from the server. initView reads the target id and five review counts from the launching
 * Intent, hands the counts to the fragment and registers a callback. Each time the fragment
 * reports a chosen filter position, onRefresh sends a paged CommentList request and passes the
 * returned comments to the fragment's adapter. The page counter is shared between calls: it is
 * reset when the callback asks for a clear, and it advances after each response that carries a
 * payload.
 */
package jalvalix.angelshop.ui.activity.index;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.CommentListBean;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.fragment.BuyerCommentFragment;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentActivity extends BaseActivity{


    @Inject
    Context mContext;


    @Inject
    RsaJsonUtil rsaJsonUtil;

    @Inject
    ApiService apiService;

    @BindView(R.id.title_view)
    CustomTitleView titleView;

    private BuyerCommentFragment buyerCommentFragment;
    /**
     * id is the item whose comments are loaded; page starts at 1 and each request asks for
     * pagesize, fixed at 10, entries.
     */
    private int id,position = 0,page = 1,pagesize = 10;
    /**
     * Review counts copied from the Intent; each one falls back to 0 when its extra is absent.
     */
    private int statReview = 0, statGoodsReview = 0, statMiddleReview = 0, statBadReview = 0, statImageReview = 0;

    @Override
    protected int provideContentViewId() {
        return R.layout.comment_activity;
    }

    @Override
    protected void initView() {
        titleView.setTitleText("用户评论");
        titleView.setBackClick(finishListener());

        Intent itt = getIntent();
        id = itt.getIntExtra("id",0);
        statReview = itt.getIntExtra("statReview", 0);
        statGoodsReview = itt.getIntExtra("statGoodsReview", 0);
        statMiddleReview = itt.getIntExtra("statMiddleReview", 0);
        statBadReview = itt.getIntExtra("statBadReview", 0);
        statImageReview = itt.getIntExtra("statImageReview", 0);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();


        buyerCommentFragment = new BuyerCommentFragment();

        // The counts are handed over before the transaction is committed, so the fragment has them
        // before it is attached.
        buyerCommentFragment.setNumInfo(statReview, statGoodsReview, statMiddleReview, statBadReview, statImageReview);

        transaction.add(R.id.ll, buyerCommentFragment);

        // Loading is triggered only from this callback. The chosen position is stored in the
        // field, and isClear decides whether paging restarts from the first page.
        buyerCommentFragment.setCallBack(new BuyerCommentFragment.CallBack() {
                                             @Override
                                             public void onChooseListener(int position,boolean isClear) {
                                                 CommentActivity.this.position = position;
                                                 onRefresh(id,position,isClear);
                                             }
                                         }

        );

        transaction.commit();

    }

    @Override
    public void initData() {
        getActivityComponent().inject(this);
    }

    /**
     * Builds the request from id, the filter action, the current page and the page size. It
     * subscribes on the IO scheduler, delivers results on the main thread and hands the
     * subscription to addSubscription. Example: a call with isClear true sends pa=1; if that
     * response has a payload, page becomes 2, so a following call with isClear false asks for page
     * 2.
     */
    public void onRefresh(int id,int action, boolean isClear) {
        if (isClear) {
            page = 1;
        }

        rsaJsonUtil.put("id", id);
        rsaJsonUtil.put("a", action);
        rsaJsonUtil.put("pa", page);
        rsaJsonUtil.put("li", pagesize);
        addSubscription(apiService.getCommentDate(rsaJsonUtil.getRequestBody("CommentList", PreUtils.getSessionId(mContext)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentListBean>() {
                    @Override
                    public void onCompleted() {
                        // Both completion and error close the loading dialog, and no error text is
                        // shown on failure.
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeLoadingDialog();
                    }

                    @Override
                    public void onNext(CommentListBean commentListBean) {
                        // page advances only when both the response and its payload are non-null,
                        // so after a failed load the next call requests the same page again.
                        if(null != commentListBean  && null != commentListBean.getQ()){
                            page++;
                            // If the fragment's adapter does not exist yet, the comments are not
                            // shown, but page has already advanced.
                            if (buyerCommentFragment.goodsEvaAdapter != null){
                                buyerCommentFragment.goodsEvaAdapter.setData(commentListBean.getQ().getComments());
                            }
                        }else {
                            // Reached only when the response or its payload is null, so the toast
                            // shows the fallback text.
                            ToastUtil.showShort(null != commentListBean && null != commentListBean.getQ()
                                    ? commentListBean.getQ().getD() : "加载失败");
                        }
                    }
                }));
    }



    public void showLoadingDialog(String message) {
        showProgress(message);
    }

    public void closeLoadingDialog() {
        dismissProgress();
    }
}
