/*
 * Carries one page of old-shop order items together with a count.
 */
package jalvalix.angelshop.data.entity;

import java.util.List;

/**
 * 订单列表（旧商城），total 为总条数
 */
public class OrderListQuery extends BaseQuery {
    private List<OrderItem> orders;
    /**
     * total is an int and defaults to 0 when absent, which reads the same as an empty result.
     */
    private int total;

    public List<OrderItem> getOrders() {
        return orders;
    }

    public int getTotal() {
        return total;
    }
}
