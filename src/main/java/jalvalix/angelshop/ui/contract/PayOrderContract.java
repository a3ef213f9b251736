/*
 * Declares the view/presenter pair for paying an order. orderPay takes an order type, an id and a
 * status and pairs with a PayMentBean in loadSucOrderPay, while getPayToken pairs with a String in
 * loadSucPayToken.
 */
package jalvalix.angelshop.ui.contract;

import jalvalix.angelshop.data.entity.PayMentBean;
import jalvalix.angelshop.presenter.base.BasePresenter;
import jalvalix.angelshop.ui.contract.base.IBaseView;

public class PayOrderContract {

    /**
     * View
     */
    public interface View extends IBaseView {

        void loadSucOrderPay(PayMentBean baseModel);

        void loadSucPayToken(String id);
    }

    /**
     * Presenter
     */
    public interface Presenter extends BasePresenter<View> {

        void orderPay(int orderType, String id, int status);

        void getPayToken();
    }
}
