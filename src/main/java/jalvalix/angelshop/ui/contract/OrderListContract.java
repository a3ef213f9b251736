/*
 * Declares the view/presenter pair for orders by status as nested interfaces, which are implicitly
 * public. getData takes a status and a refresh flag, and the view can also clear its list and end
 * a refresh.
 */
package jalvalix.angelshop.ui.contract;

import jalvalix.angelshop.data.entity.OrderListBean;
import jalvalix.angelshop.presenter.base.BasePresenter;
import jalvalix.angelshop.ui.contract.base.IBaseView;

import java.util.List;

public interface OrderListContract {
    interface View extends IBaseView {

        void loadSuccess(List<OrderListBean.QBean.OrdersBean> ordersBeans);

        void loadFail(String systemMsg);

        void refreshFinish();

        void clearList();
    }

    interface Presenter extends BasePresenter<View> {
        void getData(int orderStatus,boolean isRefresh);

    }
}
