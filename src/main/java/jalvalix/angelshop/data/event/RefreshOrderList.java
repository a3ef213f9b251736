package jalvalix.angelshop.data.event;

/**
 * 刷新订单列表
 */

public class RefreshOrderList {
}
