/*
 * Declares the view/presenter pair for publishing a usage method. upload sends local path strings,
 * and loadSucUpload receives File entities. submitUsageMethod sends a Usage, and its BaseModel
 * reply is declared for loadSucUsage.
 */
package jalvalix.angelshop.ui.contract;

import jalvalix.angelshop.data.entity.File;
import jalvalix.angelshop.data.entity.Usage;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.base.BasePresenter;
import jalvalix.angelshop.ui.contract.base.IBaseView;

import java.util.List;

public class PublishUsageContract {

    /**
     * View
     */
    public interface View extends IBaseView {

        void loadSucUsage(BaseModel baseModel);

        void loadSucUpload(List<File> files);
    }

    /**
     * Presenter
     */
    public interface Presenter extends BasePresenter<View> {

        /**
         * 上传文件
         *
         * @param paths
         */
        void upload(List<String> paths);

        /**
         * 提交使用方法
         *
         * @param usage
         */
        void submitUsageMethod(Usage usage);
    }
}
