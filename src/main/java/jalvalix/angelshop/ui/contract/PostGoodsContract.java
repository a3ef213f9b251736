/*
 * Declares the view/presenter pair for listing goods for sale. upload takes local path strings,
 * and loadSucUpload receives File entities. submitGoods sends a GoodsSubmit, and its BaseModel
 * reply is declared for loadSucAddGoods.
 */
package jalvalix.angelshop.ui.contract;

import jalvalix.angelshop.data.entity.File;
import jalvalix.angelshop.data.entity.GoodsSubmit;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.base.BasePresenter;
import jalvalix.angelshop.ui.contract.base.IBaseView;

import java.util.List;

public class PostGoodsContract {

    /**
     * View
     */
    public interface View extends IBaseView {

        void loadSucUpload(List<File> file);

        void loadSucAddGoods(BaseModel baseModel);
    }

    /**
     * Presenter
     */
    public interface Presenter extends BasePresenter<View> {

        void upload(List<String> path);

        void submitGoods(GoodsSubmit goods);
    }
}
