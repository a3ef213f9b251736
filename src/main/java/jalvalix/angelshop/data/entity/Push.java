/*
 * Read-only holder for two push values; a missing id reads as 0.
 */
package jalvalix.angelshop.data.entity;

/**
 * 推送附带的参数（EXTRA），id 为订单 id，orderNo 为订单号
 */
public class Push {
    private int id;
    private String orderNo;

    public int getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
