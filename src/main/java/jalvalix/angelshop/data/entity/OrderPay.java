/*
 * Reads the submit-order result. The getter is named getisNeedPay, with a lowercase i, and a
 * missing flag reads as 0.
 */
package jalvalix.angelshop.data.entity;

/**
 * 提交订单（OrderSubmit）的返回：id 为新订单号，isNeedPay 为 1 时需要支付
 */
public class OrderPay extends BaseQuery {
    private String id;
    private int isNeedPay;

    public String getId() {
        return id;
    }

    public int getisNeedPay() {
        return isNeedPay;
    }
}
