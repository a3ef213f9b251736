/*
 * Carries a withdrawal amount and the payment password, both strings, fixed at construction and
 * with no getters.
 */
package jalvalix.angelshop.data.entity;

/**
 * 提现提交（FinanceSubmit 的 finance）
 */
public class FinanceEn {
    private String amount;
    //支付密码
    private String password;

    public FinanceEn(String amount, String password) {
        this.amount = amount;
        this.password = password;
    }
}
