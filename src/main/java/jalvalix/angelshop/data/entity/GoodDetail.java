/*
 * Response body that holds a single Good in goods, on top of the BaseQuery fields it inherits.
 */
package jalvalix.angelshop.data.entity;

/**
 * 商品详情（GoodsDetails 的 q）
 */
public class GoodDetail extends BaseQuery {
    private Good goods;

    public Good getGoods() {
        return goods;
    }

    public void setGoods(Good goods) {
        this.goods = goods;
    }
}
