/*
 * Serializable want-buy record holding the posting user, goods, receiving regions and offer state.
 * Only isOffer can change after loading, through setIsOffer; every other field is read-only. For
 * serialization to succeed, every object it reaches must be serializable: User is, and the Goods
 * and Location list elements must be too.
 */
package jalvalix.angelshop.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 求购。经 Intent（"wantbuy"）以 Serializable 传递。
 */
public class WantBuy implements Serializable {
    private String id;
    private User user;
    /**
     * These list fields may be null when absent.
     */
    private List<Goods> goodses;
    private List<Location> receivingRegionInfo;
    private String receivingRegionId;
    private String purchasingRegionId;
    private String languageId;
    private String addTime;
    private String statOffer;
    /**
     * 1 表示我已报价
     */
    private int isOffer;
    /**
     * The offer and order ids are strings, while offerStatus is an int that defaults to 0.
     */
    private String offerId;
    private int offerStatus;
    private String orderId;

    public String getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public List<Goods> getGoodses() {
        return goodses;
    }

    public List<Location> getReceivingRegionInfo() {
        return receivingRegionInfo;
    }

    public String getReceivingRegionId() {
        return receivingRegionId;
    }

    public String getPurchasingRegionId() {
        return purchasingRegionId;
    }

    public String getLanguageId() {
        return languageId;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getStatOffer() {
        return statOffer;
    }

    public int getIsOffer() {
        return isOffer;
    }

    public void setIsOffer(int isOffer) {
        this.isOffer = isOffer;
    }

    public String getOfferId() {
        return offerId;
    }

    public int getOfferStatus() {
        return offerStatus;
    }

    public String getOrderId() {
        return orderId;
    }
}
