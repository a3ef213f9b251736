package jalvalix.angelshop.data.entity;

/**
 * 收货地址（下单页只保存引用，传给地址列表）
 */
public class Address {
}
