/*
 * One quote: message content, total and shipping cost as strings, an int quantity, the quoting
 * user and the quoted goods list.
 */
package jalvalix.angelshop.data.entity;

import java.util.List;

/**
 * 报价
 */
public class Offer {
    private String content;
    /**
     * total and shippingCost stay text, so any arithmetic on them needs parsing first.
     */
    private String total;
    private String shippingCost;
    /**
     * Unlike Goods, quantity has no initializer, so an unset value is 0.
     */
    private int quantity;
    private User user;
    private List<Goods> goodses;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getShippingCost() {
        return shippingCost;
    }

    public void setShippingCost(String shippingCost) {
        this.shippingCost = shippingCost;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<Goods> getGoodses() {
        return goodses;
    }

    public void setGoodses(List<Goods> goodses) {
        this.goodses = goodses;
    }
}
