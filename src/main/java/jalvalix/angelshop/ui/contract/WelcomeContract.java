/*
 * Declares the launch-screen device report pair. Unlike MainContract, Presenter here extends no
 * BasePresenter, and deviceLoad takes no version argument.
 */
package jalvalix.angelshop.ui.contract;

import jalvalix.angelshop.ui.contract.base.IBaseView;

public interface WelcomeContract {

    /**
     * View
     */
    interface View extends IBaseView {

        /**
         * 加载返回
         */
        void loadDeviceResult();
    }

    /**
     * Presenter
     */
    interface Presenter {

        void deviceLoad(String imei, String brand, String model, String os, int oi, String chanel);
    }
}
