/*
 * Declares the view/presenter pair for reporting content. upload takes local path strings, with
 * File entities declared for loadSucUpload. submitReport sends a Report together with a target id
 * and a type string, and its reply is declared for loadSucReport.
 */
package jalvalix.angelshop.ui.contract;

import jalvalix.angelshop.data.entity.File;
import jalvalix.angelshop.data.entity.Report;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.base.BasePresenter;
import jalvalix.angelshop.ui.contract.base.IBaseView;

import java.util.List;

public class ReportContract {

    /**
     * View
     */
    public interface View extends IBaseView {

        void loadSucReport(BaseModel baseModel);

        void loadSucUpload(List<File> file);
    }

    /**
     * Presenter
     */
    public interface Presenter extends BasePresenter<View> {

        void upload(List<String> path);

        void submitReport(String id, String type, Report report);

    }
}
