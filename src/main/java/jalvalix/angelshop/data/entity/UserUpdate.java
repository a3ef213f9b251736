/*
 * Setter-only password and email payload. Any field not set stays null, and nothing here reads the
 * values back.
 */
package jalvalix.angelshop.data.entity;

/**
 * 重置密码、支付密码时提交的 user 参数
 */
public class UserUpdate {
    private String password;
    private String payPassword;
    private String email;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
