/*
 * Acts as the presenter of a detail view: each public method builds one request, sends it through
 * apiService on the io scheduler and handles the reply on the Android main thread. The four list
 * loaders keep their rows in lists owned by this class and hand the view the same growing list
 * each time, along with the server total. The four action methods (switch, comment, usage, delete)
 * call the view only when the reply marks success. Every subscription goes through addSubscription
 * from RxPresenter.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.Comment;
import jalvalix.angelshop.data.entity.Comments;
import jalvalix.angelshop.data.entity.Usage;
import jalvalix.angelshop.data.model.CommentsModel;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.base.RxPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.contract.DynamicDetailContract;
import jalvalix.angelshop.util.HttpExcUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads and pages the comment, usage, share and praise lists of one detail screen, and sends switch,
 * comment, usage and delete requests. Every request is built in the shared injected rsaJsonUtil:
 * keys are put first, then getRequestBody is called with the request name and the session id.
 */
public class DynamicDetailPresenter extends RxPresenter<DynamicDetailContract.View> implements DynamicDetailContract.Presenter{
    /**
     * Set by the members injector after the constructor returns, so it is null while the
     * constructor runs; it gives the session id and the toast strings.
     */
    @Inject
    Context mContext;
    /**
     * Comes in through the constructor, the only dependency available there; every request in this
     * class is sent through it.
     */
    ApiService apiService;
    /**
     * Comment cursor; unlike the three below it starts at 1, so a first non-clean call already
     * asks for page 1.
     */
    private int page = 1;
    /**
     * These are the page cursors for the other three lists (page is the comments'). A clean load
     * sets a cursor to 1, and it goes up by one only after a page with at least one item arrives.
     */
    private int pageUsage = 0;//使用方法
    private int pageShare = 0;//功效评论分享
    private int pagePraise = 0;//功效评论点赞


    /**
     * Field-injected like mContext, so it is null inside the constructor. One instance serves
     * every method here, and each request puts its keys into it just before building its body.
     */
    @Inject
    RsaJsonUtil rsaJsonUtil;

    /**
     * One list per tab, each created once in the constructor and only cleared and refilled in
     * place afterwards. Because the view always gets the same instance, later pages show up
     * appended to the rows it already holds.
     */
    private List<Comments> comments;
    private List<Comments> commentsUsage;
    private List<Comments> CommentsShare;
    private List<Comments> CommentsPraise;
    /**
     * The factory passes only ApiService here and sets mContext and rsaJsonUtil afterwards, so
     * this constructor must not use either of them.
     */
    @Inject
    public DynamicDetailPresenter(ApiService apiService) {
        this.apiService = apiService;
        comments = new ArrayList<Comments>();
        commentsUsage = new ArrayList<Comments>();
        CommentsShare = new ArrayList<Comments>();
        CommentsPraise = new ArrayList<Comments>();
    }

    /**
     * 功效评论：one page of ten, paged as the lists below are (page is its cursor); the list is
     * handed to the view as the same instance each time.
     */
    @Override
    public void getCommentDate(boolean isClean, String id, int orderBy, int orderType) {
        // The sort keys are put on every call, not only on clean loads, so every page is asked for
        // with the current order.
        rsaJsonUtil.put("id", id);
        rsaJsonUtil.put("ob", orderBy);
        rsaJsonUtil.put("ot", orderType);
        // The cursor is reset before the request, while the old rows stay in comments until a
        // reply arrives; if the reload fails, the list keeps its old rows but page is already 1.
        if (isClean) page = 1;
        rsaJsonUtil.put("pa", page);
        // All four lists use a fixed page size of ten.
        rsaJsonUtil.put("li", 10);
        addSubscription(apiService.getMomentCommentDate(rsaJsonUtil.getRequestBody("CommentList", PreUtils.getSessionId(mContext)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<CommentsModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // All four list loaders report a failure through this same view method,
                        // passing the exception's message.
                        mView.loadFaiComment(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<CommentsModel> data) {
                        List<Comments> rows = data.getQ().getComments();
                        // The list is cleared only once a reply has arrived, which keeps the old
                        // rows in place when the request fails.
                        if (isClean) {
                            comments.clear();
                        }
                        // the cursor moves on only for a page with rows
                        if (rows.size() > 0) {
                            comments.addAll(rows);
                            page++;
                        }
                        mView.loadSucComments(comments);
                        // Example: a clean load that returns 10 rows moves page from 1 to 2 and
                        // the list to 10. A later call that returns no rows leaves page at 2 and
                        // the list unchanged, yet the view still gets the list and the total.
                        mView.setNoMoreCom(data.getQ().getTotal());
                    }
                }));
    }

