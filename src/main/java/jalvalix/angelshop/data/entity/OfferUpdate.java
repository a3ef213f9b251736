/*
 * Setter-only holder for an offer submission: content, shipping cost, the want-buy id it answers
 * and the quoted goods list.
 */
package jalvalix.angelshop.data.entity;

import java.util.List;

/**
 * 提交报价（OfferSubmit）的 offer 参数
 */
public class OfferUpdate {
    private String content;
    private String shippingCost;
    private String wantBuyId;
    private List<Goods> goodses;

    public void setContent(String content) {
        this.content = content;
    }

    public void setShippingCost(String shippingCost) {
        this.shippingCost = shippingCost;
    }

    public void setWantBuyId(String wantBuyId) {
        this.wantBuyId = wantBuyId;
    }

    /**
     * Reuses Goods, so each entry can carry its own description, quantity, images and source.
     */
    public void setGoodses(List<Goods> goodses) {
        this.goodses = goodses;
    }
}
