package jalvalix.angelshop.data.entity;

/**
 * 订单
 */
public class Order {
}
