/*
 * Declares the view/presenter pair for sending feedback in two steps. upload takes local file path
 * strings, and the uploaded File entities come back through loadSucUpload. submitFeedback sends a
 * Report, and loadSucFeedback receives the BaseModel reply.
 */
package jalvalix.angelshop.ui.contract;

import jalvalix.angelshop.data.entity.File;
import jalvalix.angelshop.data.entity.Report;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.base.BasePresenter;
import jalvalix.angelshop.ui.contract.base.IBaseView;

import java.util.List;

public class FeedbackContract {

    /**
     * View
     */
    public interface View extends IBaseView {

        /**
         * 上传文件
         *
         * @param paths
         */
        void loadSucUpload(List<File> paths);

        /**
         * 提交反馈
         * @param baseModel
         */
        void loadSucFeedback(BaseModel baseModel);
    }

    /**
     * Presenter
     */
    public interface Presenter extends BasePresenter<View> {

        /**
         * 上传文件
         *
         * @param path
         */
        void upload(List<String> path);

        /**
         * 提交反馈
         * @param baseModel
         */
        void submitFeedback(Report baseModel);
    }
}
