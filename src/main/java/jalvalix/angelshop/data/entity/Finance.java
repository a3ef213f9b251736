/*
 * Holds one finance record: a type and a validity flag as strings, an amount as a double, and the
 * time added as a string.
 */
package jalvalix.angelshop.data.entity;

/**
 * 财务记录
 */
public class Finance {
    private String type;
    /**
     * A double, so sums can drift: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double amount;
    private String isValid;
    private String addTime;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}
