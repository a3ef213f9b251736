/*
 * Declares the view/presenter pair for the moments feed. getMomentsData pages by page and pageSize
 * and carries an isHost flag, which loadSucGoods also takes alongside a goods list. Results are
 * declared through loadSucMoments or loadFaiMoments, with setNoMore and refreshFinish closing
 * paging and refresh. Actions named by type and name strings go through switchAction, and comments
 * go through submitComment.
 */
package jalvalix.angelshop.ui.contract;

import jalvalix.angelshop.data.entity.Comment;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.data.entity.Moment;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.base.BasePresenter;
import jalvalix.angelshop.ui.contract.base.IBaseView;

import java.util.List;

public class MomentsContract {

    /**
     * View
     */
    public interface View extends IBaseView {

        void loadSucMoments(List<Moment> momentList);

        void loadFaiMoments(String systemMsg);

        void setNoMore(int page);

        void loadSucGoods(List<Goods> goodsList, boolean isHost);

        void refreshFinish();

        void loadSucswitch(BaseModel baseModel, String type);

        void loadSucComment(BaseModel baseModel);
    }

    /**
     * Presenter
     */
    public interface Presenter extends BasePresenter<View> {

        void getMomentsData(int page, int pageSize, String osVersion, boolean isHost);

        void switchAction(String id, String type, String name);

        void submitComment(Comment comment);
    }
}
