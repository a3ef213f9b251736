/*
 * Write-only parameter object for submitting a want-buy: callers fill the ids and the goods list
 * through setters. No getters exist, so the fields can only be read back by reflection.
 */
package jalvalix.angelshop.data.entity;

import java.util.List;

/**
 * 提交求购（WantBuySubmit）的 wantBuy 参数
 */
public class WantBuyUpdate {
    private int id;
    private int languageId;
    private int receivingRegionId;
    private int purchasingRegionId;
    private int regionId;
    private List<Goods> goodses;

    public void setId(int id) {
        this.id = id;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public void setReceivingRegionId(int receivingRegionId) {
        this.receivingRegionId = receivingRegionId;
    }

    public void setPurchasingRegionId(int purchasingRegionId) {
        this.purchasingRegionId = purchasingRegionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    /**
     * The list reference is stored as given, not copied, so later changes the caller makes to it
     * show up here.
     */
    public void setGoodses(List<Goods> goodses) {
        this.goodses = goodses;
    }
}
