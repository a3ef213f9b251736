/*
 * Read-only result holding one page of want-buy entries and the total count of all entries.
 */
package jalvalix.angelshop.data.entity;

import java.util.List;

/**
 * 求购列表（WantBuyList），total 为总条数
 */
public class WantBuyListQuery extends BaseQuery {
    private List<WantBuy> wantBuys;
    private int total;

    public List<WantBuy> getWantBuys() {
        return wantBuys;
    }

    public int getTotal() {
        return total;
    }
}
