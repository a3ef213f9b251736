/*
 * Declares the view/presenter pair for a goods detail screen. The goods id is an int for
 * getGoodsDetails and getReviewList, but a String for switchAction, upGoods and requestDelete, so
 * callers must convert between the two forms. Reviews are paged: getReviewList takes a page
 * number, and setNoMore receives a page int.
 */
package jalvalix.angelshop.ui.contract;

import jalvalix.angelshop.data.entity.CommentListBean;
import jalvalix.angelshop.data.entity.Good;
import jalvalix.angelshop.data.entity.Wish;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.base.BasePresenter;
import jalvalix.angelshop.ui.contract.base.IBaseView;

public class GoodsDetailContract {
    /**
     * View
     */
    public interface View extends IBaseView {

        void loadSucGoodsDetails(Good goodsDetails);

        void loadSucReview(CommentListBean value);

        void loadSucswitch(BaseModel baseModel, String type);

        void loadSucWish(BaseModel baseModel);

        void setNoMore(int page);

        void loadSuctUpGoods(BaseModel baseModel);

        void loadSuctDelete(BaseModel baseModel);
    }

    /**
     * Presenter
     */
    public interface Presenter extends BasePresenter<View> {

        void getGoodsDetails(int id);

        void getReviewList(int id, int page);

        void switchAction(String id, String type, String name);

        void submitWish(Wish requestParams);

        void upGoods(boolean isUp, String goodId);

        void requestDelete(String goodId);
    }
}