    /**
     * Usage-method tab. It follows the same steps as getCommentDate, but the rows come from
     * getUsageMethods, the cursor is pageUsage, and a reply with no query part is tolerated.
     */
    @Override
    public void getUsageMethodDate(boolean isClean, String id, int orderBy, int orderType) {
        // orderBy and orderType are ints, so orderBy + "" is never empty and those two checks
        // always pass. Of the three keys, only an empty id string is left out.
        if (StringUtil.isNotEmpty(id + "")) {
            rsaJsonUtil.put("id", id);
        }
        if (StringUtil.isNotEmpty(orderBy + "")) {
            rsaJsonUtil.put("ob", orderBy);
        }
        if (StringUtil.isNotEmpty(orderType + "")) {
            rsaJsonUtil.put("ot", orderType);
        }
        // Without isClean the cursor is sent unchanged, so before any clean load this tab asks for
        // page 0.
        if(isClean){
            pageUsage = 1;
        }

        rsaJsonUtil.put("pa",pageUsage);
        rsaJsonUtil.put("li",10);

        RequestBody requestBody = rsaJsonUtil.getRequestBody("UsageMethodList", PreUtils.getSessionId(mContext));
        addSubscription(apiService.getUsageMethodDate(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<CommentsModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.loadFaiComment(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<CommentsModel> data) {
                        if(isClean){
                            //清空
                            commentsUsage.clear();
                        }

                        // A reply with no query part, or with no rows, adds nothing and leaves
                        // pageUsage alone, but the view is still handed the current list.
                        if(data.getQ() != null && data.getQ().getUsageMethods().size() > 0){
                            commentsUsage.addAll(data.getQ().getUsageMethods());
                            pageUsage++;
                        }
                        mView.loadSucUsage(commentsUsage);
                        // The total goes to the view only when a query part came back.
                        if(data.getQ() != null){
                            mView.setNoMoreUsage(data.getQ().getTotal());
                        }
                    }
                }));
    }
    /**
     * 功效分享
     */
    @Override
    public void getShareDate(boolean isClean, String id, int orderBy, int orderType) {
        // Same request and merge steps as getUsageMethodDate, with the ShareList request name,
        // pageShare as the cursor, getShares as the rows and CommentsShare as the list. The same
        // always-true checks apply to the int sort keys.
        if (StringUtil.isNotEmpty(id + "")) {
            rsaJsonUtil.put("id", id);
        }
        if (StringUtil.isNotEmpty(orderBy + "")) {
            rsaJsonUtil.put("ob", orderBy);
        }
        if (StringUtil.isNotEmpty(orderType + "")) {
            rsaJsonUtil.put("ot", orderType);
        }
        if(isClean){
            pageShare = 1;
        }
        rsaJsonUtil.put("pa",pageShare);
        rsaJsonUtil.put("li",10);

        RequestBody requestBody = rsaJsonUtil.getRequestBody("ShareList", PreUtils.getSessionId(mContext));
        addSubscription(apiService.getShareDate(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<CommentsModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.loadFaiComment(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<CommentsModel> data) {
                        if(isClean){
                            //清空
                            CommentsShare.clear();
                        }

                        // Example: a clean load returning 10 shares leaves pageShare at 2 and
                        // CommentsShare at 10 rows; a following page of 4 makes them 3 and 14.
                        if(data.getQ() != null && data.getQ().getShares().size() > 0){
                            CommentsShare.addAll(data.getQ().getShares());
                            pageShare++;
                        }
                        mView.loadSucShare(CommentsShare);
                        if(data.getQ() != null){
                            mView.setNoMoreShare(data.getQ().getTotal());
                        }
                    }
                }));

    }

    /**
     * 功效点赞
     */
    @Override
    public void getPraiseDate(boolean isClean, String id, int orderBy, int orderType) {
        // Mirrors getShareDate, using the PraiseList request name, the pagePraise cursor,
        // getPraises for the rows and CommentsPraise as the list.
        if (StringUtil.isNotEmpty(id + "")) {
            rsaJsonUtil.put("id", id);
        }
        if (StringUtil.isNotEmpty(orderBy + "")) {
            rsaJsonUtil.put("ob", orderBy);
        }
        if (StringUtil.isNotEmpty(orderType + "")) {
            rsaJsonUtil.put("ot", orderType);
        }
        if(isClean){
            pagePraise = 1;
        }
        rsaJsonUtil.put("pa",pagePraise);
        rsaJsonUtil.put("li",10);

        RequestBody requestBody = rsaJsonUtil.getRequestBody("PraiseList", PreUtils.getSessionId(mContext));
        addSubscription(apiService.getPraiseDate(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<CommentsModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.loadFaiComment(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<CommentsModel> data) {
                        if(isClean){
                            //清空
                            CommentsPraise.clear();
                        }

                        if(data.getQ() != null && data.getQ().getPraises().size() > 0){
                            CommentsPraise.addAll(data.getQ().getPraises());
                            pagePraise++;
                        }
                        mView.loadSucPraise(CommentsPraise);
                        if(data.getQ() != null){
                            mView.setNoMorePraise(data.getQ().getTotal());
                        }
                    }
                }));
    }

    /**
     * Sends an action flag for the item id. open is sent as the wanted state and also picks the
     * toast shown after success.
     */
    @Override
    public void switchAction(final String action, String id, final String open) {
        rsaJsonUtil.put("a", action);
        rsaJsonUtil.put("id", id);
        rsaJsonUtil.put("open", open);

        RequestBody requestBody = rsaJsonUtil.getRequestBody("SwitchAction",  PreUtils.getSessionId(mContext));
        addSubscription(apiService.switchAction(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {
                        // The loading dialog is closed on both completion and error, since either
                        // one ends the stream. A reply whose query part is null closes it with no
                        // toast and no view call.
                        mView.closeLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.closeLoadingDialog();
                        HttpExcUtil.printError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> data) {
                        if(data.getQ() != null){
                            // The server reports success with s equal to "0"; any other value
                            // shows its message d as a toast instead.
                            if("0".equals(data.getQ().getS())){
                                mView.loadSucswitch(data,open);
                                // With open "1", action "2" shows the saved text and "3" the liked
                                // text, while any other action shows nothing. Any open value other
                                // than "1" shows the cancel text, whatever the action.
                                if("1".equals(open)){
                                    //展示执行之后的结果
                                    switch (action) {
                                        case "2"://收藏
                                            ToastUtil.showShort(mContext.getString(R.string.saved));
                                            break;
                                        case "3"://点赞
                                            ToastUtil.showShort(mContext.getString(R.string.liked));
                                            break;
                                    }
                                }else{
                                    //取消
                                    ToastUtil.showShort(mContext.getString(R.string.cancel));
                                }
                            }else{
                                //失败
                                ToastUtil.showShort(data.getQ().getD());
                            }
                        }
                    }
                }));
    }

    //功效评论提交
    @Override
    public void submitComment(Comment comment) {
        // The whole Comment object is put under a single key; how it is turned into the body is up
        // to rsaJsonUtil.
        rsaJsonUtil.put("comment", comment);

        RequestBody requestBody = rsaJsonUtil.getRequestBody("CommentSubmit",  PreUtils.getSessionId(mContext));
        addSubscription(apiService.submitComment(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {
                        mView.closeLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.closeLoadingDialog();
                        HttpExcUtil.printError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> data) {
                        if(data.getQ() != null){
                            if("0".equals(data.getQ().getS())){
                                mView.loadSucCom(data);
                            }else{
                                //失败
                                ToastUtil.showShort(data.getQ().getD());
                            }
                        }
                    }
                }));
    }

    /**
     * 上传使用方法
     */
    @Override
    public void submitUsageMethod(Usage usageMethod) {
        // Same flow as submitComment: the usage object is put under its own key with the
        // UsageMethodSubmit request name, and the loading dialog is closed on completion or error.
        rsaJsonUtil.put("usageMethod", usageMethod);

        RequestBody requestBody = rsaJsonUtil.getRequestBody("UsageMethodSubmit",  PreUtils.getSessionId(mContext));
        addSubscription(apiService.submitUsageMethod(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {
                        mView.closeLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.closeLoadingDialog();
                        HttpExcUtil.printError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> data) {
                        if(data.getQ() != null){
                            if("0".equals(data.getQ().getS())){
                                // This is the overload of loadSucUsage that takes the reply, not
                                // the list overload used by getUsageMethodDate.
                                mView.loadSucUsage(data);
                            }else{
                                //失败
                                ToastUtil.showShort(data.getQ().getD());
                            }
                        }
                    }
                }));
    }

    /**
     * 删除操作，ids 不为空时一并提交
     */
    @Override
    public void doDeleteAction(String action, String id, String ids) {
        // Unlike the other actions, this one closes no loading dialog and reads success from
        // isSucceed instead of s equal to "0". Only a success reply reaches the view.
        rsaJsonUtil.put("a", action);
        rsaJsonUtil.put("id", id);
        if (StringUtil.isNotEmpty(ids)) {
            rsaJsonUtil.put("ids", ids);
        }

        RequestBody requestBody = rsaJsonUtil.getRequestBody("doDeleteAction",  PreUtils.getSessionId());
        addSubscription(apiService.doDeleteAction(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed through HttpExcUtil; the view is not called.
                        HttpExcUtil.printError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> data) {
                        if(data.getQ() != null && data.getQ().isSucceed()){
                            mView.loadSucDel(data);
                        }
                    }
                }));
    }

}
