/*
 * Response holding a list of notifications and a separate total count. The two fields are
 * independent and are not checked against each other.
 */
package jalvalix.angelshop.data.model;

import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.Notification;
import java.util.List;

/**
 * 通知列表，total 为总条数
 */
public class NotificationModel extends BaseQuery {
    private List<Notification> notifications;
    private int total;

    public List<Notification> getNotifications() {
        return notifications;
    }

    public int getTotal() {
        return total;
    }
}
