/*
 * Moment list response that adds an int total to the inherited BaseQuery fields.
 */
package jalvalix.angelshop.data.entity;

/**
 * 动态列表（MomentsList 的 q）
 */
public class MomentQuery extends BaseQuery {
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
