/*
 * Read-only holder for a single token string, which is null when absent.
 */
package jalvalix.angelshop.data.entity;

/**
 * 支付签名（PayToken）
 */
public class PayToken extends BaseQuery {
    private String token;

    public String getToken() {
        return token;
    }
}
