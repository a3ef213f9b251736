/*
 * Extends BaseQuery with a single WantBuy field, which stays null until setWantBuy assigns it.
 */
package jalvalix.angelshop.data.model;

import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.WantBuy;

/**
 * 求购
 */

public class WanBuyModel extends BaseQuery{

    private WantBuy wantBuy;

    public WantBuy getWantBuy() {
        return wantBuy;
    }

    public void setWantBuy(WantBuy wantBuy) {
        this.wantBuy = wantBuy;
    }
}
