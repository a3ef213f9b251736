/*
 * Declares the view/presenter pair for posting a moment. Media goes through upload, which takes
 * local path strings and an int type, while loadSucUpload receives Path objects with a type int.
 * The moment itself goes through submitMoments, and its BaseModel reply is declared for
 * loadSucAddDiscovery.
 */
package jalvalix.angelshop.ui.contract;

import jalvalix.angelshop.data.entity.Moment;
import jalvalix.angelshop.data.entity.Path;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.base.BasePresenter;
import jalvalix.angelshop.ui.contract.base.IBaseView;

import java.util.List;

public class AddDiscoveryContract {
    /**
     * View
     */
    public interface View extends IBaseView {
        /**
         * 上传媒体
         *
         * @param paths
         */
        void loadSucUpload(List<Path> paths, int type);

        /**
         * 提交动态成功
         *
         * @param baseModel
         */
        void loadSucAddDiscovery(BaseModel baseModel);

    }

    /**
     * Presenter
     */
    public interface Presenter extends BasePresenter<AddDiscoveryContract.View> {
        /**
         * 上传媒体
         *
         * @param paths
         */
        void upload(List<String> paths, int type);

        /**
         * 提交动态
         *
         * @param moment
         */
        void submitMoments(Moment moment);

    }
}
