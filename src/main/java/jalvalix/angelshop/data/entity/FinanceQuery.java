/*
 * Holds the q part of the finance list reply: the status from BaseQuery, the records in finances
 * and a separate int total.
 */
package jalvalix.angelshop.data.entity;

import java.util.List;

/**
 * 财务列表（FinanceList 的 q）
 */
public class FinanceQuery extends BaseQuery {
    private List<Finance> finances;
    /**
     * 0 until set, and independent of finances.size(); nothing here keeps the two equal.
     */
    private int total;

    public List<Finance> getFinances() {
        return finances;
    }

    public void setFinances(List<Finance> finances) {
        this.finances = finances;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
