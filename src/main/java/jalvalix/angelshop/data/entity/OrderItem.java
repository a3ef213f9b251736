/*
 * Represents one old-shop order row as read-only data: identifiers, status and type codes as
 * strings, money as strings, the buyer and the goods list.
 */
package jalvalix.angelshop.data.entity;

import java.util.List;

/**
 * 订单列表的一项（旧商城，我卖出的）
 */
public class OrderItem {
    private String id;
    /**
     * "1" 到 "8"
     */
    private String status;
    /**
     * 1 我发布的，2 全球购
     */
    private String type;
    private String wantBuyId;
    private String total;
    private String shippingCost;
    private String statGoods;
    private String addTime;
    /**
     * The buyer is a User, which is Serializable; OrderItem itself is not.
     */
    private User buyer;
    /**
     * May be null when absent, so check it before iterating.
     */
    private List<Goods> goodses;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getWantBuyId() {
        return wantBuyId;
    }

    public String getTotal() {
        return total;
    }

    public String getShippingCost() {
        return shippingCost;
    }

    public String getStatGoods() {
        return statGoods;
    }

    public String getAddTime() {
        return addTime;
    }

    public User getBuyer() {
        return buyer;
    }

    public List<Goods> getGoodses() {
        return goodses;
    }
}
