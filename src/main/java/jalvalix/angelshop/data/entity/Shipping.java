/*
 * Read-only tracking record of company, number and link. Inside OrderUpdate and OrderDetailsBean,
 * the name Shipping refers to their own nested classes instead.
 */
package jalvalix.angelshop.data.entity;

/**
 * 订单的物流信息
 */
public class Shipping {
    private String company;
    private String shippingNo;
    private String link;

    public String getCompany() {
        return company;
    }

    public String getShippingNo() {
        return shippingNo;
    }

    public String getLink() {
        return link;
    }
}
