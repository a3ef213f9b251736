/*
 * Goods list response. goodses holds the returned items and total is a separate int count, added
 * to the inherited BaseQuery fields.
 */
package jalvalix.angelshop.data.entity;

import java.util.List;

/**
 * 商品列表（GoodsList 的 q）
 */
public class GoodsBean extends BaseQuery {
    private List<Goods> goodses;
    private int total;

    public List<Goods> getGoodses() {
        return goodses;
    }

    public void setGoodses(List<Goods> goodses) {
        this.goodses = goodses;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
