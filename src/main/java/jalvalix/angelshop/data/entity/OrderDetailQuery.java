/*
 * Holds one order's detail payload as a BaseQuery subclass and exposes it read-only through
 * getOrder.
 */
package jalvalix.angelshop.data.entity;

/**
 * 订单详情（旧商城，orderDetails）
 */
public class OrderDetailQuery extends BaseQuery {
    private OrderDetail order;

    public OrderDetail getOrder() {
        return order;
    }
}
