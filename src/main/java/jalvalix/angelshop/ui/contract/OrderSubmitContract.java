/*
 * Declares the view/presenter pair for placing an order. getAddress pairs with an AddressListBean
 * in loadSucaddress. submitOrder sends an int order type with a String-to-Object parameter map,
 * and its reply is typed as BaseModel<OrderPay> in loadSucOrder.
 */
package jalvalix.angelshop.ui.contract;

import jalvalix.angelshop.data.entity.AddressListBean;
import jalvalix.angelshop.data.entity.OrderPay;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.base.BasePresenter;
import jalvalix.angelshop.ui.contract.base.IBaseView;

import java.util.HashMap;

public class OrderSubmitContract {

    /**
     * View
     */
    public interface View extends IBaseView {

        void loadSucaddress(AddressListBean addressListBean);

        void loadSucOrder(BaseModel<OrderPay> baseModel);
    }

    /**
     * Presenter
     */
    public interface Presenter extends BasePresenter<View> {

        void getAddress();

        void submitOrder(int orderType, HashMap<String, Object> parameter);

    }
}
