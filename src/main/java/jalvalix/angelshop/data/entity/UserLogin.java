/*
 * Read-only id result; an absent id also reads as 0.
 */
package jalvalix.angelshop.data.entity;

/**
 * 第三方登录（UserPartnerLogin）的返回：id 为 0 表示尚未绑定手机号
 */
public class UserLogin extends BaseQuery {
    private int id;

    public int getId() {
        return id;
    }
}
