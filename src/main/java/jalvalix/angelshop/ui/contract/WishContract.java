/*
 * Declares the view/presenter pair for the wish pool. getWishData takes no arguments and pairs
 * with a Wishs list in loadSucWish. doDeleteAction sends a description, a type and a list of key
 * strings, and its reply is declared for loadSucDel.
 */
package jalvalix.angelshop.ui.contract;

import jalvalix.angelshop.data.entity.Wishs;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.base.BasePresenter;
import jalvalix.angelshop.ui.contract.base.IBaseView;

import java.util.List;

public class WishContract {

    /**
     * View
     */
    public interface View extends IBaseView {


        void loadSucWish(List<Wishs> wishsList);

        void loadSucDel(BaseModel baseModel);

    }

    /**
     * Presenter
     */
    public interface Presenter extends BasePresenter<View> {
        /**
         * 获取许愿池数据
         */
        void getWishData();

        /**
         * 推送选中id
         */
        void doDeleteAction(String description, String type, List<String> ukey);
    }
}
