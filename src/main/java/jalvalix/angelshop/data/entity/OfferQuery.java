/*
 * Offer list response. offers and total have getters only, so nothing here can set them.
 */
package jalvalix.angelshop.data.entity;

import java.util.List;

/**
 * 报价列表（OfferList），total 为总条数
 */
public class OfferQuery extends BaseQuery {
    private List<Offer> offers;
    private String total;

    public List<Offer> getOffers() {
        return offers;
    }

    public String getTotal() {
        return total;
    }
}
