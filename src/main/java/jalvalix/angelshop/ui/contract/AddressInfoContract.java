/*
 * Declares the view/presenter pair for saving an address. submitAddress takes a raw HashMap of
 * request parameters, so its keys and values are not checked at compile time, and loadSucaddress
 * receives the BaseModel reply.
 */
package jalvalix.angelshop.ui.contract;

import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.base.BasePresenter;
import jalvalix.angelshop.ui.contract.base.IBaseView;

import java.util.HashMap;

public class AddressInfoContract {

    /**
     * View
     */
    public interface View extends IBaseView {

        /**
         * 提交地址成功
         */
        void loadSucaddress(BaseModel baseModel);
    }

    /**
     * Presenter
     */
    public interface Presenter extends BasePresenter<View> {

        /**
         * 提交地址
         *
         * @param paramMap
         */
        void submitAddress(HashMap paramMap);

    }
}
