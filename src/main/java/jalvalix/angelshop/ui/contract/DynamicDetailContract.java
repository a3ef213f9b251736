package jalvalix.angelshop.ui.contract;

import jalvalix.angelshop.data.entity.Comment;
import jalvalix.angelshop.data.entity.Comments;
import jalvalix.angelshop.data.entity.Usage;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.base.BasePresenter;
import jalvalix.angelshop.ui.contract.base.IBaseView;

import java.util.List;

/**
 * Detail page for a moment, with four paged lists: comments, praises, shares and usage methods.
 * Each list has its own load and no-more callback.
 */
public class DynamicDetailContract {

    /**
     * View
     */
    public interface View extends IBaseView {

        /**
         * The type string comes back with the result, so the view can tell which toggle action it
         * answers.
         */
        void loadSucswitch(BaseModel baseModel, String type);

        void loadSucDel(BaseModel baseModel);

        void loadSucCom(BaseModel baseModel);

        void loadSucComments(List<Comments> comments);

        /**
         * Marks the page where the comment list ended. Praise, share and usage have matching pairs
         * below.
         */
        void setNoMoreCom(int page);

        /**
         * Praise, share and usage results all arrive as Comments lists.
         */
        void loadSucPraise(List<Comments> comments);

        void setNoMorePraise(int page);

        void loadSucShare(List<Comments> comments);

        void setNoMoreShare(int page);

        void loadSucUsage(List<Comments> comments);

        void setNoMoreUsage(int page);

        /**
         * Shares its name with the list callback above but takes a BaseModel. The overload is
         * chosen by argument type.
         */
        void loadSucUsage(BaseModel baseModel);

        /**
         * Failure callback carrying a message string.
         */
        void loadFaiComment(String systemMsg);
    }

    /**
     * Presenter
     */
    public interface Presenter extends BasePresenter<View> {

        /**
         * 点赞,收藏,喜欢
         *
         * @param id
         * @param type
         * @param name
         */
        void switchAction(String id, String type, String name);

        /**
         * 删除该身影
         *
         * @param id
         * @param type
         * @param name
         */
        void doDeleteAction(String id, String type, String name);

        /**
         * 评论
         *
         * @param comment
         */
        void submitComment(Comment comment);

        /**
         * 使用方法
         *
         * @param usage
         */
        void submitUsageMethod(Usage usage);

        /**
         * 获取评论数据
         *
         * @param isRefresh 是否刷新
         * @param id
         * @param page
         * @param pageSize
         */
        void getCommentDate(boolean isRefresh, String id, int page, int pageSize);

        /**
         * 获取点赞数据
         *
         * @param isRefresh 是否刷新
         * @param id
         * @param page
         * @param pageSize
         */
        void getPraiseDate(boolean isRefresh, String id, int page, int pageSize);

        /**
         * 获取分享数据
         *
         * @param isRefresh 是否刷新
         * @param id
         * @param page
         * @param pageSize
         */
        void getShareDate(boolean isRefresh, String id, int page, int pageSize);

        /**
         * 获取使用方法
         *
         * @param isRefresh 是否刷新
         * @param id
         * @param page
         * @param pageSize
         */
        void getUsageMethodDate(boolean isRefresh, String id, int page, int pageSize);

    }
}
