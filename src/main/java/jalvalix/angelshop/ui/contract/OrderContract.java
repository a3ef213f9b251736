/*
 * Declares the view/presenter pair for a filtered, paged order list. getOrderData takes a refresh
 * flag, page, pageSize, sort, filter, status and a start/end time range as strings. Results are
 * declared through loadSucOrders, loadFaiOrders and setNoMore.
 */
package jalvalix.angelshop.ui.contract;

import jalvalix.angelshop.data.entity.OrderItem;
import jalvalix.angelshop.presenter.base.BasePresenter;
import jalvalix.angelshop.ui.contract.base.IBaseView;

import java.util.List;

public class OrderContract {

    /**
     * View
     */
    public interface View extends IBaseView {

        void loadSucOrders(List<OrderItem> orderItemList);

        void loadFaiOrders(String systemMsg);

        void setNoMore(int page);
    }

    /**
     * Presenter
     */
    public interface Presenter extends BasePresenter<View> {

        void getOrderData(boolean isRefresh,int page, int pageSize, int sort, String filter, int status, String startTime, String endTime);
    }
}
