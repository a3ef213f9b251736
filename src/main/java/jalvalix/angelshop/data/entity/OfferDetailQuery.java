/*
 * Detail response holding one Offer in offer, alongside the inherited BaseQuery fields.
 */
package jalvalix.angelshop.data.entity;

/**
 * 报价详情（OfferDetails 的 q）
 */
public class OfferDetailQuery extends BaseQuery {
    private Offer offer;

    public Offer getOffer() {
        return offer;
    }

    public void setOffer(Offer offer) {
        this.offer = offer;
    }
}
