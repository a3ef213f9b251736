/*
 * Declares the view/presenter pair for reporting device details. deviceLoad sends strings such as
 * IMEI, brand, model, OS, channel and version, and loadDeviceResult signals the reply without
 * passing any data.
 */
package jalvalix.angelshop.ui.contract;

import jalvalix.angelshop.presenter.base.BasePresenter;
import jalvalix.angelshop.ui.contract.base.IBaseView;

public class MainContract {

    /**
     * View
     */
    public interface View extends IBaseView {

        /**
         * 加载返回
         */
        void loadDeviceResult();
    }

    /**
     * Presenter
     */
    public interface Presenter extends BasePresenter<View> {

        void deviceLoad(String imei, String brand, String model, String os, int oi, String chanel, String version);
    }
}
