/*
 * Declares the view/presenter pair for the notification list. getNotificationData takes only an
 * isRefresh flag and no page argument, and the view receives loadSucNotifi, loadFaiNotifi or a
 * setNoMore page hint.
 */
package jalvalix.angelshop.ui.contract;

import jalvalix.angelshop.data.entity.Notification;
import jalvalix.angelshop.presenter.base.BasePresenter;
import jalvalix.angelshop.ui.contract.base.IBaseView;

import java.util.List;

public class NotificationContract {

    /**
     * View
     */
    public interface View extends IBaseView {
        /**
         * 加载消息
         */
        void loadSucNotifi(List<Notification> notificationList);

        /**
         * 加载失败
         *
         * @param systemMsg
         */
        void loadFaiNotifi(String systemMsg);

        void setNoMore(int page);

    }

    /**
     * Presenter
     */
    public interface Presenter extends BasePresenter<View> {

        void getNotificationData(boolean isRefresh);
    }
}
